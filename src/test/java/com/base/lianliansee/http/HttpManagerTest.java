/*
 * Tests HttpManager against a MockWebServer. Nothing goes out before init, each call POSTs JSON to
 * its own path with the device and app fields filled in, and replies reach the HttpCallBack
 * according to their code. Callbacks arrive on another thread, so they go into a blocking queue
 * that the test thread polls. Every request and reply wait is limited to five seconds, and a
 * missing one shows up as null.
 */
package com.base.lianliansee.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * HttpManager is one instance for this test JVM; the names keep the case before init first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HttpManagerTest {

    private final MockWebServer backend = new MockWebServer();
    /**
     * Passes results from the HTTP worker thread to the test thread.
     */
    private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
    private final HttpCallBack callback = new HttpCallBack() {
        @Override
        public void onSuccess(Object data, String msg) {
            replies.add("success " + data + " " + msg);
        }

        @Override
        public void failed(int code, String msg) {
            replies.add("failed " + code + " " + msg);
        }
    };
    private final HttpManager http = HttpManager.getInstance();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        backend.start(InetAddress.getByName("127.0.0.1"), 18080);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private JsonObject posted(String path) throws InterruptedException {
        // Null after five seconds without a request, which then fails at the method check.
        RecordedRequest request = backend.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals(path, request.getPath());
        return new Gson().fromJson(request.getBody().readUtf8(), JsonObject.class);
    }

    /**
     * Uses getConfigInfo only as a carrier to see how one reply body reaches the callback.
     */
    private String reply(String body) throws InterruptedException {
        backend.enqueue(new MockResponse().setBody(body));
        http.getConfigInfo(callback);
        return replies.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void checkDeviceSendsNothingBeforeInitThenPostsTheDevice() throws Exception {
        http.checkDevice(callback);
        // No request within 500 ms shows that checkDevice sends nothing until init has run.
        assertNull(backend.takeRequest(500, TimeUnit.MILLISECONDS));

        http.init(RuntimeEnvironment.getApplication());
        http.checkDevice(callback);
        JsonObject body = posted("/checkAdLoadMethod");
        assertEquals("device-1", body.get("androidId").getAsString());
        assertEquals("com.mtf.xxq", body.get("appId").getAsString());
    }

    @Test
    public void eachCallPostsItsJsonToItsPath() throws Exception {
        http.init(RuntimeEnvironment.getApplication());
        // Six replies for six calls: three event uploads, then config, amount and gold.
        for (int i = 0; i < 6; i++) {
            backend.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\"}"));
        }
        long before = System.currentTimeMillis();
        // Types 1 and 4 get their names from HttpManager, type 2 keeps the caller's name, and
        // appId is replaced each time; for example, type 4 posts 插屏广告 and com.mtf.xxq.
        for (int type : new int[] {1, 4, 2}) {
            EventBean event = new EventBean();
            event.setAdTypeValue(type);
            event.setAdTypeName("kept");
            event.setAppId("overwritten");
            http.toUploadEventInfo(event);
            JsonObject body = posted("/updateEventMethod");
            assertEquals("Android", body.get("osPlatform").getAsString());
            assertEquals("device-1", body.get("androidId").getAsString());
            assertEquals("com.mtf.xxq", body.get("appId").getAsString());
            assertEquals("消消球", body.get("appName").getAsString());
            assertEquals("com.mtf.xxq", body.get("pckName").getAsString());
            // createTime is set at upload, so it is at least the clock value read before the loop.
            assertTrue(body.get("createTime").getAsLong() >= before);
            assertEquals(type == 1 ? "激励视频" : type == 4 ? "插屏广告" : "kept",
                    body.get("adTypeName").getAsString());
        }

        http.getConfigInfo(callback);
        assertEquals("com.mtf.xxq", posted("/getConfigInfo").get("appId").getAsString());

        http.getAmountByDevice(callback);
        JsonObject amount = posted("/getIncomeByDevice");
        assertEquals("device-1", amount.get("androidId").getAsString());
        // dayTime is today's local date as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                amount.get("dayTime").getAsString());

        EventBean gold = new EventBean();
        gold.setAndroidId("device-1");
        gold.setCode(7);
        // updateGold posts the bean as given; the test sets only androidId and code.
        http.updateGold(gold, callback);
        JsonObject updated = posted("/updateGoldMethod");
        assertEquals("device-1", updated.get("androidId").getAsString());
        assertEquals(7, updated.get("code").getAsInt());
    }

    @Test
    public void repliesReachTheCallbackByCode() throws Exception {
        http.init(RuntimeEnvironment.getApplication());
        // Gson reads the data object into a map with the number 5 as a double, hence gold=5.0.
        assertEquals("success {gold=5.0} ok", reply("{\"code\":0,\"msg\":\"ok\",\"data\":{\"gold\":5}}"));
        // Code 0 without data is still a failure, reported as 500 结果为空.
        assertEquals("failed 500 结果为空", reply("{\"code\":0,\"msg\":\"ok\"}"));
        // A non-zero code passes through with the server's message.
        assertEquals("failed 3 bad device", reply("{\"code\":3,\"msg\":\"bad device\"}"));
        assertEquals("failed 500 结果为空", reply(""));
        // An HTTP 502 with an HTML body ends in the same 500 failure as an empty body.
        backend.enqueue(new MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>"));
        http.getConfigInfo(callback);
        assertEquals("failed 500 结果为空", replies.poll(5, TimeUnit.SECONDS));

        // With the server down the call fails to connect. Only the 500 prefix is checked because
        // the message comes from the connection failure.
        backend.shutdown();
        http.getAmountByDevice(callback);
        assertTrue(replies.poll(5, TimeUnit.SECONDS).startsWith("failed 500 "));
    }
}
