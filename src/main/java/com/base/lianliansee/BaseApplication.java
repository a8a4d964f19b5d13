/*
 * Holds the running Application in a static field from onCreate on. MmKvManager reaches
 * SharedPreferences through it, so that fails before onCreate sets the field.
 */
package com.base.lianliansee;

import android.app.Application;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * The running application, set in onCreate.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
