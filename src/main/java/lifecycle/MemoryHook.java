/*
 * Single callback that carries the trim level as a plain int.
 */
package lifecycle;

/** Told when the system asks to trim memory to a level. */
public interface MemoryHook {
    void onLevelChanged(int level);
}
