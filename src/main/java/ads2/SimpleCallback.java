/*
 * Callback with no arguments and no result, run through execute.
 */
package ads2;

public interface SimpleCallback {
    void execute();
}
