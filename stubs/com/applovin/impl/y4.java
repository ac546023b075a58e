// Stand-in for AppLovin's internal class com.applovin.impl.y4 (named as a type only).
package com.applovin.impl;

public class y4 {
}
