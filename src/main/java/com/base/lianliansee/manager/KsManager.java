/*
 * Loads and shows reward and interstitial ads through the com.kwad SDK, using ad position IDs from
 * BuildConfig. doSDKInit initializes the SDK once per process and starts it after init succeeds.
 * Each start method loads ads, shows only the first one returned, and reports to the one
 * AdCallBack set with setAdCallBack, which AdManager replaces before each request. A reward ad
 * counts as a success when its video finishes, and an interstitial when it is closed. Load errors,
 * empty lists and play errors report failure, and when the SDK has no load manager both start
 * methods return without any callback.
 */
package com.base.lianliansee.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.base.lianliansee.BuildConfig;
import com.base.lianliansee.view.ViewLoading;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

public class KsManager {

    private static String TAG = "xyc";
    private AdCallBack adCallBack;
    private static volatile boolean sHasInit;

    private KsManager() {
    }

    public static KsManager getInstance() {
        return KsManagerHolder.instance;
    }

    private static class KsManagerHolder {
        public static final KsManager instance = new KsManager();
    }

    /**
     * Listeners read this field when they fire, so an ad still loading reports to whichever
     * callback is set at that moment.
     */
    public void setAdCallBack(AdCallBack adCallBack) {
        this.adCallBack = adCallBack;
    }

    public void doSDKInit(Context context) {
        if (sHasInit) {
            //已经初始化过了
            return;
        }
        // The flag is set before init and never cleared, so a failed init is not tried again by
        // later calls.
        sHasInit = true;
        final long startTime = System.currentTimeMillis();
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId("")
                .setInitCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "init success time: " + (System.currentTimeMillis() - startTime));
                        // The SDK is started only from the init success callback. Failures of init
                        // or start are only logged and never reach an ad caller.
                        KsAdSDK.start();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.i(TAG, "init fail code:" + code + "--msg:" + msg);
                    }
                })
                .appName("消消球")
                .showNotification(true)
                .debug(true)
                .setStartCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "start success");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.i(TAG, "start fail msg: " + msg);
                    }
                })
                .build());
    }

    public void startRewardAd(Activity activity) {
        KsScene scene = new KsScene.Builder(BuildConfig.ksJiLiAdPos) // 此处传入您获取到的广告位id
                .build();

        // Checked before the loading view is shown, so this early return leaves nothing on screen,
        // but it also calls no callback.
        if (KsAdSDK.getLoadManager() == null) {
            return;
        }
        // runOnUiThread lets the view be shown whether or not this method runs on the main thread.
        activity.runOnUiThread(() -> {
            ViewLoading.show(activity);
        });
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "onError: msg=" + msg);
                activity.runOnUiThread(() -> {
                    // The loading view is hidden on the UI thread before the error is reported.
                    ViewLoading.dismiss(activity);
                });
                if (adCallBack != null) {
                    adCallBack.onShowAdFailed(msg);
                }
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                activity.runOnUiThread(() -> {
                    ViewLoading.dismiss(activity);
                });
                // Only the first ad is shown, and success is reported when its playback ends. An
                // empty list shows nothing and reports failure.
                if (list != null && !list.isEmpty()) {
                    showRewardAd(activity, list.get(0));
                } else if (adCallBack != null) {
                    adCallBack.onShowAdFailed("没有广告");
                }
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {

            }
        });
    }

    private void showRewardAd(Activity activity, KsRewardVideoAd ksRewardVideoAd) {
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        // The listener is attached before showRewardVideoAd so playback events reach it.
        // onVideoSkipToEnd and onRewardVerify only log, so success depends on onVideoPlayEnd
        // alone.
        ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onPageDismiss() {
                Log.d(TAG, "onPageDismiss: ");
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // A play error reports failure with a fixed text; the SDK's code and extra values
                // are dropped.
                if (adCallBack != null) {
                    adCallBack.onShowAdFailed("视频播放出错");
                }
            }

            @Override
            public void onVideoPlayEnd() {
                Log.d(TAG, "onVideoPlayEnd: ");
                if (adCallBack != null) {
                    adCallBack.onShowAdSuccess();
                }
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                Log.d(TAG, "onVideoSkipToEnd: ");
            }

            @Override
            public void onRewardVerify() {
                Log.d(TAG, "onRewardVerify: ");
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {

            }

            @Override
            public void onExtraRewardVerify(int extraRewardType) {

            }
        });
        ksRewardVideoAd.showRewardVideoAd(activity, config);
    }

    /**
     * Unlike the reward flow, no loading view is shown. A null or empty ad list reports failure.
     */
    public void startInsertAd(Activity activity) {
        KsScene scene = new KsScene.Builder(BuildConfig.ksInsertAdPos) // 此处传入您获取到的广告位id
                .build();
        if (KsAdSDK.getLoadManager() == null) {
            return;
        }
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String error) {
                Log.d(TAG, "onError: error=" + error);
                // Load errors pass the SDK's error text straight to the callback.
                if (adCallBack != null) {
                    adCallBack.onShowAdFailed(error);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
                if (adList != null && !adList.isEmpty()) {
                    showInsertAd(activity, adList.get(0));
                } else if (adCallBack != null) {
                    adCallBack.onShowAdFailed("没有广告");
                }
            }
        });
    }

    /**
     * Plays with sound on. Show, skip and dismiss events are ignored, so only a close or a play
     * error reports anything.
     */
    private void showInsertAd(Activity activity, KsInterstitialAd ksInsertAd) {
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(true) // 开启声音播放
                .build();
        ksInsertAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onPageDismiss() {
            }

            @Override
            public void onSkippedAd() {
            }

            // Closing is the only success path: an interstitial counts as done once the user
            // closes it, whether or not its video played to the end.
            @Override
            public void onAdClosed() {
                if (adCallBack != null) {
                    adCallBack.onShowAdSuccess();
                }
            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (adCallBack != null) {
                    adCallBack.onShowAdFailed("视频播放错误");
                }
            }
        });
        ksInsertAd.showInterstitialAd(activity, config);
    }

}
