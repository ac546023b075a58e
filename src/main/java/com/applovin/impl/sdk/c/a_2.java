package com.applovin.impl.sdk.c;

/** An SDK event handed to its listeners. */
public final class a_2 {
}
