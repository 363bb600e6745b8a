// Stand-in for the device-id SDK's UUIDType (com.sdk.engine, not served): the int annotation the app names.
package com.sdk.engine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UUIDType {
}
