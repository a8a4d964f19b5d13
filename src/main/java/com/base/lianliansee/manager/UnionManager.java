/*
 * Loads and shows reward and interstitial ads from the com.qq.e SDK for AdManager. Each start
 * method shows a loading view, creates an ad whose listener shows it as soon as it is ready, and
 * reports to the AdCallBack set with setAdCallBack. A closed ad reports success and uploads a
 * success EventBean with the ad's eCPM through HttpManager. A load error reports failure and
 * uploads an event with code 500 and eCpm 0. init starts the SDK, and releaseAll frees the held
 * ads.
 */
package com.base.lianliansee.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.base.lianliansee.http.EventBean;
import com.base.lianliansee.http.HttpManager;
import com.base.lianliansee.view.ViewLoading;
import com.blankj.utilcode.util.ToastUtils;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Wraps the com.qq.e ad SDK. The last reward and interstitial ads are kept in fields until
 * releaseAll, and each new request replaces them.
 */
public class UnionManager {

    /**
     * Read when an ad event fires, so events from an earlier ad go to whatever callback is set at
     * that moment.
     */
    private AdCallBack mCallBack;
    private String TAG = "xyc";
    private UnifiedBannerView mBannerView;
    private UnifiedInterstitialAD insertAd;
    private RewardVideoAD rewardVideoAD;
    private SplashAD splashAD;
    private NativeExpressAD nativeExpressAD;

    public static UnionManager getInstance() {
        return UnionManagerHolder.unionManager;
    }

    private static class UnionManagerHolder {
        private final static UnionManager unionManager = new UnionManager();
    }

    public void setAdCallBack(AdCallBack adCallBack) {
        mCallBack = adCallBack;
    }

