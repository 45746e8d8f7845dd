package com.bratatix.editprint.scalelabel.mylabel.Utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.bratatix.editprint.scalelabel.mylabel.R;

public class DialogUtils {
    /**
     * Shows the message in a dialog with an OK button that closes it.
     */
    public static void ShowDialogMessage(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(R.string.dialog_ok, null).show();
    }
}
