/*
 * Two-method contract keyed by CacheKey; onLoadFailed also receives the ConnectivityHolder writer.
 */
package disk;

import java.io.File;

import connectivity.ConnectivityHolder;
import load.CacheKey;

/** Disk cache: the file stored under a key, or null. */
public interface DiskStore {
    File getCacheDir(CacheKey key);

    void onLoadFailed(CacheKey key, ConnectivityHolder writer);
}
