package q1;

/** The handle of an in-app review flow. */
public abstract class b_2 {
}
