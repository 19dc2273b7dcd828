/*
 * Maps the status code to a result: 204 is SUCCESS and every other code is FAILURE. No status code
 * or message is stored.
 */
package com.telretra.netcloud.manager.api;

public class ForgotPasswordApiResult extends BaseApiResult {

    public ForgotPasswordApiResult(int statusCode) {
        if (statusCode == 204) {
            mResult = Result.SUCCESS;
        } else {
            mResult = Result.FAILURE;
        }
    }
}
