package com.obraren.sceneadsdk.adcore.core;

/**
 * Device ids reported by the mobile security alliance (MSA) SDK; only the OAID is read.
 */
public class MdidInfo {
    private final String oaid;

    public MdidInfo(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }
}
