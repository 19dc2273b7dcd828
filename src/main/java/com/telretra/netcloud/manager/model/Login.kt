/*
 * Runs a login through a new LoginClient that reports back to this callback.
 */
package com.telretra.netcloud.manager.model

import callbacks.LoginCallback
import app.login2.LoginClient

suspend fun LoginCallback.login(email : String, password : String, url : String) {
    LoginClient(this).login(email, password, url)
}
