/*
 * Starts a reward or interstitial ad on one of two ad SDK wrappers, KsManager or UnionManager, and
 * passes their result to the single LoadAdCallBack set with setLoadAdCallBack. The platform starts
 * as Gdt, and each toStartLoadAd checks the stored "ad_type" value, switching to Ks when it reads
 * "ks". Before requesting, it replaces the wrapper's AdCallBack with a relay that adds the
 * requested ad type on success. Ad types other than reward and interstitial register the relay but
 * load nothing, so no result ever arrives.
 */
package com.base.lianliansee.manager;

import android.app.Activity;
import android.util.Log;

import com.base.lianliansee.utils.MmKvManager;

public class AdManager {

    private String TAG = "xyc";
    private int adPlatform = ConstantConfig.adPlatformGdt;
    /**
     * Read when the SDK reports, not when the ad is requested, so a callback swapped in during a
     * load receives that load's result.
     */
    private LoadAdCallBack mCallBack;

    private AdManager() {

    }

    public static AdManager getInstance() {
        return AdManagerHolder.instance;
    }

    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setLoadAdCallBack(LoadAdCallBack loadAdCallBack) {
        mCallBack = loadAdCallBack;
    }

    public void toStartLoadAd(Activity activity, int adType) {

        String ad_type = MmKvManager.getInstance().getStringData("ad_type");
        // The switch only goes one way. Once set to Ks, the platform stays Ks for later calls even
        // if the stored value changes, until setAdPlatform sets it again.
        if ("ks".equals(ad_type)) {
            adPlatform = ConstantConfig.adPlatformKs;
        }

        Log.d(TAG, "toStartLoadAd:adPlatform= " + adPlatform);

        if (adPlatform == ConstantConfig.adPlatformKs) {
            // Each call installs a new relay that captures this call's adType. An earlier ad still
            // loading on the same wrapper will then report through this relay, with this call's
            // adType.
            KsManager.getInstance().setAdCallBack(new AdCallBack() {
                @Override
                public void onShowAdSuccess() {
                    if (mCallBack != null) {
                        mCallBack.onShowAdSuccess(adType);
                    }
                }

                @Override
                public void onShowAdFailed(String error) {
                    if (mCallBack != null) {
                        mCallBack.onShowAdFailed(error);
                    }
                }
            });
            Log.d("xyc", "adTypeValue: adTypeValue=" + adType);

            if (adType == ConstantConfig.adTypeJiLi) {
                KsManager.getInstance().startRewardAd(activity);
            }
            if (adType == ConstantConfig.adTypeInsert) {
                KsManager.getInstance().startInsertAd(activity);
            }
        }
        // Platform values other than the two constants start no ad and report nothing.
        if (adPlatform == ConstantConfig.adPlatformGdt) {
            Log.d(TAG, "toStartLoadAd: 优量汇");
            UnionManager.getInstance().setAdCallBack(new AdCallBack() {
                @Override
                public void onShowAdSuccess() {
                    if (mCallBack != null) {
                        mCallBack.onShowAdSuccess(adType);
                    }
                }

                @Override
                public void onShowAdFailed(String error) {
                    if (mCallBack != null) {
                        mCallBack.onShowAdFailed(error);
                    }
                }
            });
            if (adType == ConstantConfig.adTypeJiLi) {
                UnionManager.getInstance().startRewardAd(activity);
            }
            if (adType == ConstantConfig.adTypeInsert) {
                UnionManager.getInstance().startInsertAd(activity);
            }
        }
    }


    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance exactly once even when several threads call it.
     */
    private static class AdManagerHolder {
        public static final AdManager instance = new AdManager();
    }

}
