package com.telretra.netcloud.manager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Paths;

import standin.AndroidKeyStoreStandIn;
import standin.StandInServer;
import standin.StandInSetting;

/**
 * The start command (README): runs the app under Robolectric as Android would, LifecycleApplication
 * then the manifest's launcher activity, prints the visible text of the screen it reaches and saves a
 * screenshot to target/start.png. The app is pointed at the stand-in API server (stubs/) through its
 * own server-stack setting. With -Dstart.email=… -Dstart.password=… it signs in on the form.
 * Left out of the plain test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void host() {
        AndroidKeyStoreStandIn.install();
        StandInServer.get();
    }

    @Test
    public void start() throws Exception {
        StandInSetting.pointApp();
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.settle(2000);
        String email = System.getProperty("start.email");
        if (email != null && !email.isEmpty()) {
            driver.type(R.id.log_tf_email, email);
            driver.type(R.id.log_tf_password, System.getProperty("start.password", ""));
            driver.click(R.id.log_bt_login);
            driver.settle(Long.getLong("start.wait", 8000));
        }
        System.out.println("== Screen: " + driver.current().getClass().getName());
        System.out.println(driver.visibleText());
        driver.screenshot(Paths.get("target/start.png"));
        System.out.println("== Screenshot: target/start.png");
    }
}
