package B;

/** The shape part of a shape's content. */
public interface m_2 {
}
