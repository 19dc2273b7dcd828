/*
 * Callback that signals success with no payload, or a failure message with a retry delay.
 */
package callbacks2;

public interface SuccessCallback {
    void onSuccess();
    void onFailure(String message, int retryDelay);
}
