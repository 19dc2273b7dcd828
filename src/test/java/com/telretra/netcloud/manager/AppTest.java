package com.telretra.netcloud.manager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import standin.AndroidKeyStoreStandIn;
import standin.StandInServer;

/**
 * Base of the app's tests: the host stand-ins (key store, API server) are in place before the
 * application starts, and Koin, which LifecycleApplication starts once per application, is stopped
 * after each test so the next test's application can start it again.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void host() {
        AndroidKeyStoreStandIn.install();
        StandInServer.get();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }
}
