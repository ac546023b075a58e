/*
 * Plain holder of shared mutable state: a changed flag that starts false, four raw HashMaps, three
 * HashSets, and a WeakHashMap whose entries can be dropped once their keys are no longer strongly
 * referenced.
 */
package app.state;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class StateStore {
    public boolean changed;
    public final HashMap intCache;
    public final HashMap keyCache;
    public final HashMap valueCache;
    public final HashSet pendingKeys;
    public final HashSet activeKeys;
    public final HashSet removedKeys;
    public final HashMap listeners;
    public final WeakHashMap weakListeners;

    public StateStore() {
        intCache = new HashMap();
        keyCache = new HashMap();
        valueCache = new HashMap();
        pendingKeys = new HashSet();
        activeKeys = new HashSet();
        removedKeys = new HashSet();
        listeners = new HashMap();
        weakListeners = new WeakHashMap();
    }
}
