// Stand-in for iQiyi's (com.mcto.sspsdk) device-info hook that an app may subclass; the defaults give nothing.
package com.mcto.sspsdk;

public abstract class QyCustomMade {
    public boolean isCanUsePhoneIMEI() {
        return true;
    }

    public String getDevImei() {
        return "";
    }

    public boolean isCanUsePhoneAndroidId() {
        return true;
    }

    public String getDevAndroidId() {
        return "";
    }

    public String getOaid() {
        return "";
    }
}
