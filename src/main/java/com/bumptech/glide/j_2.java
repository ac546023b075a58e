/*
 * Holds the state of one image request. Chained setters each return this, and z applies the
 * request synchronously, handing the model straight to the ImageView with no decoding, caching or
 * background work.
 */
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import imaging.ImageTransform;

/**
 * One image request of the app's loader: A(model) names what to load (a drawable resource id or a
 * local URI), v(other) takes over another request's model, q(transform) sets how the picture is
 * fitted, z(view) shows the image in the view.
 */
public final class j_2 {
    public final b_2 loader;
    public final l_2 requestManager;
    public final Class<?> resourceClass;
    public final Context context;
    public Object model;
    public ImageTransform transform;

    public j_2(b_2 loader, l_2 requestManager, Class<?> resourceClass, Context context) {
        this.loader = loader;
        this.requestManager = requestManager;
        this.resourceClass = resourceClass;
        this.context = context;
    }

    public j_2 A(Object model) {
        this.model = model;
        return this;
    }

    /**
     * Copies only the model; the other request's transform is not taken over.
     */
    public j_2 v(j_2 other) {
        this.model = other.model;
        return this;
    }

    public j_2 q(ImageTransform transform) {
        this.transform = transform;
        return this;
    }

    /**
     * The transform is applied before the image is set. A model that is neither an Integer nor a
     * Uri, null included, leaves the view's current image unchanged.
     */
    public void z(ImageView view) {
        if (transform != null) {
            transform.apply(view);
        }
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (model instanceof Uri) {
            view.setImageURI((Uri) model);
        }
    }
}
