/*
 * Robolectric tests for the launcher screen, StartActivity, and for the consent dialog it shows on
 * first start. setUp registers the raw background track with the MediaPlayer shadow and captures
 * the player the activity creates. It also seeds ANDROID_ID. Every test goes through launch(),
 * which resolves the activity from the manifest's launch intent and runs it to resumed. Tests then
 * act on the latest dialog or on views, and idle the main looper before checking results. Consent
 * is read back through the first-start preference, with true as the default.
 */
package com.base.lianliansee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.lianliansee.http.HttpManager;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private Application app;
    private MediaPlayer music;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The host's part: Robolectric's MediaPlayer plays only sources it has been told about.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + app.getPackageName() + "/" + R.raw.init_bg), new ShadowMediaPlayer.MediaInfo(100, 0));
        // The listener keeps the last MediaPlayer created, so music is the player the activity
        // made and the state checks below read its shadow.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
        // ANDROID_ID is seeded so a test can compare it with what HttpManager later reports.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    /**
     * Starts the app as a launcher does: the activity is the manifest's MAIN/LAUNCHER entry.
     */
    private ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // This is null if the manifest declares no MAIN/LAUNCHER activity; the next line would
        // then throw and fail the test. setup() drives the activity through create, start and
        // resume, so the first-start dialog is already up on return.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    private boolean firstStart() {
        // A missing preference counts as a first start, because the default is true; only consent
        // writes false.
        return app.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE).getBoolean("FIRST_START", true);
    }

    @Test
    public void launcherOpensFullScreenStartWithPulseAndLoopingMusic() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        Activity activity = controller.get();
        assertTrue(activity instanceof StartActivity);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.findViewById(R.id.iv_main_title).isShown());
        assertTrue(activity.findViewById(R.id.ivShowAge).isShown());
        assertTrue(activity.findViewById(R.id.llSettings).isShown());
        assertNotNull(activity.findViewById(R.id.btn_main_play).getAnimation());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
        assertTrue(music.isLooping());

        View decor = activity.getWindow().getDecorView();
        // System UI flags are cleared by hand, so the check after pause and resume proves the
        // activity applies hide-navigation again when it resumes.
        decor.setSystemUiVisibility(0);
        controller.pause().resume();
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);

        controller.pause().stop().destroy();
        // END is the state after release(), so destroying the activity must release the looping
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void agreeStoresConsentAndInitializesAndLaterLaunchesSkipTheDialog() throws Exception {
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, such as saving consent and starting the SDKs,
        // before the asserts read its effects.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(firstStart());
        assertEquals("device-1", HttpManager.getInstance().getAndroidId());
        assertNotNull(KsAdSDK.getLoadManager());
        assertTrue(GDTAdSdk.isStarted());

        // A second ID shows the value is read again on each launch rather than kept from the first
        // one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        launch();
        // The same instance means the second launch opened no new dialog, because consent was
        // already stored.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("device-2", HttpManager.getInstance().getAndroidId());
    }

    @Test
    public void disagreeClosesTheScreenAndTheDialogComesBack() throws Exception {
        Activity activity = launch().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Disagreeing finishes the screen without writing the preference, so the next launch
        // counts as a first start again.
        assertTrue(firstStart());

        launch();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void dialogLinksOpenAgreementAndPolicyAndLeaveItOpen() throws Exception {
        Activity activity = launch().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The message must carry exactly two clickable spans: the first opens the agreement and
        // the second the policy.
        ClickableSpan[] links = ((Spanned) message.getText())
                .getSpans(0, message.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(message);
        assertEquals(ProtocolActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(message);
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void ageIconShowsTheAgeTip() throws Exception {
        Activity activity = launch().get();
        activity.findViewById(R.id.ivShowAge).performClick();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        assertEquals("适龄提示", shadowOf(tip).getTitle().toString());
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isShowing());
    }

    @Test
    public void playAndSettingsOpenTheirScreens() throws Exception {
        Activity activity = launch().get();
        activity.findViewById(R.id.btn_main_play).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        // Building MainActivity from the captured intent checks that the game screen accepts it
        // and does not finish at once.
        assertFalse(Robolectric.buildActivity(MainActivity.class, game).setup().get().isFinishing());

        activity.findViewById(R.id.llSettings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
