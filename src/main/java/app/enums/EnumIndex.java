/*
 * Converts one-based stored numbers to zero-based ordinals, for example 3 gives 2.
 */
package app.enums;

/** Enum constants kept as numbers from 1. */
public final class EnumIndex {
    /** The constant's ordinal (its number less one). */
    public static int of(int value) {
        return value - 1;
    }
}
