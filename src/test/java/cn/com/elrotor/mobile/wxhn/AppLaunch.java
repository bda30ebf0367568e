/*
 * Drives two complete launches in one Robolectric process. The first goes through the agreement,
 * the permission prompt and the welcome until the fetched ad list is saved. The second resets
 * WelcomeInstance and reruns the application's onCreate, so the saved ads and the downloaded video
 * are used. print writes each screen's visible text to the console and saves its drawing as a
 * numbered PNG. settle advances the main looper's clock, and waitUntil gives the background io
 * threads real time to finish.
 */
package cn.com.elrotor.mobile.wxhn;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.basicdata.welcome.DownloadManager;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeVideo;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.xhncloud.xinlusong.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The README's start command: launches the app under Robolectric as a new user would, then once
 * more, against the backend's stand-in on this machine, printing each screen and saving its picture
 * under target/launch/. Not a test of the build (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {
    /**
     * Output folder for the PNGs; pictureCount numbers them in order, starting at 1.
     */
    private final File pictures = new File("target/launch");
    private int pictureCount;

    @Test
    public void launchTwice() throws Exception {
        pictures.mkdirs();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The device defines the storage permission as dangerous; the user grants it when asked.
        PermissionInfo storage = new PermissionInfo();
        storage.name = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        storage.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        // Without this entry getPermissionInfo throws for the permission and DexterExt skips it,
        // so nothing would be asked.
        shadowOf(app.getPackageManager()).addPermissionInfo(storage);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        System.out.println("== First launch");
        // setup drives the activity through create, start and resume; settle then runs the
        // main-looper tasks those steps posted.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        settle(100);
        // getLatestDialog returns the last dialog shown, here the agreement; the cast relies on it
        // being an AlertDialog.
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        print("Agreement dialog", agreement.getWindow().getDecorView());
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        Dialog permissions = ShadowDialog.getLatestDialog();
        print("Permission dialog", permissions.getWindow().getDecorView());
        // The permission is granted before the click, so the request that the button starts finds
        // it already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.findViewById(R.id.btn_get_permissions).performClick();
        settle(100);
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        ActivityController<MainActivityV2> main = openMain(splash);
        // The welcome fragment is removed from fl_welcome when the welcome ends, so its absence
        // means the main content is showing.
        waitUntil(() -> main.get().getSupportFragmentManager().findFragmentById(R.id.fl_welcome) == null, 5000);
        print("Main screen after the welcome", main.get().getWindow().getDecorView());
        // Waits for WelcomeInstance's onNext to store the fetched list, which the second launch
        // reads when it creates the instance.
        waitUntil(() -> !SharedPreferencesTools.getCommonDataString("pref_key_welcome_ads", "").isEmpty(), 10000);
        main.pause().stop().destroy();

        System.out.println("== Second launch");
        // Clears the WelcomeInstance singleton and reruns onCreate, so the next getInstance
        // rereads the saved list as a fresh process would.
        newProcess(app);
        for (Welcome_ad ad : WelcomeInstance.getInstance(app).getAds()) {
            if (ad.type == 3) {
                WelcomeVideo video = GsonUtils.fromLocalJson(ad.videoJson, WelcomeVideo.class);
                // The download runs on an io thread, so this waits in real time for the renamed
                // file to appear.
                waitUntil(() -> DownloadManager.Companion.getCachedVideoPath(video.videoUrl) != null, 10000);
                // Registers the cached file with the shadow media player, so playback reports the
                // ad's length with no preparation delay and signals the start of rendering 40 ms
                // in. For example, a videoduration of 5 gives 5000 ms.
                ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((int) video.videoduration * 1000, 0);
                info.scheduleInfoAtOffset(40, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(DownloadManager.Companion.getCachedVideoPath(video.videoUrl)), info);
            }
        }
        // The countdown ring advances only with the clock, as on a device.
        ShadowChoreographer.setPaused(true);
        splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        ActivityController<MainActivityV2> second = openMain(splash);
        ViewFlipper flipper = second.get().findViewById(R.id.vf_main);
        // Waits until the flipper moves past its first child or the welcome has already ended.
        waitUntil(() -> flipper.getDisplayedChild() != 0
                || second.get().getSupportFragmentManager().findFragmentById(R.id.fl_welcome) == null, 5000);
        settle(1000);
        // The array is indexed by the flipper's displayed child, so 0, 1 and 2 name the launch
        // view, the static image and the video.
        print("Welcome ad (" + new String[]{"launch view", "static image", "video"}[flipper.getDisplayedChild()] + ")",
                second.get().getWindow().getDecorView());
        waitUntil(() -> second.get().getSupportFragmentManager().findFragmentById(R.id.fl_welcome) == null, 10000);
        print("Main screen after the welcome", second.get().getWindow().getDecorView());
    }

    private ActivityController<MainActivityV2> openMain(ActivityController<SplashActivity> splash) throws Exception {
        // The splash activity has started the main activity, and its intent is reused so the main
        // activity gets the same extras.
        Intent intent = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("Splash started " + intent.getComponent().getShortClassName());
        ActivityController<MainActivityV2> main = Robolectric.buildActivity(MainActivityV2.class, intent).setup();
        // The splash is paused and stopped only after the main activity is set up, the order the
        // system uses when one activity covers another.
        splash.pause().stop();
        System.out.println("Splash finished: " + splash.get().isFinishing());
        print("Main screen with the welcome screen", main.get().getWindow().getDecorView());
        return main;
    }

    private static void newProcess(BaseApplication app) throws Exception {
        Field instance = WelcomeInstance.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the receiver passed is null.
        instance.set(null, null);
        app.onCreate();
    }

    private void print(String screen, View root) throws Exception {
        // Lets pending layout and frame work run before the tree is read and drawn.
        settle(20);
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println(screen + ":" + text);
        // The root must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(pictures, ++pictureCount + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file);
    }

    private static void collectText(View view, StringBuilder text) {
        // Views that are not VISIBLE are skipped together with their children, so only visible
        // text is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  [").append(((TextView) view).getText().toString().replace("\n", " ")).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Reads only the child the flipper shows. For example, while child 1 is displayed, the
            // launch view's text is left out.
            if (group instanceof ViewFlipper) {
                collectText(((ViewFlipper) group).getCurrentView(), text);
                return;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }

    private static void settle(long millis) {
        // Advances the main looper's clock by millis and runs every task that falls due in that
        // time, so animations and countdowns move forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        // Each round advances the looper clock by 20 ms and sleeps 20 ms of real time, so both
        // main-thread work and background threads move forward. On timeout it simply returns, and
        // the next step prints whatever state it finds.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            settle(20);
            Thread.sleep(20);
        }
    }
}
