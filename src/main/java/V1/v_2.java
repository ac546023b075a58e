/*
 * Abstract lookup that returns an object for a requested class type.
 */
package V1;

/** Container that hands out the components a factory depends on. */
public abstract class v_2 {
    public abstract Object a(Class<?> type);
}
