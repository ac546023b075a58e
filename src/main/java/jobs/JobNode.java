package jobs;

/** Handle registered on a job. */
public interface JobNode {
}
