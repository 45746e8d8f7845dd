package com.bratatix.editprint.scalelabel.mylabel.Utils;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

public class SnackBarUtils {
    /**
     * Shows the message at the bottom of the activity's content for a short time.
     */
    public static void showMessage(Activity activity, String message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }
}
