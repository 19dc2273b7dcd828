/*
 * Provider method that asks AccountModule for an AccountService bound to the given Session.
 * Preconditions.checkNotNull rejects a null result from the module.
 */
package di;

import account.AccountService;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import session.Session;

public abstract class AccountFactories implements Factory {
    public static AccountService provideAccountService(AccountModule module, Session session) {
        return (AccountService) Preconditions.checkNotNull(module.provideAccountService(session));
    }
}
