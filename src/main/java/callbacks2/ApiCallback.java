/*
 * Callback that delivers a RoleAssignResponse on success, or a failure message with a retry delay.
 */
package callbacks2;

import app.access.RoleAssignResponse;

public interface ApiCallback {
    void onSuccess(RoleAssignResponse data);
    void onFailure(String message, int retryDelay);
}
