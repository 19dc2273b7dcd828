package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * One-button message dialog; the button's listener runs when it is pressed and the dialog cannot
 * be cancelled otherwise.
 */
public final class AlertHelper {

    private AlertHelper() {
    }

    public static AlertDialog showDialog(Context context, String message, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, okListener)
                .show();
    }
}
