/*
 * Interface creating a Glide data fetcher for one asset path.
 */
package app.loader;

import android.content.res.AssetManager;

/** Builds the fetcher that reads an asset. */
public interface AssetFetcherFactory {
    com.bumptech.glide.load.data.e createAssetFetcher(AssetManager assetManager, String path);
}
