/*
 * Final class with no fields or methods, so its instances carry no state.
 */
package installations;

public final class InstallationEntry {
}
