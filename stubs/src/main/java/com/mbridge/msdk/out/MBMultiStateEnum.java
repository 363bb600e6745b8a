// Stand-in for Mintegral's on/off setting.
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive, negative
}
