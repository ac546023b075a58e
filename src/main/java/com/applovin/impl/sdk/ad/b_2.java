/*
 * Returns the response object unchanged; the source argument does not affect the result.
 */
package com.applovin.impl.sdk.ad;

import com.applovin.impl.y4;

/** Maps an SDK response onto an ad of the given source. */
public final class b_2 {
    public static Object a(e source, y4 response) {
        return response;
    }
}
