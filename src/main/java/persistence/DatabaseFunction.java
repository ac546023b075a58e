/*
 * A callback that runs one unit of work on a database handle and returns its result as an Object.
 */
package persistence;

/** Work run against the event store's database; the argument is the SQLiteDatabase. */
public interface DatabaseFunction {
    Object apply(Object database);
}
