/*
 * Loader for app assets that keeps the AssetManager and a fetcher factory; fetchers come from the
 * factory rather than being built here.
 */
package app.loader;

import android.content.res.AssetManager;

/** Loads app assets, through fetchers from the factory. */
public final class AssetLoader implements Loader<Object, Object> {
    public final AssetManager assetManager;
    public final AssetFetcherFactory factory;

    public AssetLoader(AssetManager assetManager, AssetFetcherFactory factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
