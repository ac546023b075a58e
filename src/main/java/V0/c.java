/*
 * Pairs a bottom sheet's inset state with a gesture-inset flag; both are fixed at construction.
 */
package V0;

/** Applies window insets to a bottom sheet: b is the sheet, a whether gesture insets count. */
public final class c {
    public final boolean a;
    public final V0.b_2 b;

    public c(boolean gestureInsets, V0.b_2 sheet) {
        this.a = gestureInsets;
        this.b = sheet;
    }
}
