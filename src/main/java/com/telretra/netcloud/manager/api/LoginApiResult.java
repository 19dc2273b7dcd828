/*
 * Translates a login status code into a Result and a localized message. The switch picks the
 * result, and a map from code to string resource supplies the message.
 */
package com.telretra.netcloud.manager.api;

import android.content.Context;
import android.content.res.Resources;

import com.telretra.netcloud.manager.R;

public class LoginApiResult extends BaseApiResult {

    /**
     * False unless setNeedsSetup is called, because the constructor never sets it.
     */
    private boolean mNeedsSetup;

    public LoginApiResult(Context context, int statusCode) {
        switch (statusCode) {
            case 200:
                mResult = Result.SUCCESS;
                break;
            case 302:
                mResult = Result.MFA_AUTH;
                break;
            // 1000 and 2000 are not HTTP codes. The switch maps them to SETUP_MFA and
            // UPDATE_PASSWORD.
            case 1000:
                mResult = Result.SETUP_MFA;
                break;
            case 2000:
                mResult = Result.UPDATE_PASSWORD;
                break;
            default:
                mResult = Result.FAILURE;
                break;
        }

        mContext = context;
        Resources resources = context.getResources();
        mResultMap.put(302, resources.getString(R.string.need_mfa));
        mResultMap.put(1000, resources.getString(R.string.setup_mfa));
        mResultMap.put(2000, resources.getString(R.string.update_password));
        // Only 302, 1000 and 2000 are put here. For 200 or any other code, the message is whatever
        // mResultMap already held for that key, possibly null.
        mResultMessage = mResultMap.get(statusCode);
    }

    public boolean isNeedsSetup() {
        return mNeedsSetup;
    }

    public void setNeedsSetup(boolean needsSetup) {
        mNeedsSetup = needsSetup;
    }

}
