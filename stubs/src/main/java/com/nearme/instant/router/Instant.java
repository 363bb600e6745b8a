// Stand-in for the OPPO instant-app router (com.nearme.instant.router, not served): the "from" parameter
// builder that the app subclasses.
package com.nearme.instant.router;

public class Instant {

    public abstract static class FromBuilder {

        public abstract String build();

        public abstract FromBuilder set(String key, String value);

        public abstract FromBuilder setScene(String scene);

        public abstract FromBuilder setTraceId(String traceId);
    }
}
