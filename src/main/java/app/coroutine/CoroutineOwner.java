package app.coroutine;

import util.Attributes;
import core.Job;
import core.Owner;
import core.Scope;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import session.Session;

/**
 * Coroutine scope tied to a session.
 */
public interface CoroutineOwner extends Owner, CoroutineScope
{
    /**
     * Supplies the coroutine context via CoroutineHelper.contextOf, so a null session makes that
     * lookup throw.
     */
    Session getSession();

    @Override
    CoroutineContext getCoroutineContext();

    Job getJob();

    Attributes getAttributes();

    Scope getScope();

    /**
     * Implementations can forward getCoroutineContext to contextOf to share their session's
     * context.
     */
    abstract class CoroutineHelper
    {
        // The owner's context is the context of its session.
        static public CoroutineContext contextOf(CoroutineOwner owner)
        {
            return owner.getSession().getCoroutineContext();
        }

    }


}
