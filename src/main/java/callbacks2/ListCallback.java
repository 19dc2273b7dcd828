/*
 * Callback that delivers an untyped List on success, or a failure message with a retry delay.
 */
package callbacks2;

import java.util.List;

public interface ListCallback {
    void onSuccess(List data);
    void onFailure(String message, int retryDelay);
}
