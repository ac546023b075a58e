package i4;

/** Owner whose elements an ElementSelector tests and picks. */
public interface b_2 {
}
