/*
 * Keeps one lazily created loader per process behind a synchronized accessor. Its Retriever builds
 * a new l_2, bound to this loader and the given context, on every call.
 */
package com.bumptech.glide;

import android.content.Context;

/**
 * The app's image loader (the package is the code's own naming): one per process, reached as
 * b_2.a(context); e_3 hands out a request manager for a context.
 */
public final class b_2 {
    private static b_2 instance;
    public final Retriever e_3 = new Retriever();

    /**
     * Synchronized so that two threads calling at once cannot both see null and create two
     * instances. The context argument is not kept.
     */
    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public final class Retriever {
        public l_2 c(Context context) {
            return new l_2(b_2.this, context);
        }

        public l_2 b(Context context) {
            return new l_2(b_2.this, context);
        }
    }
}
