/*
 * Runs a login flow against LoginApi and reports each outcome through LoginCallback. login sends
 * the email and password, and submitMfaCode sends an MFA code with the id and token from a given
 * Data. Each passes a non-null response to handleResponse, and dispatchStatus then branches on the
 * result attribute. A SUCCESS result calls checkSession, which treats success or an HTTP 302 as
 * finished. Errors and unusable responses go to setListener.
 */
package app.login2

import app.error.ErrorWrapper
import app.error.Result
import callbacks.LoginCallback
import com.telretra.cp_mobile_login_module.domain.model.login.request.LoginAttributes
import com.telretra.cp_mobile_login_module.domain.model.login.request.LoginRequest
import com.telretra.cp_mobile_login_module.domain.model.login.request.LoginRequestModel
import com.telretra.cp_mobile_login_module.domain.model.login.response.Data
import com.telretra.cp_mobile_login_module.domain.model.login.response.LoginResponse
import login.service.LoginApi

class LoginClient(private val loginCallback: LoginCallback) {
    private val authType = "login"
    private val service = LoginApi()

    /**
     * Sends errors to the callback's setListener, with a null wrapper when the response had no
     * data or an unknown result.
     */
    private fun notifyError(errorWrapper: ErrorWrapper?) {
        loginCallback.setListener(errorWrapper)
    }

    private fun onSetupRequired() {
        loginCallback.onLoginFinished()
    }

    private suspend fun handleResponse(response: LoginResponse, baseUrl: String) {
        val data = response.data
        if (data == null) {
            notifyError(null)
            return
        }
        dispatchStatus(data, baseUrl)
    }

    private suspend fun dispatchStatus(data: Data, baseUrl: String) {
        // A missing attributes or result ends the flow with no callback at all, unlike missing
        // data, which reports a null error.
        val result = data.attributes?.result ?: return
        when (result) {
            "MFA_PROMPT" -> loginCallback.onLoginData(data)
            "MFA_SETUP_REQUIRED" -> loginCallback.onLoginStarted()
            "PASSWORD_EXPIRED" -> loginCallback.onLoginError()
            "SUCCESS" -> checkSession(data.attributes.state, baseUrl)
            else -> notifyError(null)
        }
    }

    // Authenticate with email & password
    suspend fun login(email: String, password: String, baseUrl: String) {
        val request = LoginRequest(
            LoginRequestModel(LoginAttributes(email = email, password = password), authType)
        )
        when (val result = service.login(request, baseUrl)) {
            is Result.Success -> {
                val response = result.data
                if (response == null) {
                    notifyError(null)
                } else {
                    handleResponse(response as LoginResponse, baseUrl)
                }
            }
            is Result.Error -> notifyError(result.errorWrapper)
        }
    }

    // Submit MFA code
    suspend fun submitMfaCode(data: Data, mfaCode: String, baseUrl: String) {
        val attributes = data.attributes
        // The id and token come from the given data, and a null attributes sends a null token.
        val request = LoginRequest(
            LoginRequestModel(LoginAttributes(mfaToken = mfaCode), authType, data.id, attributes?.token)
        )
        when (val result = LoginApi().loginSecured(request, baseUrl)) {
            is Result.Success -> {
                val response = result.data
                if (response == null) {
                    notifyError(null)
                } else {
                    handleResponse(response as LoginResponse, baseUrl)
                }
            }
            is Result.Error -> {
                // Marks the wrapper as coming from the MFA step before it reaches the callback.
                result.errorWrapper.isMfa = true
                notifyError(result.errorWrapper)
            }
        }
    }

    // Check session + signal setup-required when appropriate
    suspend fun checkSession(state: String?, baseUrl: String) {
        when (val result = service.requestPasswordReset(baseUrl, state)) {
            is Result.Success -> onSetupRequired()

            is Result.Error -> if (result.httpCode?.toInt()  == 302) onSetupRequired()
            else {
                notifyError(result.errorWrapper)
            }
        }
    }

}
