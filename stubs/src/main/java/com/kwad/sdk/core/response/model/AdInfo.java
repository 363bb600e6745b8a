// Stand-in for Kuaishou's (com.kwad.sdk) ad info model; the blank ads carry none.
package com.kwad.sdk.core.response.model;

public class AdInfo {
}
