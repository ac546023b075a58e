// Stand-in for AppLovin's internal class com.applovin.impl.sdk.ad.e (named as a type only).
package com.applovin.impl.sdk.ad;

public class e {
}
