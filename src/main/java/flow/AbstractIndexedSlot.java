/*
 * Abstract base over S_2 and X_2, built with three zeros, that leaves handleIndex(int) to
 * subclasses.
 */
package flow;

import h4.S_2;
import h4.X_2;

public abstract class AbstractIndexedSlot extends S_2 implements X_2 {
    public abstract void handleIndex(int i);

    protected AbstractIndexedSlot() {
        super(0, 0, 0);
    }
}
