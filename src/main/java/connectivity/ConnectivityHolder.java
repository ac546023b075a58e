package connectivity;

/** Writes an entry into a disk store. */
public interface ConnectivityHolder {
}
