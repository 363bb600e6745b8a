// Stand-in for Kuaishou's video play settings.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    /**
     * Stored but never read, so it changes nothing.
     */
    private boolean landscape;

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.landscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
