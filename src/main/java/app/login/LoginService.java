/*
 * Suspend-style login API in which each call takes a trailing Continuation and returns Object;
 * login takes an auth token, and password reset and secured login take a turnstile token.
 */
package app.login;

import com.telretra.cp_mobile_login_module.domain.model.login.request.LoginRequest;

import kotlin.coroutines.Continuation;

public interface LoginService {
    Object login(LoginRequest loginRequest, String authToken, Continuation continuation);

    Object requestPasswordReset(String email, String turnstileToken, Continuation continuation);

    Object loginSecured(LoginRequest loginRequest, String turnstileToken, Continuation continuation);
}
