package com.telretra.cp_mobile_login_module.data.errorresponsemodels;

import java.util.List;

/**
 * Error body of the sign-in endpoints, {"errors":[{"code","message"}]}; ApiErrorMapper reads the
 * first entry. Parsed by Moshi's reflective adapter.
 */
public class LoginErrorResponse {

    private List<LoginError> errors;

    public List<LoginError> getErrors() {
        return errors;
    }

    public static class LoginError {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
