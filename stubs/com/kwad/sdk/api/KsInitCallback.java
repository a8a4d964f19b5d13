/*
 * Stand-in for the Kuaishou (com.kwad.sdk.api) ad SDK, which is an ad service and not served: only
 * what KsManager calls, so that the app runs here. Callbacks run on the calling thread.
 */
package com.kwad.sdk.api;

public interface KsInitCallback {

    void onSuccess();

    void onFail(int code, String msg);
}
