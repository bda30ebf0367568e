/*
 * Runs the splash screen. onCreateView inflates the welcome layout, wires the skip controls and
 * loads the ad list from WelcomeInstance. On a first launch every ad image is only preloaded and
 * the fragment leaves at once. On later launches one ad is picked at random and, once its image
 * loads, shown with a three-second timer and an animated countdown. Each way out ends in
 * goToMainActivity: the timer's task posts message 1 to GoHandler, which cancels the timer and
 * skips, while taps on the skip control or the ad image cancel the timer themselves.
 */
package cn.com.elrotor.mobile.wxhn.welcome;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.mobile.wxhn.main.interfaces.IMainActivity;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;
import cn.com.elrotor.xhncloud.xinlusong.R;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class WelcomeFragment extends Fragment implements View.OnClickListener {

    private LinearLayout staticLayout;
    private ObjectAnimator progressAnimator;
    private ProgressBar countDownProgress;
    private TextView countDownText;
    private FrameLayout countDownLayout;

    private IMainActivity mainActivity;

    /**
     * Holds the launch state that the handler, the timer task and the click paths share; each
     * fragment has its own instance.
     */
    LocalInfo localInfo = new LocalInfo();

    private class LocalInfo {
        ViewFlipper viewFlipper;
        GoHandler handler;
        /**
         * Used both as the timer delay in startSkipTimer and as the animator duration, so the
         * countdown reaches its end when the timer fires.
         */
        final int delayMillis = 3000;
        boolean adShown = false;
        private Timer timer;
        ImageView adImage;
        /**
         * Stays empty until showAd copies the chosen ad's URL; while it is empty the ad image gets
         * no click listener and onClick ignores image taps.
         */
        String adUrl = "";
        boolean isFirstLaunch = false;
    }

    private List<Welcome_ad> adList;
    /**
     * A single task shared by both startSkipTimer paths. It runs on the timer's thread, or on the
     * caller's thread when run directly, and only posts message 1, so the skip itself happens on
     * the handler's thread.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            localInfo.handler.sendMessage(message);
        }
    };

    public WelcomeFragment(IMainActivity iMainActivity) {
        mainActivity = iMainActivity;
    }

    /**
     * Created in onCreateView, so it handles messages on that thread's looper. It holds the
     * fragment only weakly, and once the fragment has been collected, messages are dropped. Any
     * message cancels the timer, but only what 1 leaves the screen.
     */
    private static class GoHandler extends Handler {
        WeakReference<WelcomeFragment> fragmentRef;

        GoHandler(WelcomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() != null) {
                if (fragmentRef.get().localInfo.timer != null)
                    fragmentRef.get().localInfo.timer.cancel();
                if (msg.what == 1) {
                    fragmentRef.get().skipToMainActivity();
                }
            }
        }
    }

    /**
     * Calls SharedPreferencesTools.setIsFirst before handing over, then asks the host to show the
     * main screen; with no host, only the preference call happens.
     */
    private void goToMainActivity() {
        SharedPreferencesTools.setIsFirst();
        if (mainActivity != null) {
            mainActivity.goToMain();
        }
    }

    private void loadAdList() {
        // Reads the ads synchronously and decides at once, so the handler, adImage and
        // isFirstLaunch must already be set by onCreateView.
        adList = WelcomeInstance.getInstance(getActivity()).getAds();
        showWelcomeAd();
    }

    private void startCountDown() {
        countDownLayout.setVisibility(View.VISIBLE);
        countDownProgress.setMax(100);
        countDownProgress.setProgress(0);
        // Animates progress from 0 to 100 over delayMillis, the delay of startSkipTimer.
        progressAnimator = ObjectAnimator.ofInt(countDownProgress, "progress", countDownProgress.getMax()).setDuration(localInfo.delayMillis);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            // With animated value v, the label number is (99 - v) / 33 + 1 in integer division,
            // and 0 once v reaches 100: v 0 gives 4, v 1 to 33 give 3, v 34 to 66 give 2, and v 67
            // to 99 give 1.
            countDownText.setText("跳过\n" + ((animation.getAnimatedValue()).equals(100) ? 0 : ((99 - (int) animation.getAnimatedValue()) / 33) + 1));
        });
        progressAnimator.start();
    }

    private void showWelcomeAd() {
        if (adList != null && adList.size() > 0) {
            // A first launch only calls CommonTools.preLoadImage for each ad; no ad is displayed
            // this time.
            if (localInfo.isFirstLaunch) {
                for (int i = 0; i < adList.size(); i++) {
                    CommonTools.preLoadImage(getContext(), adList.get(i).ImageUrl);
                }
            } else {
                // Picks a uniform index from 0 to size - 1; with 3 ads, nextInt(3) returns 0, 1 or
                // 2.
                Random random = new Random();
                int index = random.nextInt(adList.size());
                showAd(adList.get(index));
            }
        }
        // A later launch with an ad leaves the skip timer to showAd; with none it leaves at once.
        if (localInfo.isFirstLaunch || adList == null || adList.isEmpty()) {
            startSkipTimer(true);
        }
    }

    private void skipToMainActivity() {
        goToMainActivity();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The skip control cancels the pending timer first, so the scheduled task does not fire
        // after this skip.
        if (i == R.id.fl_count_down_middle) {
            Monitor.instance().onEvent("SplashScreen_Advertisepage_skip");
            if (localInfo.timer != null)
                localInfo.timer.cancel();
            skipToMainActivity();
        } else if (i == R.id.img) {
            // Image taps do nothing without an ad URL. With one, the web page opens with needSB
            // false, and the splash is left at the same time through goToMainActivity.
            if (!TextUtils.isEmpty(localInfo.adUrl)) {
                Monitor.instance().onEvent("SplashScreen_Advertisepage");
                if (localInfo.timer != null)
                    localInfo.timer.cancel();
                Intent intent = new Intent(getContext(), WebPageActivity.class);
                intent.putExtra("url", localInfo.adUrl);
                intent.putExtra("needSB", false);
                startActivity(intent);
                goToMainActivity();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.evnedor.wxhn.activity.R.layout.activity_welcome, container, false);
        // Read before loadAdList, which branches on it.
        localInfo.isFirstLaunch = SharedPreferencesTools.getIsFirst();
        localInfo.viewFlipper = view.findViewById(R.id.vf_main);
        // The iv_fg image is made visible only when BaseApplication.sIsXinhunan is false.
        if (!BaseApplication.sIsXinhunan) {
            ImageView imageView = view.findViewById(R.id.iv_fg);
            imageView.setVisibility(View.VISIBLE);
        }
        countDownLayout = view.findViewById(R.id.fl_count_down_middle);
        countDownProgress = view.findViewById(R.id.pb_count_down_middle);
        countDownText = view.findViewById(R.id.tv_count_down_middle);
        countDownLayout.setOnClickListener(this);
        // A second count-down view also reports its clicks to onClick.
        View countDownLayout2 = view.findViewById(R.id.fl_count_down_middle2);
        countDownLayout2.setOnClickListener(this);
        staticLayout = view.findViewById(R.id.welcome_static_layout);
        // The handler and ad image must be set before loadAdList. A first launch or an empty ad
        // list calls startSkipTimer(true), which posts through the handler at once, and showAd
        // loads its image into adImage.
        localInfo.handler = new GoHandler(this);
        localInfo.adImage = view.findViewById(R.id.img);
        // Child 0 stays shown until an ad image finishes loading; showAd then switches to child 1.
        localInfo.viewFlipper.setDisplayedChild(0);
        loadAdList();
        Global.isOpen = true;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending skip and the countdown, so neither runs on after the fragment is
        // destroyed.
        if (localInfo.timer != null)
            localInfo.timer.cancel();
        if (progressAnimator != null)
            progressAnimator.cancel();
    }

    /**
     * With first true, the task runs immediately on this thread; otherwise a daemon Timer runs it
     * after delayMillis. The ad image gets this fragment as its click listener only when an ad URL
     * is set.
     */
    private void startSkipTimer(boolean first) {
        if (!TextUtils.isEmpty(localInfo.adUrl)) {
            //设置图片点击事件
            localInfo.adImage.setOnClickListener(this);
        }
        if (first) {
            timerTask.run();
        } else {
            localInfo.timer = new Timer(true);
            localInfo.timer.schedule(timerTask, localInfo.delayMillis);
        }
    }

    private void showAd(Welcome_ad welcome_ad) {
        // Only type 0 ads shown on the main thread are displayed; any other case just waits
        // delayMillis and leaves without showing the ad.
        if (Util.isOnMainThread() && welcome_ad.type == 0) {
            staticLayout.setVisibility(View.VISIBLE);
            localInfo.adUrl = welcome_ad.url; //设为全局变量，点击图片跳转到webactivity的url

            CommonTools.loadImageWithoutCenterCrop(getContext(), welcome_ad.ImageUrl, localInfo.adImage, new RequestListener<BitmapDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<BitmapDrawable> target, boolean isFirstResource) {
                    startSkipTimer(false);
                    return false;
                }

                @Override
                public boolean onResourceReady(BitmapDrawable resource, Object model, Target<BitmapDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    localInfo.viewFlipper.setDisplayedChild(1);
                    WelcomeInstance.onAdShown(welcome_ad);
                    startSkipTimer(false);
                    startCountDown();
                    return false;
                }
            });
        } else {
            startSkipTimer(false);
        }
    }
}
