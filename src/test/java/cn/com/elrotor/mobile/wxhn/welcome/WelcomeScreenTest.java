/*
 * Runs the welcome screen of MainActivityV2, and the Java WelcomeFragment, against a MockWebServer
 * on a fixed local port. The server answers ad requests with the adsAnswer field and serves files
 * from stubs/backend/data. Each test begins with firstLaunch, which clears the stored ads,
 * launches once so the app fetches and stores the answer, then resets the WelcomeInstance
 * singleton so the next launch reads those stored ads like a new process. Network and download
 * threads run in real time beside Robolectric's fake looper clock, so waitUntil advances both
 * together until a condition holds.
 */
package cn.com.elrotor.mobile.wxhn.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.basicdata.welcome.DownloadManager;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.wxhn.main.interfaces.IMainActivity;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;
import cn.com.elrotor.xhncloud.xinlusong.R;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The welcome screen from MainActivityV2, with the backend answered by a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {
    /**
     * The port must match the one passed to server.start; the ad JSON below points at files on
     * this address.
     */
    private static final String BASE = "http://127.0.0.1:8808";
    private static final String LANDING = BASE + "/files/landing.html";
    /**
     * An image ad of type 0 with a landing link, an empty videoJson and a tag that the screen
     * displays.
     */
    private static final String STATIC_AD = "{\"ImageUrl\":\"" + BASE + "/files/ad_image.png\",\"url\":\"" + LANDING
            + "\",\"type\":0,\"videoJson\":\"\",\"tag\":\"广告\"}";
    private static final String VIDEO_URL = BASE + "/files/ad_video.mp4";
    /**
     * A type 3 ad whose videoJson is itself a JSON string, hence the double escaping: \" in the
     * outer JSON decodes to the quotes of the inner object, which holds videoUrl, muted 1 and
     * videoduration 2.
     */
    private static final String VIDEO_AD = "{\"ImageUrl\":\"\",\"url\":\"\",\"type\":3,\"tag\":\"视频广告\",\"videoJson\":"
            + "\"{\\\"videoUrl\\\":\\\"" + VIDEO_URL + "\\\",\\\"muted\\\":1,\\\"videoduration\\\":2}\"}";

    private MockWebServer server;
    /**
     * volatile because the dispatcher reads it on the server's thread while the tests change it on
     * the test thread.
     */
    private volatile String adsAnswer = "[]";

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Any path with this prefix, query included, gets the current answer.
                if (path.startsWith("/welcome/ads")) {
                    return new MockResponse().setBody(adsAnswer);
                }
                // "/files/name" maps to stubs/backend/data/name, relative to the working
                // directory; any other path or a missing file gets a 404, which the missing-image
                // test relies on.
                File file = new File("stubs/backend/data", path.replace("/files/", ""));
                if (!path.startsWith("/files/") || !file.isFile()) {
                    return new MockResponse().setResponseCode(404);
                }
                try {
                    return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                } catch (Exception e) {
                    // dispatch can't throw checked exceptions, so a read failure is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 8808);
        BaseApplication.isMainActivityInTask = false;
        // Clears any WelcomeInstance left by an earlier test.
        newProcess();
        // Animations advance only with the clock, as on a device.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The WelcomeInstance of a new process: the next launch reads what the last one stored. */
    private static void newProcess() throws Exception {
        // The private static instance field is set to null, so the next getInstance builds a fresh
        // object from what is stored.
        Field instance = WelcomeInstance.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // A 15-second real-time cap, so that a condition that never holds fails the test instead
        // of hanging it.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            // idleFor moves the fake looper clock on by 20 ms and runs what falls due; the sleep
            // gives the server and download threads real time. Each pass advances both clocks by
            // the same amount.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static boolean welcomeShown(ActivityController<MainActivityV2> main) {
        // The welcome is showing while a fragment sits in fl_welcome.
        return main.get().getSupportFragmentManager().findFragmentById(R.id.fl_welcome) != null;
    }

    /**
     * A first launch, or one with no stored ads: the welcome ends at once and the ads are fetched
     * for the next launch.
     */
    private ActivityController<MainActivityV2> firstLaunch(String answer) throws Exception {
        adsAnswer = answer;
        // An empty stored value makes this a launch with no ads, so the welcome ends at once.
        SharedPreferencesTools.setCommonDataString("pref_key_welcome_ads", "");
        newProcess();
        // Counting first means the wait below needs a new request from this launch.
        int requests = server.getRequestCount();
        ActivityController<MainActivityV2> main = Robolectric.buildActivity(MainActivityV2.class).setup();
        waitUntil(() -> !welcomeShown(main) && server.getRequestCount() > requests);
        // Waits until the fetched answer is stored; even "[]" counts, since its length is 2.
        waitUntil(() -> SharedPreferencesTools.getCommonDataString("pref_key_welcome_ads", "").length() > 0);
        main.pause().stop().destroy();
        // Reset again so the caller's next launch reloads the ads that were just stored.
        newProcess();
        return main;
    }

    @Test
    public void firstLaunchGoesToMainAndFetchesTheAdsWithTheAppsValues() throws Exception {
        // These values come back as the query parameters checked below.
        BaseNetworkApi.init("ua-key", "app-id", "3.1.0");
        firstLaunch("[" + STATIC_AD + "," + VIDEO_AD + "]");
        assertFalse(SharedPreferencesTools.getIsFirst());
        // The server is new for each test, so this is the first request of this test, the fetch
        // from firstLaunch.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/welcome/ads?appid=app-id&ua=ua-key&version=3.1.0", request.getPath());
        // The video is downloaded into the cache in the background after the ads are stored.
        waitUntil(() -> DownloadManager.Companion.getCachedVideoPath(VIDEO_URL) != null);
        assertEquals(2, WelcomeInstance.getInstance(RuntimeEnvironment.getApplication()).getAds().size());
    }

    @Test
    public void laterLaunchShowsAStaticAdThatCanBeSkippedOrOpened() throws Exception {
        firstLaunch("[" + STATIC_AD + "]");

        ActivityController<MainActivityV2> main = Robolectric.buildActivity(MainActivityV2.class).setup();
        ViewFlipper flipper = main.get().findViewById(R.id.vf_main);
        // Child 1 of the flipper is the image ad; the other tests show child 2 for a video ad and
        // child 0 when there is none.
        waitUntil(() -> flipper.getDisplayedChild() == 1);
        TextView tag = main.get().findViewById(R.id.tv_welcome_video_ad);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("广告", tag.getText().toString());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.fl_count_down_middle).getVisibility());
        // The ring's first frame, then half its three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TextView ring = main.get().findViewById(R.id.tv_count_down_middle);
        // 1520 ms into the three-second ring, its label ends with 2.
        assertEquals("跳过\n2", ring.getText().toString());
        main.get().findViewById(R.id.fl_count_down_middle).performClick();
        // Effectively final copy for the lambda, since main is reassigned below.
        ActivityController<MainActivityV2> skipped = main;
        waitUntil(() -> !welcomeShown(skipped));
        main.pause().stop().destroy();

        // The stored ad is still there, so a second launch shows it again.
        main = Robolectric.buildActivity(MainActivityV2.class).setup();
        ActivityController<MainActivityV2> tapped = main;
        waitUntil(() -> ((ViewFlipper) tapped.get().findViewById(R.id.vf_main)).getDisplayedChild() == 1);
        main.get().findViewById(R.id.img).performClick();
        waitUntil(() -> !welcomeShown(tapped));
        Intent web = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(LANDING, web.getStringExtra("url"));
        // The default of true makes this pass only when needSB is set to false.
        assertFalse(web.getBooleanExtra("needSB", true));
    }

    @Test
    public void imageThatFailsToLoadEndsTheWelcomeAfterThreeSeconds() throws Exception {
        // The image URL now 404s, so the ad never finishes loading.
        firstLaunch("[" + STATIC_AD.replace("ad_image.png", "missing.png") + "]");
        long start = System.currentTimeMillis();
        ActivityController<MainActivityV2> main = Robolectric.buildActivity(MainActivityV2.class).setup();
        waitUntil(() -> !welcomeShown(main));
        // Measured on the wall clock: each 20 ms of looper time in waitUntil costs 20 ms of sleep,
        // so 3000 ms on the looper needs at least 150 passes, or 3000 ms of real time.
        assertTrue(System.currentTimeMillis() - start >= 3000);
    }

    @Test
    public void cachedVideoAdPlaysUntilItCompletes() throws Exception {
        firstLaunch("[" + VIDEO_AD + "]");
        waitUntil(() -> DownloadManager.Companion.getCachedVideoPath(VIDEO_URL) != null);
        // A 2000 ms clip that reports rendering start at 100 ms, registered under the cached file
        // path so that the shadow player accepts it as a data source.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(2000, 0);
        info.scheduleInfoAtOffset(100, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(DownloadManager.Companion.getCachedVideoPath(VIDEO_URL)), info);

        ActivityController<MainActivityV2> main = Robolectric.buildActivity(MainActivityV2.class).setup();
        // With the video already cached, setup alone switches the flipper to the video child.
        assertEquals(2, ((ViewFlipper) main.get().findViewById(R.id.vf_main)).getDisplayedChild());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.video_cover).getVisibility());
        // 500 ms is past the 100 ms rendering start, so the cover over the video is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, main.get().findViewById(R.id.video_cover).getVisibility());
        assertEquals("视频广告", ((TextView) main.get().findViewById(R.id.tv_welcome_video_ad)).getText().toString());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.fl_count_down_middle).getVisibility());
        assertTrue(welcomeShown(main));
        // Plays through the clip's 2000 ms; completion ends the welcome.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waitUntil(() -> !welcomeShown(main));
    }

    @Test
    public void videoAdOpensItsLinkAndOneWithoutAVideoEndsTheWelcome() throws Exception {
        // The same video ad, now carrying the landing link.
        firstLaunch("[" + VIDEO_AD.replace("\"url\":\"\"", "\"url\":\"" + LANDING + "\"") + "]");
        waitUntil(() -> DownloadManager.Companion.getCachedVideoPath(VIDEO_URL) != null);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(DownloadManager.Companion.getCachedVideoPath(VIDEO_URL)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<MainActivityV2> main = Robolectric.buildActivity(MainActivityV2.class).setup();
        assertEquals(2, ((ViewFlipper) main.get().findViewById(R.id.vf_main)).getDisplayedChild());
        // Tapping the video opens the ad's link in the web page.
        main.get().findViewById(R.id.welcome_video_layout).performClick();
        assertEquals(LANDING, shadowOf(main.get()).getNextStartedActivity().getStringExtra("url"));
        waitUntil(() -> !welcomeShown(main));
        main.pause().stop().destroy();

        // The regex replaces everything from videoJson to the end with an empty videoJson, leaving
        // a video ad with no video.
        firstLaunch("[" + VIDEO_AD.replaceAll("\"videoJson\":\".*\"}$", "\"videoJson\":\"\"}") + "]");
        ActivityController<MainActivityV2> noVideo = Robolectric.buildActivity(MainActivityV2.class).setup();
        waitUntil(() -> !welcomeShown(noVideo));
    }

    @Test
    public void answerThatIsNotAnArrayLeavesNoAds() throws Exception {
        firstLaunch("[" + STATIC_AD + "]");
        // An object instead of an array, sent to the launch that reads the ad stored above.
        adsAnswer = "{\"ads\":[]}";
        int requests = server.getRequestCount();
        ActivityController<MainActivityV2> main = Robolectric.buildActivity(MainActivityV2.class).setup();
        // The app stores "[]" for this answer, so the next process has no ads.
        waitUntil(() -> server.getRequestCount() > requests
                && "[]".equals(SharedPreferencesTools.getCommonDataString("pref_key_welcome_ads", "")));
        main.pause().stop().destroy();
        newProcess();

        main = Robolectric.buildActivity(MainActivityV2.class).setup();
        assertTrue(WelcomeInstance.getInstance(main.get()).getAds().isEmpty());
        ViewFlipper flipper = main.get().findViewById(R.id.vf_main);
        ActivityController<MainActivityV2> noAds = main;
        waitUntil(() -> !welcomeShown(noAds));
        // With no ads the flipper never leaves child 0.
        assertEquals(0, flipper.getDisplayedChild());
    }

    /** A host for the Java welcome fragment, which counts the hand-offs to the main screen. */
    public static class HostActivity extends FragmentActivity implements IMainActivity {
        int goToMainCalls;

        @Override
        public void goToMain() {
            goToMainCalls++;
        }

        @Override
        public void onWelcomeFinished() {
            fail("the Java fragment hands off through goToMain");
        }
    }

    private static HostActivity showJavaWelcome() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WelcomeFragment(host)).commitNow();
        return host;
    }

    @Test
    public void javaWelcomeFragmentShowsTheAdAndSkipsToMain() throws Exception {
        firstLaunch("[" + STATIC_AD + "]");
        HostActivity host = showJavaWelcome();
        ViewFlipper flipper = host.findViewById(R.id.vf_main);
        waitUntil(() -> flipper.getDisplayedChild() == 1);
        assertEquals(View.VISIBLE, host.findViewById(R.id.fl_count_down_middle).getVisibility());
        assertEquals(0, host.goToMainCalls);
        host.findViewById(R.id.fl_count_down_middle).performClick();
        // A tap on the ring hands off to the main screen at once and only once.
        assertEquals(1, host.goToMainCalls);
    }

    @Test
    public void javaWelcomeFragmentLeavesWhenNoImageAdIsShown() throws Exception {
        // No ads at all, so the fragment leaves without showing anything.
        firstLaunch("[]");
        HostActivity host = showJavaWelcome();
        waitUntil(() -> host.goToMainCalls == 1);

        // Only a video ad is stored, and the Java fragment shows image ads only, so it leaves as
        // well.
        firstLaunch("[" + VIDEO_AD + "]");
        HostActivity videoHost = showJavaWelcome();
        waitUntil(() -> videoHost.goToMainCalls == 1);
    }
}
