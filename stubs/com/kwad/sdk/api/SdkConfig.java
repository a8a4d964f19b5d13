/*
 * Stand-in for the Kuaishou (com.kwad.sdk.api) ad SDK, which is an ad service and not served: only
 * what KsManager calls, so that the app runs here. Callbacks run on the calling thread.
 */
package com.kwad.sdk.api;

public class SdkConfig {

    String appId;
    String appName;
    boolean showNotification;
    boolean debug;
    KsInitCallback initCallback;
    KsInitCallback startCallback;

    public static class Builder {

        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            config.showNotification = showNotification;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setInitCallback(KsInitCallback initCallback) {
            config.initCallback = initCallback;
            return this;
        }

        public Builder setStartCallback(KsInitCallback startCallback) {
            config.startCallback = startCallback;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
