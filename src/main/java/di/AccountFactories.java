package di;

import account.AccountService;
import checks.Preconditions;
import inject.Factory;
import session.Session;

public abstract class AccountFactories implements Factory {
    public static AccountService provideAccountService(AccountModule module, Session session) {
        // checkNotNull keeps a null from the module from being provided downstream.
        return (AccountService) Preconditions.checkNotNull(module.provideAccountService(session));
    }
}
