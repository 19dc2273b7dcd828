/*
 * Stores the pool settings handed in by a subclass and builds one CoroutineScheduler from them
 * during construction. dispatch and dispatchYield go through the static
 * CoroutineScheduler.dispatch with a null task context. dispatchTask lets callers such as
 * IoDispatcher enqueue work with their own AuthPolicy and tail flag.
 */
package app.dispatch;

import context.CoroutineContext;

/**
 * A coroutine dispatcher backed by a {@link CoroutineScheduler}.
 */
public abstract class SchedulerDispatcher extends coroutines.CoroutineDispatcher {

    private final int corePoolSize;
    private final int maxPoolSize;
    private final long idleKeepAliveNs;
    private final String schedulerName;

    private CoroutineScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleKeepAliveNs, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleKeepAliveNs = idleKeepAliveNs;
        this.schedulerName = schedulerName;
        // This must stay after the four assignments, because createScheduler reads those fields.
        this.scheduler = createScheduler();
    }

    private CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(corePoolSize, maxPoolSize, idleKeepAliveNs, schedulerName);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        CoroutineScheduler.dispatch(scheduler, block, null, false, 6, null);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        CoroutineScheduler.dispatch(scheduler, block, null, true, 2, null);
    }

    public final void dispatchTask(Runnable block, AuthPolicy authPolicy, boolean tailDispatch) {
        scheduler.enqueue(block, authPolicy, tailDispatch);
    }

}
