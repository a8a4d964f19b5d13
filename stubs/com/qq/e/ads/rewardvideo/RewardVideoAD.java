/*
 * Stand-in for the GDT (com.qq.e) ad SDK, which is an ad service and not served: only what
 * UnionManager calls, so that the app runs here. Callbacks run on the calling thread.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class RewardVideoAD {

    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    /**
     * Loads only once the SDK has started; otherwise reports an AdError.
     */
    public void loadAD() {
        if (GDTAdSdk.isStarted()) {
            listener.onADLoad();
        } else {
            listener.onError(new AdError("SDK not started"));
        }
    }

    /**
     * Plays the loaded ad through to its close.
     */
    public void showAD() {
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward(Collections.emptyMap());
        listener.onADClose();
    }

    public int getECPM() {
        return 12345;
    }
}
