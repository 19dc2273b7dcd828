package com.telretra.netcloud.manager;

import com.telretra.netcloud.manager.util.FileLoggerTree;

import java.util.logging.Handler;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import standin.AndroidKeyStoreStandIn;
import standin.StandInServer;

import timber.log.Timber;

/**
 * Base of the app's tests: the host stand-ins (key store, API server) are in place before the
 * application starts, and Koin and the file log, which LifecycleApplication starts once per
 * application, are stopped after each test so the next test's application can start them again.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void host() {
        AndroidKeyStoreStandIn.install();
        StandInServer.get();
    }

    @After
    public void stopApp() {
        GlobalContext.INSTANCE.stopKoin();
        Timber.uprootAll();
        Logger log = Logger.getLogger(FileLoggerTree.RollingLogFile.class.getName());
        for (Handler file : log.getHandlers()) {
            log.removeHandler(file);
            file.close();
        }
    }
}
