/*
 * Converts a priority to its stored integer by its position in the enum, so reordering
 * PriorityLevel's constants changes the stored values.
 */
package priorityutil;

import transport.PriorityLevel;

/** The number a priority is stored under: DEFAULT 0, VERY_LOW 1, HIGHEST 2. */
public final class PriorityMapping {
    public static int toInt(PriorityLevel priority) {
        return priority.ordinal();
    }
}
