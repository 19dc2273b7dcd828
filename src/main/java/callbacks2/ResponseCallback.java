/*
 * Callback that delivers a SubAccountUser on success, or a failure message with a retry delay.
 */
package callbacks2;

import app.access.SubAccountUser;

public interface ResponseCallback {
    void onSuccess(SubAccountUser response);
    void onFailure(String message, int retryDelay);
}
