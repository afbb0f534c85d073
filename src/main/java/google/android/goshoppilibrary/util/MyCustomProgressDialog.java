package google.android.goshoppilibrary.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's wait dialog: not cancelable, with a plain "Please wait..." message. Callers show it.
 */
public class MyCustomProgressDialog {

    public static ProgressDialog ctor(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        return dialog;
    }
}
