package com.base.lianliansee.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * A loading dialog over the activity while an ad loads.
 */
public class ViewLoading {

    private static Dialog dialog;

    public static void show(Activity activity) {
        dismiss(activity);
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Harmless when nothing shows, since the ad managers call it more than once.
     */
    public static void dismiss(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
