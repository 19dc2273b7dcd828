/*
 * Contract for configuring a Koin application from a declaration function and returning the Koin
 * instance.
 */
package koin.starter;

import kotlin.jvm.functions.Function1;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;

public interface KoinStarter {
    KoinApplication configure(Function1 appDeclaration);

    Koin get();
}
