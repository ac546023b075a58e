package h4;

/** Marks a slot that is handed an index. */
public interface X_2 {
}
