/*
 * Provider method that takes a Session from AccountModule, with no dependencies. checkNotNull
 * rejects a null result.
 */
package di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import session.Session;

public abstract class SessionFactories implements Factory {
    public static Session provideSession(AccountModule module) {
        return (Session) Preconditions.checkNotNull(module.provideSession());
    }
}
