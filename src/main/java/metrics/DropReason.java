/*
 * Enum of drop reasons; ordinals follow the declaration order.
 */
package metrics;

public enum DropReason {
    MESSAGE_TOO_OLD,
    INVALID_PAYLOD
}
