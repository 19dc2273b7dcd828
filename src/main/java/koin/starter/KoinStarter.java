package koin.starter;

import functions.Function1;
import koin.Koin;
import koin.KoinApplication;

/**
 * configure takes a declaration block, and get returns a Koin instance.
 */
public interface KoinStarter {
    KoinApplication configure(Function1 appDeclaration);

    Koin get();
}
