/*
 * Checks what XApplication sets up when it starts: the BaseApplication statics and foreground
 * tracking, the QbSdk sensitive-API switch that depends on the splash agreement, the file logger
 * that starts disabled with a fixed line format, and the exported WXEntryActivity. Robolectric
 * creates the application from the manifest before each test, so values checked right away come
 * from that first onCreate. Tests that need onCreate to see changed state set that state first and
 * then call onCreate themselves.
 */
package cn.com.elrotor.mobile.wxhn.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.wxhn.SplashActivity;
import cn.com.elrotor.mobile.wxhn.push.MiPushActivity;
import cn.com.elrotor.xhncloud.xinlusong.R;
import cn.com.elrotor.xhncloud.xinlusong.wxapi.WXEntryActivity;

import com.bosphere.filelogger.FL;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void startFillsTheHandlersStaticsAndWatchesTheForeground() {
        // The cast, together with the instanceof check, confirms that the manifest names
        // XApplication as a subclass of BaseApplication.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertTrue(app instanceof XApplication);
        assertSame(app, BaseApplication.INSTANCE);
        // Build values compared as literals, so a version change must update them here too.
        assertEquals(2022050601, BaseApplication.sAppVersionCode);
        assertEquals("3.1.0", BaseApplication.sAppVersionName);
        assertEquals(app.getString(R.string.application_name), BaseApplication.sAppName);

        // Ignored activities don't bring the app to the foreground; others do until they stop.
        Robolectric.buildActivity(MiPushActivity.class).setup();
        assertFalse(ForegroundManager.getInstance().isForeground());
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ForegroundManager.getInstance().isForeground());
        // Stopping the only counted activity returns the app to the background.
        other.pause().stop();
        assertFalse(ForegroundManager.getInstance().isForeground());
    }

    @Test
    public void x5SensitiveApiIsOffUntilTheSplashHasStoredTheAgreement() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Reset so that the assertion sees what onCreate wrote rather than a value left over from
        // earlier.
        QbSdk.sensitiveApiDisabled = false;
        // No agreement is stored yet in this test, so onCreate turns the sensitive API off.
        app.onCreate();
        assertTrue(QbSdk.sensitiveApiDisabled);

        Robolectric.buildActivity(SplashActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        QbSdk.sensitiveApiDisabled = false;
        // This second onCreate reads the stored agreement and leaves the sensitive API on.
        app.onCreate();
        assertFalse(QbSdk.sensitiveApiDisabled);
    }

    @Test
    public void fileLoggerIsSetUpDisabledWithTheLogFormat() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "xhn");
        app.onCreate();
        FL.i("tag", "disabled");
        // The directory is either absent or empty, since a disabled logger writes nothing.
        assertFalse(dir.exists() && dir.list().length > 0);

        // Enabled for one line only, and switched off again in finally so logging stays off even
        // if the call throws.
        FL.setEnabled(true);
        try {
            FL.i("tag", "hello");
        } finally {
            FL.setEnabled(false);
        }
        // The logger writes one file per day under the directory, named by the current date plus
        // ".txt".
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt");
        String line = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        // Expected layout: month-day, time with milliseconds, two numbers joined by a dash, then
        // level/tag: message. Passing the line as the message shows the actual text when it
        // doesn't match.
        assertTrue(line, line.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} \\d+-\\d+ I/tag: hello"));
    }

    @Test
    public void weChatEntryOpensUnderItsFullNameAndCloses() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Named by string under the xinlusong package rather than the application's code package,
        // so the manifest entry is checked under that exact name.
        Intent intent = new Intent().setClassName(app, "cn.com.elrotor.xhncloud.xinlusong.wxapi.WXEntryActivity");
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertNotNull(info);
        assertTrue(info.exported);

        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // With no extras to handle, the entry activity finishes during setup.
        assertTrue(entry.isFinishing());
    }
}
