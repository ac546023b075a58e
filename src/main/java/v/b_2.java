package v;

/** A layer of an animation. */
public interface b_2 {
}
