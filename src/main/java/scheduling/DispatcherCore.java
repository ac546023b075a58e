/*
 * Task queue type that adds no members to internal.TaskQueue.
 */
package scheduling;

public final class DispatcherCore extends internal.TaskQueue {
}
