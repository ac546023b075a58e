package app.supplier;

/**
 * Single-method contract shared by the constant, lazy and memoized suppliers; get() returns the
 * supplied object.
 */
public interface Supplier {
    Object get();
}
