/*
 * Drives SplashActivity under Robolectric through each way it can be launched: the first-launch
 * agreement and permission dialogs, a later plain launch, and launches from a view link, a push
 * extra and an index extra. Every case calls launch(), which runs the activity to resumed and
 * drains the main looper so that posted dialogs and starts have already happened. The test then
 * reads the started intents back from the shadow activity. The agreement lives in shared
 * preferences and carries from launch to launch within a test method, so the steps inside each
 * method depend on their order.
 */
package cn.com.elrotor.mobile.wxhn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Looper;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;
import cn.com.elrotor.xhncloud.xinlusong.R;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Key the splash stores the agreement under; tests write it directly through
     * SharedPreferencesTools to start a launch in either state.
     */
    private static final String PRIVACY_POLICY_PREF_KEY = "privacy_policy_pref_key";

    @Before
    public void setUp() {
        // SplashActivity reads this static flag, and a MainActivityV2 left from an earlier test
        // would make the splash finish without starting anything, as the second half of
        // laterLaunchStartsMainActivityAndTheSplashFinishes shows.
        BaseApplication.isMainActivityInTask = false;
        // The platform's definition of the dangerous permission that the app requests.
        PermissionInfo storage = new PermissionInfo();
        storage.name = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        storage.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        // Registered on the shadow package manager so that the storage permission has a definition
        // when the splash and Dexter look it up.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(storage);
    }

    private static ActivityController<SplashActivity> launch(Intent intent) {
        // setup() runs create, start, resume and visible; the idle that follows runs what those
        // steps posted to the main looper, such as a dialog or the start of the next activity.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static Intent launcherIntent() {
        // The manifest's launcher entry, which these tests expect to be SplashActivity.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Takes the latest dialog to be the agreement AlertDialog; button is one of the
     * DialogInterface.BUTTON_* constants, and the idle runs whatever the click posted.
     */
    private static void answerAgreement(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pressPermissionButton() {
        // The permission dialog is a custom layout, so its button is found by view id rather than
        // as a dialog button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_permissions).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(ActivityController<?> controller, Class<?> expected) {
        // getNextStartedActivity removes and returns the most recently started intent, so repeated
        // calls walk the starts from last to first.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstLaunchAsksForTheAgreementThenThePermissions() {
        // Cancel: a toast, and the splash closes without storing anything.
        ActivityController<SplashActivity> splash = launch(launcherIntent());
        // With nothing stored under the key, the agreement dialog shows as soon as the launch
        // settles.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        answerAgreement(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(string(R.string.privacy_policy_enable_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.get().isFinishing());
        // Still false: the cancel left the key unset, so the next launch counts as a first launch
        // again.
        assertFalse(SharedPreferencesTools.getCommonDataBoolean(PRIVACY_POLICY_PREF_KEY, false));

        // Agree, then deny the permission that Dexter asks for: the launch still goes on.
        splash = launch(launcherIntent());
        answerAgreement(DialogInterface.BUTTON_POSITIVE);
        assertTrue(SharedPreferencesTools.getCommonDataBoolean(PRIVACY_POLICY_PREF_KEY, false));
        pressPermissionButton();
        // Dexter asks from its own activity; Robolectric records the start but doesn't run it, so
        // the test builds it from the captured intent.
        Intent ask = nextStarted(splash, DexterActivity.class);
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // One result for the one requested permission, matching the single entry checked above.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(string(R.string.app_permission_denied), ShadowToast.getTextOfLatestToast());
        nextStarted(splash, MainActivityV2.class);
        // Not finishing yet; the splash closes only from onStop, as the later-launch test shows.
        assertFalse(splash.get().isFinishing());

        // A first launch whose permissions are granted stores that and goes on as well.
        SharedPreferencesTools.setCommonDataBoolean(PRIVACY_POLICY_PREF_KEY, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash = launch(launcherIntent());
        answerAgreement(DialogInterface.BUTTON_POSITIVE);
        pressPermissionButton();
        // Pressing the button with the permission already held reports success by toast.
        assertEquals(string(R.string.app_permission_setting_success), ShadowToast.getTextOfLatestToast());
        nextStarted(splash, MainActivityV2.class);

        // Once granted, a first launch goes on without the permission dialog.
        SharedPreferencesTools.setCommonDataBoolean(PRIVACY_POLICY_PREF_KEY, false);
        // The grant from above still holds, so only the agreement dialog appears before
        // MainActivityV2 is started.
        splash = launch(launcherIntent());
        answerAgreement(DialogInterface.BUTTON_POSITIVE);
        nextStarted(splash, MainActivityV2.class);
    }

    @Test
    public void laterLaunchStartsMainActivityAndTheSplashFinishes() {
        // A stored agreement skips both dialogs.
        SharedPreferencesTools.setCommonDataBoolean(PRIVACY_POLICY_PREF_KEY, true);
        ActivityController<SplashActivity> splash = launch(launcherIntent());
        assertNull(ShadowDialog.getLatestDialog());
        Intent main = nextStarted(splash, MainActivityV2.class);
        // The default of true makes these pass only when the extras are present and set to false.
        assertFalse(main.getBooleanExtra("isFromScheme", true));
        assertFalse(main.getBooleanExtra("isFromPush", true));
        assertFalse(main.hasExtra("index"));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
        // Finished from onStop, once the main screen hides it.
        assertFalse(splash.get().isFinishing());
        // Pausing and stopping stands in for the main screen covering the splash.
        splash.pause().stop();
        assertTrue(splash.get().isFinishing());

        // With MainActivityV2 already in the task nothing is started and the splash finishes.
        ActivityController<MainActivityV2> running = Robolectric.buildActivity(MainActivityV2.class, main).setup();
        splash = launch(launcherIntent());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertTrue(splash.get().isFinishing());
        // Destroying it clears the static flag again, which the assertion confirms, so later
        // launches aren't affected.
        running.pause().stop().destroy();
        assertFalse(BaseApplication.isMainActivityInTask);
    }

    @Test
    public void linkPushAndShortcutLaunchesOpenWhatTheyName() {
        // The stored agreement lets each launch go straight to routing.
        SharedPreferencesTools.setCommonDataBoolean(PRIVACY_POLICY_PREF_KEY, true);
        String page = "https://example.org/news/1";

        // Uri.encode escapes the page's ':' and '/' so it travels as one url query value; the
        // splash must hand on the decoded original, which the assertion compares.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xinlusong://open?url=" + Uri.encode(page)));
        // The manifest's view filter for this scheme must resolve to SplashActivity, or a real
        // link would never reach it.
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        ActivityController<SplashActivity> splash = launch(link);
        // The most recently started activity comes first.
        assertEquals(page, nextStarted(splash, WebPageActivity.class).getStringExtra("url"));
        // MainActivityV2 is started first and marked isFromScheme, with WebPageActivity started on
        // top of it.
        assertTrue(nextStarted(splash, MainActivityV2.class).getBooleanExtra("isFromScheme", false));
        assertFalse(splash.get().isFinishing());

        // A link with no url parameter starts only MainActivityV2, and the splash finishes at
        // once.
        splash = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xinlusong://open")));
        nextStarted(splash, MainActivityV2.class);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertTrue(splash.get().isFinishing());

        // The message extra is JSON whose body.url is the page; the title extra is passed on to
        // the web page.
        Intent push = launcherIntent().putExtra("umeng_message", "{\"body\":{\"url\":\"" + page + "\"}}")
                .putExtra("umeng_message_title", "Title");
        splash = launch(push);
        Intent web = nextStarted(splash, WebPageActivity.class);
        assertEquals(page, web.getStringExtra("url"));
        assertEquals("Title", web.getStringExtra("title"));
        assertTrue(nextStarted(splash, MainActivityV2.class).getBooleanExtra("isFromPush", false));
        assertFalse(splash.get().isFinishing());

        // A message that isn't JSON falls back to a plain main launch, and the splash finishes.
        splash = launch(launcherIntent().putExtra("umeng_message", "not a message"));
        nextStarted(splash, MainActivityV2.class);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertTrue(splash.get().isFinishing());

        // The index extra is passed on as an int; the default of -1 would show it missing.
        splash = launch(launcherIntent().putExtra("index", 2));
        assertEquals(2, nextStarted(splash, MainActivityV2.class).getIntExtra("index", -1));
        assertFalse(splash.get().isFinishing());
    }
}
