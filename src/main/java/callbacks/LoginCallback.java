/*
 * Callback contract for a login flow: start, delivery of response Data, an error-wrapper listener,
 * finish and error notifications.
 */
package callbacks;

import app.error.ErrorWrapper;

import com.telretra.cp_mobile_login_module.domain.model.login.response.Data;

public interface LoginCallback {

    public  void onLoginStarted();

    public void onLoginData(Data data);

    public void setListener(ErrorWrapper listener);

    public void onLoginFinished();

    public void onLoginError();

}
