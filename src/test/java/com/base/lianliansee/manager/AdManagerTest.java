/*
 * Robolectric tests for AdManager across two ad networks, with the network chosen by clicking a
 * label on a fresh SettingsActivity. Each test loads ad types into a MainActivity and reads the
 * outcome from a results list filled by the registered LoadAdCallBack. Event uploads are checked
 * on a MockWebServer bound to a fixed local port. After each request the main looper is idled, and
 * the helper checks that the loading dialog was closed, then resets dialog tracking so the next
 * check sees only new dialogs.
 */
package com.base.lianliansee.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.base.lianliansee.MainActivity;
import com.base.lianliansee.R;
import com.base.lianliansee.SettingsActivity;
import com.base.lianliansee.http.HttpManager;
import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final MockWebServer backend = new MockWebServer();
    private final List<String> results = new ArrayList<>();
    private Application app;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        backend.start(InetAddress.getByName("127.0.0.1"), 18080);
        // As after consent: HttpManager is ready before any ad is requested.
        HttpManager.getInstance().init(app);
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Outcomes are stored as "success <type>" or "failed <error>", which lets tests compare
        // whole strings such as "success 1".
        AdManager.getInstance().setLoadAdCallBack(new LoadAdCallBack() {
            @Override
            public void onShowAdSuccess(int adType) {
                results.add("success " + adType);
            }

            @Override
            public void onShowAdFailed(String error) {
                results.add("failed " + error);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Chooses the network as a user does, on the settings screen.
     */
    private void choose(int label) {
        // Each call builds a new SettingsActivity, so the choice must outlive that activity for
        // AdManager to use it.
        Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .findViewById(label).performClick();
    }

    private void request(int adType) {
        // Earlier outcomes are dropped so each request is judged on its own callbacks.
        results.clear();
        AdManager.getInstance().toStartLoadAd(game, adType);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String uploadedEvent() throws InterruptedException {
        // takeRequest returns null after five seconds without a request; getPath then throws and
        // the test fails.
        RecordedRequest event = backend.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/updateEventMethod", event.getPath());
        return event.getBody().readUtf8();
    }

    private static void assertLoadingCameAndWent() {
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        // Resetting makes the next getLatestDialog return only dialogs opened after this point.
        ShadowDialog.reset();
    }

    @Test
    public void gdtFailsBeforeItsSdkStartsThenShowsBothTypes() throws Exception {
        choose(R.id.tvGdt);
        request(ConstantConfig.adTypeJiLi);
        assertEquals(1, results.size());
        assertTrue(results.get(0).startsWith("failed "));
        // A failed show is still uploaded, with code 500.
        assertTrue(uploadedEvent().contains("\"code\":500"));
        assertLoadingCameAndWent();

        // Starting the GDT SDK turns the same request into a success.
        UnionManager.getInstance().init(app);
        request(ConstantConfig.adTypeJiLi);
        assertEquals("success 1", results.get(0));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // 12345 / 100000f is 0.12345, which "%.4f" shows as "0.1235".
        assertEquals(String.format("%.4f", 12345 / 100000f), toast.getText().toString());
        String event = uploadedEvent();
        assertTrue(event.contains("\"code\":0"));
        assertTrue(event.contains("\"adTypeName\":\"激励视频\""));
        assertLoadingCameAndWent();

        request(ConstantConfig.adTypeInsert);
        assertEquals("success 4", results.get(0));
        assertTrue(uploadedEvent().contains("\"adTypeName\":\"插屏广告\""));
        assertLoadingCameAndWent();

        request(ConstantConfig.adTypeBanner);
        assertTrue(results.isEmpty());
        // The banner type gives no callback and no upload within 500 ms.
        assertNull(backend.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void kuaishouCallsNothingBackBeforeInitThenShowsBothTypes() {
        choose(R.id.tvCsj);
        request(ConstantConfig.adTypeJiLi);
        // Before KsManager is set up, no callback of either kind arrives, unlike the GDT path
        // above, which reports a failure.
        assertTrue(results.isEmpty());

        KsManager.getInstance().doSDKInit(app);
        request(ConstantConfig.adTypeJiLi);
        assertEquals(List.of("success 1"), results);
        assertLoadingCameAndWent();

        request(ConstantConfig.adTypeInsert);
        assertEquals(List.of("success 4"), results);

        request(ConstantConfig.adTypeFeed);
        assertTrue(results.isEmpty());
        // Null also proves that neither the interstitial nor the feed request opened a dialog
        // after the reset at the rewarded step.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
