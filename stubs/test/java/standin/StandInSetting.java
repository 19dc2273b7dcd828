package standin;

import com.telretra.netcloud.manager.util.PreferenceUtil;

import app.api.ApiUrls;

/**
 * Points the app at the stand-in server (StandInServer) through the app's own setting for that,
 * the server stack of Developer options: the stand-in's stack value goes under the "stack"
 * preference and the service URLs are rebuilt from it, the first two steps of
 * DeveloperOptionViewModel.changeStack (its third, the ui_settings request, is the sign-in chain's
 * own step 6). Call it once the application has been created (PreferenceUtil needs it) and before
 * the app signs in.
 */
public final class StandInSetting {

    private StandInSetting() {
    }

    /** Stores the stand-in's stack and rebuilds ApiUrls; returns the server. */
    public static StandInServer pointApp() {
        StandInServer server = StandInServer.get();
        PreferenceUtil.getIns().storeString("stack", server.stack());
        ApiUrls.populateServiceUrls();
        return server;
    }
}
