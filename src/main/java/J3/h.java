package J3;

/** Key under which a context element is stored. */
public interface h {
}
