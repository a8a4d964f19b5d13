package com.base.lianliansee.manager;

/**
 * What KsManager and UnionManager report of the ad they show.
 */
public interface AdCallBack {

    void onShowAdSuccess();

    void onShowAdFailed(String error);
}