    public void init(Context context) {
        // init and start are split. The start listener only logs, so a failed start is not
        // reported to any ad caller.
        GDTAdSdk.initWithoutStart(context, "");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Log.d(TAG, "onStartSuccess: ");
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.d(TAG, "onStartFailed: ");

            }
        });
    }


    /**
     * Flow: loadAD, then onADLoad shows the ad at once, onADShow toasts its eCPM, and onADClose or
     * onError ends the request with a callback and an event upload.
     */
    public void startRewardAd(Activity activity) {
        activity.runOnUiThread(() -> {
            ViewLoading.show(activity);
        });
        // The listener reads its own ad, not the field, so a second request started before this
        // one ends does not change what it shows or reports.
        final RewardVideoAD[] ad = new RewardVideoAD[1];
        // The new ad goes both to the field, which releaseAll clears, and to the array slot the
        // listener reads.
        rewardVideoAD = ad[0] = new RewardVideoAD(activity, "", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                activity.runOnUiThread(() -> {
                    ViewLoading.dismiss(activity);
                });
                // Shown right after loading, without waiting for onVideoCached, which does
                // nothing.
                ad[0].showAD();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {
                activity.runOnUiThread(() -> {
                    // getECPM is divided by 100000 and printed with four decimals, e.g. 123456
                    // becomes "1.2346". String.format uses the default locale, so the separator
                    // may be a comma.
                    String eCpmText = String.format("%.4f", ad[0].getECPM() / 100000.000f);
                    Log.d(TAG, "onADShow: eCpmText=" + eCpmText);
                    ToastUtils.showLong(eCpmText);
                });
            }

            @Override
            public void onADExpose() {
                Log.d(TAG, "onADExpose: ");

            }

            @Override
            public void onReward(Map<String, Object> map) {

            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                activity.runOnUiThread(() -> {
                    ViewLoading.dismiss(activity);
                });
                if (mCallBack != null) {
                    // Success is reported on close regardless of reward state. onReward is empty,
                    // so the reward callback plays no part in it.
                    mCallBack.onShowAdSuccess();
                }
                EventBean eventBean = new EventBean();
                // The raw eCPM from the SDK is uploaded unscaled, unlike the toast; the error path
                // sends 0.
                eventBean.seteCpm(ad[0].getECPM());
                eventBean.setAdPosId("");
                eventBean.setJuHeState(true);
                eventBean.setJuHeAdPosId("");
                eventBean.setAdPlatform("优量汇聚合");
                eventBean.setAdTypeValue(ConstantConfig.adTypeJiLi);
                eventBean.setCode(0);
                eventBean.setAdLoadState(ConstantConfig.adLoadSuccess);
                // HttpManager fills in the app fields and, since adTypeValue is adTypeJiLi, the
                // reward ad type name, then posts with no callback.
                toUploadAdEvent(eventBean);
            }

            @Override
            public void onError(AdError adError) {
                activity.runOnUiThread(() -> {
                    ViewLoading.dismiss(activity);
                });
                Log.d(TAG, "onError: adError=" + adError.getErrorMsg());
                if (mCallBack != null) {
                    // Failure carries the SDK's error message, which the uploaded event repeats in
                    // errorMsg.
                    mCallBack.onShowAdFailed(adError.getErrorMsg());
                }
                EventBean eventBean = new EventBean();
                eventBean.seteCpm(0);
                eventBean.setAdPosId("");
                eventBean.setAdTypeValue(ConstantConfig.adTypeJiLi);
                eventBean.setJuHeAdPosId("");
                eventBean.setJuHeState(true);
                eventBean.setAdPlatform("优量汇聚合");
                eventBean.setCode(500);
                eventBean.setErrorMsg(adError.getErrorMsg());
                eventBean.setAdLoadState(ConstantConfig.adLoadFailed);
                toUploadAdEvent(eventBean);
            }
        });
        if (rewardVideoAD != null) {
            rewardVideoAD.loadAD();
        }
    }

    public void startInsertAd(Activity activity) {
        activity.runOnUiThread(() -> {
            ViewLoading.show(activity);
        });
        // The loading view is hidden on no-ad, render success and render failure. Render failure
        // reports failure to the caller but uploads no event. As with the reward ad, the listener
        // reads its own ad.
        final UnifiedInterstitialAD[] ad = new UnifiedInterstitialAD[1];
        insertAd = ad[0] = new UnifiedInterstitialAD(activity, "", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (mCallBack != null) {
                    mCallBack.onShowAdFailed(adError.getErrorMsg());
                }
                activity.runOnUiThread(() -> {
                    ViewLoading.dismiss(activity);
                });
                EventBean eventBean = new EventBean();
                eventBean.seteCpm(0);
                eventBean.setAdPosId("");
                eventBean.setJuHeAdPosId("");
                eventBean.setJuHeState(true);
                eventBean.setAdPlatform("优量汇聚合");
                eventBean.setCode(500);
                eventBean.setErrorMsg(adError.getErrorMsg());
                eventBean.setAdTypeValue(ConstantConfig.adTypeInsert);
                eventBean.setAdLoadState(ConstantConfig.adLoadFailed);
                toUploadAdEvent(eventBean);
                Log.d(TAG, "onNoAD: adError=" + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                activity.runOnUiThread(() -> {
                    // Same eCPM toast as the reward ad, here on exposure rather than on show.
                    String eCpmText = String.format("%.4f", ad[0].getECPM() / 100000.000f);
                    Log.d(TAG, "onADExposure: eCpmText=" + eCpmText);
                    ToastUtils.showLong(eCpmText);
                });
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            // Closing is the only success path for an interstitial. Its event has the same fields
            // as the reward ad's, apart from the ad type.
            @Override
            public void onADClosed() {
                activity.runOnUiThread(() -> {
                    ViewLoading.dismiss(activity);
                });
                if (mCallBack != null) {
                    mCallBack.onShowAdSuccess();
                }
                EventBean eventBean = new EventBean();
                eventBean.seteCpm(ad[0].getECPM());
                eventBean.setAdPosId("");
                eventBean.setJuHeState(true);
                eventBean.setJuHeAdPosId("");
                eventBean.setAdPlatform("优量汇聚合");
                eventBean.setCode(0);
                eventBean.setAdTypeValue(ConstantConfig.adTypeInsert);
                eventBean.setAdLoadState(ConstantConfig.adLoadSuccess);
                toUploadAdEvent(eventBean);
            }

            // The ad is shown only after it renders, so the order is loadAD, render, then show.
            @Override
            public void onRenderSuccess() {
                activity.runOnUiThread(() -> {
                    ViewLoading.dismiss(activity);
                });
                ad[0].show();
            }

            @Override
            public void onRenderFail() {
                activity.runOnUiThread(() -> {
                    ViewLoading.dismiss(activity);
                });
                if (mCallBack != null) {
                    mCallBack.onShowAdFailed("广告渲染失败");
                }
            }
        });
        // Starts the load; everything after this happens in the listener callbacks above.
        insertAd.loadAD();

    }


    /**
     * Both ad flows upload through this method. The post runs on a background thread and sends no
     * reply to the caller.
     */
    private void toUploadAdEvent(EventBean eventBean) {
        HttpManager.getInstance().toUploadEventInfo(eventBean);
    }

    /**
     * Destroys a held banner view and interstitial ad, and lets go of the reward and interstitial
     * ads, so their listeners no longer hold the activity that asked for them.
     */
    public void releaseAll() {
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        if (insertAd != null) {
            insertAd.destroy();
        }
        // Nulled after destroy so a second releaseAll does not destroy the same ad again. The
        // reward ad gets no destroy call here and is only dropped.
        insertAd = null;
        rewardVideoAD = null;
    }
}
