// Stand-in for the obfuscated class com.applovin.impl.sdk.ad.f: a picks which app detail is read.
package com.applovin.impl.sdk.ad;

public class f {
    public int a;
}
