/*
 * Stand-in for the GDT (com.qq.e) ad SDK, which is an ad service and not served: only what
 * UnionManager calls, so that the app runs here. Callbacks run on the calling thread.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    private static boolean initialized;
    private static boolean started;

    public interface OnStartListener {

        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
        initialized = true;
    }

    /**
     * Succeeds once initWithoutStart has run; ads load only after that.
     */
    public static void start(OnStartListener listener) {
        if (initialized) {
            started = true;
            listener.onStartSuccess();
        } else {
            listener.onStartFailed(new IllegalStateException("initWithoutStart was not called"));
        }
    }

    public static boolean isStarted() {
        return started;
    }
}
