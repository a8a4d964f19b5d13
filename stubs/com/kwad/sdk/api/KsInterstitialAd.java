/*
 * Stand-in for the Kuaishou (com.kwad.sdk.api) ad SDK, which is an ad service and not served: only
 * what KsManager calls, so that the app runs here. Callbacks run on the calling thread.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd {

    private AdInteractionListener listener;

    public interface AdInteractionListener {

        void onAdClicked();

        void onAdShow();

        void onPageDismiss();

        void onSkippedAd();

        void onAdClosed();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Plays the ad through: shown, played, closed, page dismissed.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        listener.onAdShow();
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onAdClosed();
        listener.onPageDismiss();
    }
}
