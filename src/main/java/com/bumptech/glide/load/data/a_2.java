package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

/** Fetches a content uri through the resolver; kind picks what it is read as. */
public final class a_2 implements e {
    public final ContentResolver contentResolver;
    public final Uri uri;
    public final int kind;

    public a_2(ContentResolver contentResolver, Uri uri, int kind) {
        this.contentResolver = contentResolver;
        this.uri = uri;
        this.kind = kind;
    }
}
