/*
 * Abstract contract: matches tests an i4.b_2 owner, and select returns J3.d_2 values for it.
 */
package flow;

public abstract class ElementSelector {
    public abstract boolean matches(i4.b_2 owner);

    public abstract J3.d_2[] select(i4.b_2 owner);
}
