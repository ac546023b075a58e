/*
 * An immutable pairing of the loader with a context, created anew by each Retriever call.
 */
package com.bumptech.glide;

import android.content.Context;

/** A request manager of the app's image loader: the loader (a) and the context loads run in (b). */
public final class l_2 {
    public final b_2 a;
    public final Context b;

    public l_2(b_2 loader, Context context) {
        this.a = loader;
        this.b = context;
    }
}
