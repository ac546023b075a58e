package internal;

/** Queue of a dispatcher's pending tasks. */
public class TaskQueue {
}
