package com.telretra.cp_mobile_login_module.data.errorresponsemodels;

/**
 * Error body of the sign-in endpoints on the qa4 stack; same shape as LoginErrorResponse.
 */
public class LoginErrorQAResponse extends LoginErrorResponse {
}
