/*
 * Holds one method that always throws IllegalStateException; the class has no fields or state.
 */
package com.google.android.material.datepicker;

/**
 * A piece of the bundled date picker that a_2 kind 1 (a click that nothing in the app builds)
 * calls; only that member. Its caller throws right after b(), so b() never returns normally.
 */
public final class r_2 {
    public final void b() {
        throw new IllegalStateException();
    }
}
