/*
 * Scheduler task that wraps a plain Runnable, keeping its submission time and task context, and
 * prints the block's hex address and simple class name for debugging.
 */
package app.dispatch;

import coroutines.DebugStrings;

public final class RunnableTask extends SchedulerTask {

    public final Runnable block;

    public RunnableTask(Runnable block, long submissionTime, AuthPolicy taskContext) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    @Override
    public void run() {
        try {
            block.run();
        } finally {
            // Calling afterTask in finally makes sure the context is notified even when the block
            // throws.
            this.taskContext.afterTask();
        }

    }

    @Override
    public String toString() {
        return "Task["
                + DebugStrings.hexAddress(block)
                + "@"
                + DebugStrings.classSimpleName(block)
                + ", "
                + submissionTime
                + ", "
                + taskContext
                + "]";
    }

}
