package n;

/** The drawable that plays an animation. */
public interface y_2 {
}
