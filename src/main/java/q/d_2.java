package q;

/** Animation that plays a list of keyframes. */
public interface d_2 {
}
