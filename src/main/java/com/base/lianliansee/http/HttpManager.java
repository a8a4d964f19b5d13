/*
 * Posts JSON to a backend for ad event reports, app config, a device's daily income, a device
 * check and gold updates. init has to run first, because it creates the OkHttpClient and Gson and
 * reads the Android ID that the request methods rely on. Each public method fills an EventBean,
 * serializes it with Gson and starts a thread that enqueues an OkHttp POST. The reply body is
 * parsed into a ResponseBean and turned into one HttpCallBack call, onSuccess or failed. That call
 * runs on an OkHttp background thread rather than the main thread.
 */
package com.base.lianliansee.http;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.base.lianliansee.manager.ConstantConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpManager {

    private static HttpManager instance = null;

    private OkHttpClient client;
    private Gson gson;

    // A system property points the calls at another server, e.g. a test server on this machine.
    private static final String baseUrl = System.getProperty("lianliansee.baseUrl", "https://api.example");

    /**
     * Each endpoint is joined to baseUrl once, when the class loads, so the lianliansee.baseUrl
     * property has to be set before HttpManager is first used; setting it later changes nothing.
     */
    private static final String uploadEventUrl = baseUrl + "/updateEventMethod";

    private static final String getConfigInfo = baseUrl + "/getConfigInfo";

    private static final String getIncomeByDevice = baseUrl + "/getIncomeByDevice";

    private static final String checkAdLoadMethod = baseUrl + "/checkAdLoadMethod";

    private static final String updateGoldUrl = baseUrl + "/updateGoldMethod";

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * Empty until init reads it. While it stays empty, checkDevice sends nothing and uploaded
     * events carry an empty ID.
     */
    private String androidId = "";

    public String getAndroidId() {
        return androidId;
    }

    public void init(Context context) {
        client = new OkHttpClient();
        gson = new Gson();

        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    //上传广告上报数据,无回调
    public void toUploadEventInfo(EventBean eventBean) {
        eventBean.setOsPlatform("Android");
        eventBean.setAndroidId(androidId);
        // App ID, app name and package name are fixed here and overwrite anything the caller set.
        // createTime is taken at upload, in milliseconds since the epoch.
        eventBean.setAppId("com.mtf.xxq");
        eventBean.setAppName("消消球");
        eventBean.setCreateTime(System.currentTimeMillis());
        eventBean.setPckName("com.mtf.xxq");
        // Only reward and interstitial ads get a name. Any other type keeps the adTypeName the
        // caller set.
        if (eventBean.getAdTypeValue() == ConstantConfig.adTypeJiLi) {
            eventBean.setAdTypeName("激励视频");
        }
        if (eventBean.getAdTypeValue() == ConstantConfig.adTypeInsert) {
            eventBean.setAdTypeName("插屏广告");
        }
        // Sent with no callback, so the server's reply is only logged and a failure never reaches
        // the caller.
        String json = gson.toJson(eventBean);
        sendPostRequest(json, uploadEventUrl);
    }

    public void getConfigInfo(HttpCallBack callback) {
        EventBean bean = new EventBean();
        bean.setAppId("com.mtf.xxq");
        String json = gson.toJson(bean);
        Log.d("xyc", "getConfigInfo: json=" + json);
        sendPostCallBack(json, getConfigInfo, callback);
    }

    public void getAmountByDevice(HttpCallBack callback) {
        EventBean bean = new EventBean();
        bean.setAndroidId(androidId);
        bean.setAppId("com.mtf.xxq");
        // The day string comes from the device clock through DateUtils with the yyyy-MM-dd
        // pattern, so the server is asked about the device's current day.
        bean.setDayTime(DateUtils.getFormatDayTime(System.currentTimeMillis(), "yyyy-MM-dd"));
        String json = gson.toJson(bean);
        Log.d("xyc", "getAmountByDevice: json=" + json);
        sendPostCallBack(json, getIncomeByDevice, callback);
    }

    public void checkDevice(HttpCallBack callback) {
        // Without an Android ID the method returns before any request and the callback is never
        // called, so a caller waiting on it gets no answer.
        if (androidId.equals("")) return;
        EventBean bean = new EventBean();
        bean.setAndroidId(androidId);
        bean.setAppId("com.mtf.xxq");
        String json = gson.toJson(bean);
        // Calls the three-argument overload on its own thread, the same thing sendPostCallBack
        // does.
        new Thread(() -> sendPostRequest(json, checkAdLoadMethod, callback)).start();
    }

    /**
     * The caller's bean is sent as given; unlike the event upload, no app or device fields are
     * filled in here.
     */
    public void updateGold(EventBean bean, HttpCallBack callback) {
        String json = gson.toJson(bean);
        sendPostCallBack(json, updateGoldUrl, callback);
    }

    /**
     * The null callback makes onResponse return right after logging, so replies to these
     * fire-and-forget calls are read and dropped.
     */
    private void sendPostRequest(String json, String url) {
        new Thread(() -> sendPostRequest(json, url, null)).start();
    }

    private void sendPostCallBack(String json, String url, HttpCallBack back) {
        new Thread(() -> sendPostRequest(json, url, back)).start();
    }

    /**
     * Runs on the thread its callers start, but enqueue hands the call to OkHttp's dispatcher, so
     * this method returns at once and the reply arrives later on another thread.
     */
    private void sendPostRequest(String json, String url, final HttpCallBack callback) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, json);
        Log.d("xyc", "sendPostRequest: 11");
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // A network error reaches the callback as failed(500, the error's message).
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Handle failure
                Log.d("xyc", "onFailure: e=" + e.getMessage());
                if (callback != null) {
                    callback.failed(500, e.getMessage());
                }
            }

            // The body is read before the callback check, so it is consumed and closed on every
            // reply, including replies no caller waits for.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Handle response
                String body = response.body().string();
                Log.d("xyc", "onResponse: response=" + body);
                if (callback == null) return;
                ResponseBean responseBean = null;
                try {
                    responseBean = gson.fromJson(body, ResponseBean.class);
                } catch (JsonParseException e) {
                    // Left null: an error page is handled as an empty reply below.
                }
                // An empty or non-JSON reply, and code 0 with null data, become failed(500, ...).
                // Code 0 with data is success. Any other code is passed on with the server's msg.
                if (responseBean == null) {
                    callback.failed(500, "结果为空");
                } else if (responseBean.getCode() == 0) {
                    if (responseBean.getData() == null) {
                        callback.failed(500, "结果为空");
                    } else {
                        callback.onSuccess(responseBean.getData(), responseBean.getMsg());
                    }
                } else {
                    callback.failed(responseBean.getCode(), responseBean.getMsg());
                }
            }
        });
    }
}
