/*
 * Interface for a keyed element set that supports fold, lookup, removal and merge.
 */
package J3;

/** A coroutine context: a set of elements indexed by their keys. */
public interface i_2 {
    Object fold(Object initial, S3.p_2 operation);

    g get(h key);

    i_2 minusKey(h key);

    i_2 plus(i_2 context);
}
