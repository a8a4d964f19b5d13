package com.base.lianliansee.utils;

/**
 * The choices of the protocol dialog (DialogUtils.showProtocolDialog).
 */
public interface OnClickCallback {

    void confirmClick();

    void cancelClick();

    void protocolClick();

    void privacyClick();
}
