/*
 * Robolectric tests of the settings screen. The first open marks tvCsj and stores ks under
 * ad_type. A tap on tvGdt stores gdt, and the next open restores it. The two rows start the pages
 * that load the policy and agreement URLs. Each test gets a fresh application, so a choice stored
 * in one test does not carry over to another.
 */
package com.base.lianliansee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.base.lianliansee.utils.MmKvManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Clicks the view and pops the next started intent. A click that starts nothing gives null,
     * and the test then ends in a NullPointerException.
     */
    private static String opened(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void assertLoads(Class<? extends Activity> page, String url) {
        // Builds the page on its own instead of following the intent, then checks the shadow
        // WebView's last loaded URL and that JavaScript is on.
        WebView web = Robolectric.buildActivity(page).setup().get().findViewById(R.id.protocol);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void firstOpenSelectsKuaishouAndShowsTheVersion() {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.tvCsj).isSelected());
        assertFalse(activity.findViewById(R.id.tvGdt).isSelected());
        // Merely opening the screen writes the default ks, before any tap.
        assertEquals("ks", MmKvManager.getInstance().getStringData("ad_type"));
        assertEquals("v1.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void switchingToGdtIsKeptAndRestoredOnTheNextOpen() {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.tvGdt).performClick();
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.tvGdt).isSelected());
        assertFalse(activity.findViewById(R.id.tvCsj).isSelected());
        assertEquals("gdt", MmKvManager.getInstance().getStringData("ad_type"));

        // A second build of the screen reads the stored gdt back instead of the ks default.
        Activity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(reopened.findViewById(R.id.tvGdt).isSelected());
        assertEquals("gdt", MmKvManager.getInstance().getStringData("ad_type"));

        // Tapping tvCsj writes ks again, so both directions of the switch are stored.
        reopened.findViewById(R.id.tvCsj).performClick();
        assertTrue(reopened.findViewById(R.id.tvCsj).isSelected());
        assertEquals("ks", MmKvManager.getInstance().getStringData("ad_type"));
    }

    @Test
    public void rowsOpenThePolicyAndTheAgreementWhichLoadTheirPages() {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(PrivacyActivity.class.getName(), opened(activity, R.id.rlPrivate));
        assertEquals(ProtocolActivity.class.getName(), opened(activity, R.id.rlUser));
        assertLoads(PrivacyActivity.class, "https://www.policy-host.example/policy.html");
        assertLoads(ProtocolActivity.class, "https://www.policy-host.example/agreement.html");
    }
}
