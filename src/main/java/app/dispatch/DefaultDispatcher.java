/*
 * Singleton dispatcher whose scheduler is built from the shared SchedulerConstants core size,
 * maximum size, keep-alive and name. It refuses to be closed, and it only wraps itself in a
 * limited-parallelism view when fewer threads than the core pool size are requested.
 */
package app.dispatch;

import internal.RangeChecks;

import coroutines.IoDispatcher;

public final class DefaultDispatcher extends SchedulerDispatcher {

    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    private DefaultDispatcher() {
        super(
                SchedulerConstants.CORE_POOL_SIZE,
                SchedulerConstants.MAX_POOL_SIZE,
                SchedulerConstants.IDLE_KEEP_ALIVE_NS,
                SchedulerConstants.SCHEDULER_NAME
        );
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public IoDispatcher limitedParallelism(int parallelism) {
        RangeChecks.checkParallelism(parallelism);
        // If CORE_POOL_SIZE were 8, a request for 8 or 12 returns this instance unchanged, while a
        // request for 3 goes to the superclass.
        if (parallelism >= SchedulerConstants.CORE_POOL_SIZE) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }

}
