/*
 * Three priorities, declared in the order DEFAULT, VERY_LOW, HIGHEST.
 */
package transport;

/** Priority of an event to send. */
public enum PriorityLevel {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
