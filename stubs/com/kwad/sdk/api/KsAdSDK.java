/*
 * Stand-in for the Kuaishou (com.kwad.sdk.api) ad SDK, which is an ad service and not served: only
 * what KsManager calls, so that the app runs here. Callbacks run on the calling thread.
 */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    private static SdkConfig config;
    private static KsLoadManager loadManager;

    /**
     * Keeps the config, makes the load manager and reports to the config's init callback.
     */
    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        loadManager = new KsLoadManager();
        if (config.initCallback != null) {
            config.initCallback.onSuccess();
        }
    }

    /**
     * Reports to the start callback of the config that init was given.
     */
    public static void start() {
        if (config != null && config.startCallback != null) {
            config.startCallback.onSuccess();
        }
    }

    /**
     * Null until init has run.
     */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
