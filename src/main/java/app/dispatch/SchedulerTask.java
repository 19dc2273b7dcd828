/*
 * Base Runnable for scheduler work that carries a mutable submission time and AuthPolicy context;
 * the no-argument form uses time 0 and DEFAULT_TASK_CONTEXT.
 */
package app.dispatch;

public abstract class SchedulerTask implements Runnable {

    public long submissionTime;
    public AuthPolicy taskContext;

    public SchedulerTask(long submissionTime, AuthPolicy taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }

    public SchedulerTask() {
        this(0, SchedulerConstants.DEFAULT_TASK_CONTEXT);
    }

}
