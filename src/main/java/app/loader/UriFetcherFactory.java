/*
 * Supplies, for each content uri, the fetcher that reads it.
 */
package app.loader;

import android.net.Uri;

/** Builds the fetcher that reads a content uri. */
public interface UriFetcherFactory {
    com.bumptech.glide.load.data.e createUriFetcher(Uri uri);
}
