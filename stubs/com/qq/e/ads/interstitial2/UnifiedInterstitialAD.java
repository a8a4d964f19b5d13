/*
 * Stand-in for the GDT (com.qq.e) ad SDK, which is an ad service and not served: only what
 * UnionManager calls, so that the app runs here. Callbacks run on the calling thread.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId,
            UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * Receives and renders the ad once the SDK has started; otherwise reports no ad.
     */
    public void loadAD() {
        if (GDTAdSdk.isStarted()) {
            listener.onADReceive();
            listener.onRenderSuccess();
        } else {
            listener.onNoAD(new AdError("SDK not started"));
        }
    }

    /**
     * Plays the rendered ad through to its close.
     */
    public void show() {
        listener.onADOpened();
        listener.onADExposure();
        listener.onADClosed();
    }

    public int getECPM() {
        return 12345;
    }

    /**
     * The stand-in holds nothing to free.
     */
    public void destroy() {
    }
}
