/*
 * Loader over Resources that delegates to a uri-based loader producing InputStreams; both are
 * fixed at construction and kept for later loads.
 */
package app.loader;

import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

/** Loads resources by id, turning each into its uri for uriLoader. */
public final class ResourceUriLoader implements Loader<Object, Object> {
    public final Resources resources;
    public final Loader<Uri, InputStream> uriLoader;

    public ResourceUriLoader(Resources resources, Loader<Uri, InputStream> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
