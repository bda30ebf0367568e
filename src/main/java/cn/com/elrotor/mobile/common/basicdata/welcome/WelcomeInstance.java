/*
 * Ties the preferences, Gson, network and download helpers together. The constructor decodes the
 * saved JSON array into ads and calls load. Its result arrives in onNext on the main thread, where
 * it is saved as JSON and every video ad's file is queued with DownloadManager. getAds never
 * returns that result, since ads is assigned only in the constructor.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeVideo;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Process-wide singleton holding the welcome ads: those stored by the last launch at once, and a
 * new list asked from the backend when it is created, stored for the next launch.
 */
public final class WelcomeInstance implements Observer<List<Welcome_ad>> {
    public static final String TAG = "WelcomeInstance";
    private static final String PREF_KEY = "pref_key_welcome_ads";

    /**
     * volatile makes the double-checked locking in getInstance hand a fully built instance to
     * other threads.
     */
    private static volatile WelcomeInstance instance;
    private List<Welcome_ad> ads = new ArrayList<>();

    public static WelcomeInstance getInstance(Context context) {
        if (instance == null) {
            synchronized (WelcomeInstance.class) {
                if (instance == null) {
                    // The constructor reads preferences and starts a network request, so the first
                    // getInstance needs BaseApplication.INSTANCE to be set.
                    instance = new WelcomeInstance();
                }
            }
        }
        return instance;
    }

    private WelcomeInstance() {
        String saved = SharedPreferencesTools.getCommonDataString(PREF_KEY, "");
        if (!TextUtils.isEmpty(saved)) {
            // The saved text is a JSON array, decoded as an array and copied into a list that can
            // be changed. An empty or missing value leaves ads empty.
            ads = new ArrayList<>(Arrays.asList(GsonUtils.fromLocalJson(saved, Welcome_ad[].class)));
        }
        load();
    }

    public void load() {
        // compose runs applySchedulers, which subscribes this instance as the observer and starts
        // the request; the observable it returns is dropped.
        BaseNetworkApi.getService(WelcomeApiInterface.class).getWelcomeAds()
                .compose(BaseNetworkApi.applySchedulers(this));
    }

    public List<Welcome_ad> getAds() {
        return ads;
    }

    public static void onAdShown(Welcome_ad ad) {
        Monitor.instance().onEvent("SplashScreen_Advertisepage_show");
    }

    @Override
    public void onNext(List<Welcome_ad> result) {
        // Kept for the next launch; this launch goes on with the ads it started with.
        SharedPreferencesTools.setCommonDataString(PREF_KEY, GsonUtils.toJson(result));
        for (Welcome_ad ad : result) {
            // Only video ads that have a video description are downloaded. For example, type 0
            // image ads are skipped, and so are type 3 ads whose videoJson is empty.
            if (ad.type == 3 && !TextUtils.isEmpty(ad.videoJson)) {
                DownloadManager.Companion.download(GsonUtils.fromLocalJson(ad.videoJson, WelcomeVideo.class).videoUrl);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()));
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
