package K3;

/** Marker returned by a suspending call that has suspended. */
public enum a_2 {
    COROUTINE_SUSPENDED
}
