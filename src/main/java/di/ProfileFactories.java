/*
 * Provider method that asks ProfileModule for a ProfileRepository built on the given
 * AccountService. Preconditions.checkNotNull rejects a null result from the module.
 */
package di;

import account.AccountService;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import profile.ProfileRepository;

public abstract class ProfileFactories implements Factory {
    public static ProfileRepository provideProfileRepository(ProfileModule module, AccountService account) {
        return (ProfileRepository) Preconditions.checkNotNull(module.provideProfileRepository(account));
    }
}
