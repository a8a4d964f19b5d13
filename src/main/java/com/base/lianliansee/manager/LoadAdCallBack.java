/*
 * AdManager's result for a requested ad: success with its ad type, or an error text.
 */
package com.base.lianliansee.manager;

public interface LoadAdCallBack {

    void onShowAdSuccess(int adType);

    void onShowAdFailed(String error);
}
