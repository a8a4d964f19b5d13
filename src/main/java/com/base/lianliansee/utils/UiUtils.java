package com.base.lianliansee.utils;

import android.app.Activity;
import android.view.View;

public class UiUtils {

    /**
     * Hides the navigation bar through the decor view's system UI flags; a swipe shows it for a
     * while.
     */
    public static void hideNavigationBar(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
