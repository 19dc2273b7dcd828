package com.telretra.netcloud.manager.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.login.LoginActivity;

import app.network2.InMemoryCookieJar;
import util.ToastUtil;

/**
 * This class presents the user with dialogs from different contexts.
 */
public class DialogUtil {
    /**
     * The progress dialog this class tracks. Each show replaces it and each hide clears it, so
     * only the most recent one can be dismissed from here.
     */
    protected ProgressDialog dialog;
    /**
     * Assigned only by isNetworkAvailable and never set back to null in this class, so the "No
     * network available" dialog is built and shown at most once.
     */
    AlertDialog errorDialog;
    /**
     * Activity used by the overloads that take none; null until setContext is called.
     */
    private BaseActivity baseActivity;
    private static DialogUtil dialogUtil;

    /**
     * Instances come only from getInstance; this check throws if a second instance is constructed
     * once one exists, for example through reflection.
     */
    private DialogUtil() {
        if (dialogUtil != null)
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
    }

    /**
     * Creates the single instance on first use. Synchronized on the class so two threads calling
     * at the same time cannot create two instances.
     */
    public synchronized static DialogUtil getInstance() {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil();
        }
        return dialogUtil;
    }

    /**
     * Setting the Context for the DialogUtil class lifecycle.
     *
     * @param context The context where the DialogUtil is to be used
     */
    public void setContext(BaseActivity context) {
        // Replaces the activity used by the overloads without an activity parameter. The singleton
        // keeps a reference to it until the next call.
        baseActivity = context;
    }

    /**
     * Display an alert dialog for 500 response code from the server.
     * Before displaying this handler posts the dialog to UI thread for synchronization between different calls to display the dialog.
     * Before displaying for status code 412 we need to check if user is already logged in, because if the session expires we get 412.
     *
     * @param statusCode The response code for the http request
     */
    public synchronized void showInfoDialog(final int statusCode) {
        // Uses the activity from setContext and does nothing if none was set.
        showInfoDialog(baseActivity, statusCode);
    }

    /**
     * Display an alert dialog for 500 response code from the server.
     * Before displaying this handler posts the dialog to UI thread for synchronization between different calls to display the dialog.
     * Before displaying for status code 412 we need to check if user is already logged in, because if the session expires we get 412.
     *
     * @param statusCode The response code for the http request
     */
    public synchronized void showInfoDialog(final BaseActivity activity, final int statusCode) {

        // Without an activity there is nothing to show or navigate from, so every status code is
        // ignored.
        if (activity == null) {
            return;
        }
        // Only 412 and 500 are handled; other codes are ignored. A 412 acts only while logged in,
        // so repeated 412s after the first one do not start login again.
        if (statusCode == 412) {
            if (activity.isLoggedIn()) {
                activity.setLoggedIn("false");

                // Drops the stored cookies before LoginActivity starts.
                InMemoryCookieJar.INSTANCE.clearCookies();


                final Intent intent = new Intent(activity, LoginActivity.class);
                Toast.makeText(activity, "Session Expired", Toast.LENGTH_SHORT).show();
                // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so Back
                // cannot return to a logged-in screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        } else if (statusCode == 500) {
            // A Handler with no argument binds to the calling thread's Looper and throws if that
            // thread has none. Posting defers the dialog until the current message has finished.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AlertDialog dialog = DialogUtil.getInstance().alertErrorDialog(activity, statusCode, "Communication Error",
                            "Acme Console has experienced a communication error. Please try again.", R.style.CustomDialogTheme);
                    // The check runs when the post executes, not when it is queued, because the
                    // activity can finish in between. Showing a dialog on a finished activity
                    // throws BadTokenException.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dialog.show();
                    }
                }
            });

        }
    }

    /**
     * Display an alert dialog for 404 response code from the server.
     * Before displaying this handler posts the dialog to UI thread for synchronization between different calls to display the dialog.
     *
     * @param statusCode The response code for the http request
     */
    public synchronized void showInfoDialogFor404(final int statusCode) {

        // Only 404 is handled. Requires setContext to have supplied an activity, because
        // baseActivity is used directly.
        if (statusCode == 404) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AlertDialog dialog = DialogUtil.getInstance().alertErrorDialog(baseActivity, statusCode, "Server Error",
                            "The server responded with an error. If the problem persists, please contact Acme Support.", R.style.CustomDialogTheme);
                    if (!baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
                        dialog.show();
                    }
                }
            });
        }
    }

    /**
     * Show an error dialog for a server error, or a toast message when there is no network
     *
     * @param statusCode Status code
     * @param exception  message
     */
    public void showSwitchAccountError(Integer statusCode, String exception) {
        // A null status code means there was no server response, so a toast replaces the dialog
        // and the exception text is not shown.
        if (statusCode != null) {
            String message = exception;
            showSwitchAccountErrorDialog(statusCode, message);
        } else {
            ToastUtil.showMessage(baseActivity, baseActivity.getString(R.string.internet_connection_notavailable));
        }
    }

    /**
     * Display an error dialog for switch account UI
     *
     * @param statusCode The response code for the http request
     * @param exception  message
     */
    public synchronized void showSwitchAccountErrorDialog(int statusCode, String exception) {
        final int code = statusCode;
        final String message = exception;
        Handler handler = new Handler();
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The message becomes the dialog body. A nonzero code also adds a "Status" button.
                Dialog dialog = DialogUtil.getInstance().alertErrorDialog(baseActivity, code, "Server Error",
                        message, R.style.CustomDialogTheme);
                if (!baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
                    dialog.show();
                }
            }
        });
    }

    /**
     * The context must be an AppCompatActivity, otherwise the cast throws ClassCastException. The
     * text is set only if the layout contains toast_message.
     */
    public static void showCustomToast(Context context, String message, int duration) {
        AppCompatActivity activity = (AppCompatActivity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout, null);
        layout.setBackground(context.getDrawable(R.drawable.toast_bgnd));
        TextView messageView = layout.findViewById(R.id.toast_message);
        if (null != messageView) {
            messageView.setTextColor(context.getResources().getColor(R.color.ap_white));
            messageView.setText(message);
        }

        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Same toast as above, always LENGTH_SHORT. With an anchor it is placed at the anchor's
     * top-left corner; a null anchor keeps the default position.
     */
    public static void showCustomToast(Context context, String message, View anchor) {
        AppCompatActivity activity = (AppCompatActivity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout, null);
        layout.setBackground(context.getDrawable(R.drawable.toast_bgnd));
        TextView messageView = layout.findViewById(R.id.toast_message);
        if (null != messageView) {
            messageView.setTextColor(context.getResources().getColor(R.color.ap_white));
            messageView.setText(message);
        }

        Toast toast = new Toast(context);
        if (anchor != null) {
            int[] location = new int[2];
            // Fills [x, y] of the anchor in window coordinates. For example, an anchor at (40,
            // 300) puts the toast 40 px from the left and 300 px from the top.
            anchor.getLocationInWindow(location);
            toast.setGravity(Gravity.TOP | Gravity.LEFT, location[0], location[1]);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Shows a non-cancelable dialog with the given layout; a view with id button_close dismisses it.
     *
     * @param context The context
     * @param view    The view to be shown
     * @return alert dialog
     */
    public AlertDialog alertDialogWithCustomLayout(Context context, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        View closeButton = view.findViewById(R.id.button_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * To show the alert dialog
     *
     * @param context the context
     * @param msg     The Alert message
     */
    public void alertDialogWithOKButton(final Context context, String title, String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Creates the alert dialog
     *
     * @param context    The context
     * @param msg        The Alert message
     * @param themeResId The theme to be used
     * @return alert dialog
     */
    public AlertDialog alertDialogWithOKButton(final Context context, String title, String msg, int themeResId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        return builder.create();
    }


    /**
     * To show the alert dialog
     *
     * @param context              The context
     * @param view                 The view to be shown
     * @param message              The dialog title
     * @param dialogActionInterface The action button event
     * @param isCancellable         To set the dialog cancellable
     */
    public void alertDialogWithOKButtonCallback(final Context context, View view, String message, final DialogActionInterface.DialogActionButton dialogActionInterface, boolean isCancellable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        builder.setView(view);
        builder.setCancelable(isCancellable);
        builder.setTitle(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if (null != dialogActionInterface) {
                    dialogActionInterface.positiveAction();
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * To show the alert dialog
     *
     * @param context              The context
     * @param msg                   The Alert message
     * @param title                 The dialog title
     * @param dialogActionInterface The action button event
     * @param isCancellable         To set the dialog cancellable
     */
    public void alertDialogWithOKButtonCallback(final Context context, String msg, String title, final DialogActionInterface.DialogActionButton dialogActionInterface, boolean isCancellable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        builder.setMessage(msg);
        builder.setCancelable(isCancellable);
        builder.setTitle(title);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if (null != dialogActionInterface) {
                    dialogActionInterface.positiveAction();
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * To show the alert dialog. The buttons will be having "OK and Cancel" messages in them
     *
     * @param context              the context
     * @param msg                   the message in the dialog box
     */
    public void alertDialogWithTwoButtons(final Context context, String title, String msg,final DialogActionInterface.DialogActionTwoButtons dialogActionInterface) {
        alertDialogWithTwoButtons(context, title, msg, "OK", "Cancel", dialogActionInterface, true);
    }

    /**
     * To show the alert dialog
     *
     * @param context              the context
     * @param msg                   the message in the dialog box
     * @param dialogActionInterface Assign callback for action button
     */
    public void alertDialogWithTwoButtons(final Context context, String title, String msg, String positiveButtonText, String negativeButtonText, final DialogActionInterface.DialogActionTwoButtons dialogActionInterface, boolean isCancellable) {
        // These buttons call dismiss(), so no cancel listener fires. The view overload below calls
        // cancel().
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);

        builder.setMessage(msg);
        builder.setCancelable(isCancellable);
        builder.setTitle(title);
        builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (null != dialogActionInterface) {
                    dialogActionInterface.positiveAction();
                }
            }
        });
        builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (null != dialogActionInterface) {
                    dialogActionInterface.negativeAction();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * To show the alert dialog.
     * @param context              The context
     * @param view                 The view to be shown
     * @param dialogActionInterface The action button event
     * @param isCancellable         To set the dialog cancellable
     */
    public void alertDialogWithTwoButtons(final Context context, View view, String positiveButtonText, String negativeButtonText, final DialogActionInterface.DialogActionTwoButtons dialogActionInterface, boolean isCancellable) {
        // Uses MyDialogTheme, unlike the other builders here, which use CustomDialogTheme.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        builder.setCancelable(isCancellable);
        builder.setView(view);
        builder.setPositiveButton(positiveButtonText, (dialog, which) -> {
            dialog.cancel();
            if (null != dialogActionInterface) {
                dialogActionInterface.positiveAction();
            }
        });
        builder.setNegativeButton(negativeButtonText, (dialog, which) -> {
            dialog.cancel();
            if (null != dialogActionInterface) {
                dialogActionInterface.negativeAction();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Creates the alert dialog
     *
     * @param title      The title of alert dialog
     * @param msg        The Alert message
     * @param callerContext to display alert
     * @return AlertDialog instance
     */
    public AlertDialog alertErrorDialog(Context callerContext, int responseCode, String title, String msg, int theme) {
        AlertDialog.Builder builder = new AlertDialog.Builder(callerContext, theme);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        if (responseCode != 0) {
            builder.setNeutralButton("Status: " + Integer.toString(responseCode), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }
        return builder.create();
    }

    /**
     * Creates the communication error dialog.
     *
     * @param callerContext Context for this alert dialog
     * @param responseCode  error code for communication
     * @return AlertDialog instance
     */
    public AlertDialog alertCommErrorDialog(Context callerContext, int responseCode, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(callerContext, R.style.CustomDialogTheme);
        builder.setMessage("Acme Console has experienced a communication error. Please try again.");
        builder.setCancelable(true);
        builder.setTitle("Communication Error");

        if (onClickListener != null) {
            builder.setPositiveButton("OK", onClickListener);
        } else {
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }
        builder.setNeutralButton("Status: " + Integer.toString(responseCode), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        return builder.create();
    }

    /**
     * checks if the network connection is available and shows an error dialog if it is not
     *
     * @return true if it is connected
     */
    public boolean isNetworkAvailable() {
        if (baseActivity == null) {
            return false;
        }
        if (ConnectivityDetector.isConnected(baseActivity)) {
            return true;
        } else {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog is built and shown only the first time no network is found,
                    // because errorDialog stays set afterwards.
                    if (errorDialog == null) {
                        errorDialog = DialogUtil.getInstance().alertDialogWithOKButton(baseActivity, "Network Error", "No network available", R.style.CustomDialogTheme);

                        // Hides any progress spinner before showing the network error.
                        DialogUtil.getInstance().displayProgress(baseActivity, false);
                        if (!baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
                            errorDialog.show();
                        }
                    }
                }
            });
            return false;
        }
    }

    /**
     * Method to display the progress bar view foe the animation
     *
     * @param context The context
     * @param show    boolean to determine either to show or not
     */
    public void displayProgress(Context context, boolean show) {
        // Each show creates a new ProgressDialog and overwrites the field. A show is therefore
        // paired with a hide before the next show, otherwise the earlier spinner can no longer be
        // dismissed here. The context must be an AppCompatActivity.
        if (show) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            // A transparent window background leaves only the progress_bar layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            if (!dialog.isShowing()) {
                AppCompatActivity activity = (AppCompatActivity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.show();
                }
            }

        } else {
            if (dialog != null && dialog.isShowing()) {
                AppCompatActivity activity = (AppCompatActivity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.dismiss();
                }
            }
            // Cleared even when dismiss was skipped because the activity was finishing.
            dialog = null;
        }
        if (null != dialog) {
            // Runs after show(), because showing triggers the dialog's onCreate, which installs
            // ProgressDialog's own content and would replace a layout set earlier.
            dialog.setContentView(R.layout.progress_bar);
        }
    }

    /**
     * Method to display progress dialog
     *
     * @param context The activity context
     * @param msg     Message text to be show on progress bar
     * @param show    To determine whether to show or not
     */
    public void displayProgress(Context context, String msg, boolean show) {
        if (show) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setMessage(msg);
            dialog.setCanceledOnTouchOutside(false);
            AppCompatActivity activity = (AppCompatActivity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                AppCompatActivity activity = (AppCompatActivity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.dismiss();
                }
            }
            dialog = null;
        }
    }

    /**
     * Null whenever no progress dialog is being tracked.
     */
    public ProgressDialog getDialog() {
        return dialog;
    }
}
