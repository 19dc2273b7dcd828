/*
 * Runs blocking work on the scheduler of DefaultDispatcher.INSTANCE, passing tailDispatch false
 * for ordinary dispatch and true for yields. Its parallelism cap is measured against MAX_POOL_SIZE
 * rather than the core size.
 */
package app.dispatch;

import context.CoroutineContext;

import internal.RangeChecks;

/**
 * Owns no scheduler: every task goes to the shared DefaultDispatcher scheduler, tagged with
 * BLOCKING_TASK_CONTEXT.
 */
final class IoDispatcher extends coroutines.IoDispatcher {

    public static final IoDispatcher INSTANCE = new IoDispatcher();

    private IoDispatcher() {

    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        DefaultDispatcher.INSTANCE.dispatchTask(block, SchedulerConstants.BLOCKING_TASK_CONTEXT, false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        DefaultDispatcher.INSTANCE.dispatchTask(block, SchedulerConstants.BLOCKING_TASK_CONTEXT, true);
    }

    @Override
    public coroutines.IoDispatcher limitedParallelism(int parallelism) {
        RangeChecks.checkParallelism(parallelism);
        // Unlike DefaultDispatcher, which compares against the core size, this returns itself only
        // for requests of MAX_POOL_SIZE or more, so smaller limits get a wrapping view.
        if (parallelism >= SchedulerConstants.MAX_POOL_SIZE) { return this; }
        return super.limitedParallelism(parallelism);
    }

}
