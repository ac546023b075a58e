/*
 * A shared HashMap; putting the same ad unit id twice keeps only the later ad.
 */
package app.adstore;

import java.util.HashMap;

/** Loaded ads, by ad unit id. */
public class AdRegistry {
    public final HashMap<String, Object> loadedAds = new HashMap<>();
}
