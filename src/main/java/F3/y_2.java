/*
 * Holds one shared instance of the class in the static final field a.
 */
package F3;

/** The single "no value" result. */
public final class y_2 {
    public static final y_2 a = new y_2();
}
