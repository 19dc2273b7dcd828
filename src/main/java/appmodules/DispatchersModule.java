/*
 * Supplies kotlinx's shared IO dispatcher, the pool meant for blocking work such as network calls.
 */
package appmodules;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatchersModule {
    private DispatchersModule() {
    }

    public static CoroutineDispatcher provideIoDispatcher() {
        return Dispatchers.getIO();
    }
}
