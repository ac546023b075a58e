/*
 * Only stores an asset manager, a path and a kind in final fields set once by the constructor;
 * nothing here opens or reads the asset.
 */
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

/** Fetches an asset by path; kind picks what the asset is read as. */
public final class j_2 implements e {
    public final AssetManager assetManager;
    public final String path;
    public final int kind;

    public j_2(AssetManager assetManager, String path, int kind) {
        this.assetManager = assetManager;
        this.path = path;
        this.kind = kind;
    }
}
