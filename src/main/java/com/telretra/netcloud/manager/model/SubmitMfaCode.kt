/*
 * Sends the MFA token and login data through a new LoginClient that reports back to this callback.
 */
package com.telretra.netcloud.manager.model

import callbacks.LoginCallback
import com.telretra.cp_mobile_login_module.domain.model.login.response.Data
import app.login2.LoginClient

suspend fun LoginCallback.submitMfaCode(data: Data, token: String, url : String) {
    LoginClient(this).submitMfaCode(data, token, url)
}
