/*
 * Abstract holder of a bottom sheet's inset values and follow flags. The fields are public and
 * mutable and are set directly by callers, and subclasses supply r().
 */
package V0;

/**
 * A bottom sheet's inset state: w the top inset, v the bottom inset, m the gesture inset; o, p, q
 * whether bottom, left and right padding follow the insets; s, t, u whether left, right and top
 * margins do. r() recomputes the sheet's peek height.
 */
public abstract class b_2 {
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;
    public int v;
    public int w;

    public abstract void r();
}
