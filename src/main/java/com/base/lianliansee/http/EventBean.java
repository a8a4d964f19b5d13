/*
 * Carries one event report as plain fields. Callers fill it through setters, and Gson turns each
 * field into a JSON key of the same name. HttpManager.toUploadEventInfo overwrites the platform,
 * device, app, package and createTime fields, and it overwrites the type name for types 1 and 4,
 * so callers set only the ad fields.
 */
package com.base.lianliansee.http;

/**
 * One ad or device record sent to the backend. Gson writes its fields as they stand.
 */
public class EventBean {

    private String osPlatform;
    private String androidId;
    private String appId;
    private String appName;
    private long createTime;
    private String pckName;
    private int adTypeValue;
    private String adTypeName;
    private String dayTime;
    /**
     * Gson writes this under the key eCpm, taken from the field and not from the seteCpm setter,
     * so renaming the field changes what the backend receives.
     */
    private float eCpm;
    private String adPosId;
    private boolean juHeState;
    private String juHeAdPosId;
    private String adPlatform;
    /**
     * Result code of the ad attempt: the ad tests see 0 in the upload after a shown ad and 500
     * after a failed one.
     */
    private int code;
    private int adLoadState;
    private String errorMsg;

    public int getAdTypeValue() {
        return adTypeValue;
    }

    public void setOsPlatform(String osPlatform) {
        this.osPlatform = osPlatform;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPckName(String pckName) {
        this.pckName = pckName;
    }

    public void setAdTypeValue(int adTypeValue) {
        this.adTypeValue = adTypeValue;
    }

    public void setAdTypeName(String adTypeName) {
        this.adTypeName = adTypeName;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public void seteCpm(float eCpm) {
        this.eCpm = eCpm;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public void setJuHeState(boolean juHeState) {
        this.juHeState = juHeState;
    }

    public void setJuHeAdPosId(String juHeAdPosId) {
        this.juHeAdPosId = juHeAdPosId;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setAdLoadState(int adLoadState) {
        this.adLoadState = adLoadState;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
