/*
 * Callback that delivers an UpdatedCustomRole on success, or a failure message with a retry delay.
 */
package callbacks2;

import app.access.UpdatedCustomRole;

public interface CustomRoleCallback {
    void onSuccess(UpdatedCustomRole data);
    void onFailure(String message, int retryDelay);
}
