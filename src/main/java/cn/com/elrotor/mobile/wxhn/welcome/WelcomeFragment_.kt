/*
 * Shows a welcome screen that either picks a stored ad at random and shows it as a static image or
 * a cached video, or waits briefly and then hands control to the host activity. onViewCreated
 * reads the first-launch flag and wires the click targets, then loadAds chooses the path, and
 * showAd dispatches on the ad type. The ad paths schedule startCountdown, whose RxJava timer calls
 * navigateToMain on the main thread. The skip progress bar and its label are driven by an
 * ObjectAnimator sized to the ad's duration, separately from the navigation timer. Clicking an ad
 * opens its url in WebPageActivity and also leaves the welcome screen.
 */
package cn.com.elrotor.mobile.wxhn.welcome

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.config.Global
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.welcome.DownloadManager
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeVideo
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import cn.com.elrotor.mobile.wxhn.main.interfaces.IMainActivity
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evnedor.wxhn.activity.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Random
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_welcome.*

import org.jetbrains.anko.startActivity

/**
 * Reports completion to the IMainActivity passed in; mainActivity is nullable, so without a host
 * navigateToMain only stores the first-launch flag.
 */
@SuppressLint("CheckResult")
class WelcomeFragment_(private var mainActivity: IMainActivity?) : BaseFragment(), View.OnClickListener {
    /**
     * countdown is 0 and is not changed anywhere here, so each startCountdown(countdown) call
     * navigates after a zero-millisecond timer.
     */
    private var countdown = 0L
    private var isFirstLaunch = false
    private var countdownDisposable: Disposable? = null
    private var progressAnimator: ObjectAnimator? = null
    /**
     * adUrl is set by showStaticImage or playVideoAd; while it stays empty, clicks on the image or
     * video views do nothing.
     */
    private var adUrl: String = ""
    /**
     * Milliseconds that a static image, a failed image load or an unknown ad type keeps the screen
     * up.
     */
    private val defaultDuration = 3000L
    private var ads: List<Welcome_ad> = mutableListOf()

    private fun navigateToMain() {
        // A null mContext means the fragment is no longer attached, so neither the first-launch
        // flag nor the host is touched.
        if (mContext != null) {
            SharedPreferencesTools.setIsFirst()
            mainActivity?.onWelcomeFinished()
        }
    }

    private fun loadAds() {
        ads = WelcomeInstance.getInstance(mContext).getAds()
        if (ads.isNotEmpty()) {
            // On first launch the ads are fetched but none is shown; the zero countdown goes
            // straight on to the host.
            if (isFirstLaunch){
                startCountdown(countdown)
            } else {
                // Random().nextInt(size) picks each stored ad with equal chance, e.g. an index
                // from 0 to 2 for three ads.
                val ad = ads[Random().nextInt(ads.size)]
                showAd(ad)
            }
        } else {
            startCountdown(countdown)
        }
    }

    private fun initViews() {
        isFirstLaunch = SharedPreferencesTools.getIsFirst()
        if (!BaseApplication.sIsXinhunan) {
            iv_fg.visibility = View.VISIBLE
        }
        img.setOnClickListener(this)
        welcome_video_layout.setOnClickListener(this)
        fl_count_down_middle.setOnClickListener(this)
        fl_count_down_middle2.setOnClickListener(this)
        // Child 0 is the default view; showStaticImage switches to child 1 and playVideoAd to
        // child 2.
        vf_main.displayedChild = 0
        Global.isOpen = true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            cn.com.elrotor.xhncloud.xinlusong.R.id.fl_count_down_middle -> {
                Monitor.instance().onEvent("SplashScreen_Advertisepage_skip")
                navigateToMain()
            }

            cn.com.elrotor.xhncloud.xinlusong.R.id.img, cn.com.elrotor.xhncloud.xinlusong.R.id.welcome_video_layout -> {
                if (!TextUtils.isEmpty(adUrl)) {
                    // 页面跳转
                    Monitor.instance().onEvent("SplashScreen_Advertisepage")
                    activity?.startActivity<WebPageActivity>(
                        "url" to adUrl,
                        "needSB" to false
                    )
                    // Opening the ad page also ends the welcome screen, so the ad is not resumed
                    // afterwards.
                    navigateToMain()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.activity_welcome, container, false)

    override fun onDestroyView() {
        super.onDestroyView()

        // 释放视频资源
        video_view?.apply {
            stop()
            release()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing schedules navigation after the zero countdown, ending the welcome screen however
        // far the ad has run.
        startCountdown(countdown)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadAds()
    }

    private fun playVideoAd(welcomeAd: Welcome_ad) {
        adUrl = welcomeAd.url
        // Falls back to the zero countdown when the ad has no video JSON or its video is not in
        // the download cache.
        if (!TextUtils.isEmpty(welcomeAd.videoJson)) {
            val videoAd = GsonUtils.fromLocalJson(welcomeAd.videoJson, WelcomeVideo::class.java)
            val videoPath = DownloadManager.getCachedVideoPath(videoAd.videoUrl)
            if (!TextUtils.isEmpty(videoPath)) {
                vf_main.displayedChild = 2
                video_view.setDataSource(videoPath!!)
                // muted equal to 0 plays with sound; any other value silences both channels.
                if (videoAd.muted == 0) {
                    video_view.setVolume(1f, 1f)
                } else {
                    video_view.setVolume(0f, 0f)
                }

                video_view.prepare {
                    video_view.start()
                    // The cover stays visible until the first video frame is rendered; only then
                    // do the tag label, the progress bar and the shown-ad report begin, and
                    // returning true marks the event as handled.
                    video_view.setOnInfoListener { player, what, extra ->
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            // 隐藏video封面
                            video_cover.visibility = View.GONE
                            if (!TextUtils.isEmpty(welcomeAd.tag)) {
                                tv_welcome_video_ad.visibility = View.VISIBLE
                                tv_welcome_video_ad.text = welcomeAd.tag
                            }
                            // videoduration times 1000 gives the milliseconds the animator takes,
                            // e.g. 5 becomes 5000.
                            startProgressAnimation(videoAd.videoduration * 1000)
                            WelcomeInstance.onAdShown(welcomeAd)
                        }
                        true
                    }
                }
                // 视频结束回调
                video_view.setOnCompletionListener {
                    // Navigation waits for playback to finish rather than for the announced
                    // duration.
                    startCountdown(countdown)
                }
            } else {
                startCountdown(countdown)
            }
        } else {
            startCountdown(countdown)
        }
    }

    private fun showStaticImage(welcomeAd: Welcome_ad) {
        adUrl = welcomeAd.url
        welcome_static_layout.visibility = View.VISIBLE
        CommonTools.loadImageWithoutCenterCrop(
            mContext,
            welcomeAd.ImageUrl,
            img,
            object : RequestListener<BitmapDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<BitmapDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on its own failure handling, while the
                    // screen still leaves after defaultDuration.
                    startCountdown(defaultDuration)
                    return false
                }

                override fun onResourceReady(
                    resource: BitmapDrawable?,
                    model: Any,
                    target: Target<BitmapDrawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Switching to the image view, the shown-ad report, the timer and the progress
                    // bar all wait until the bitmap is ready, and returning false lets Glide put
                    // it into img.
                    vf_main.displayedChild = 1
                    if (!TextUtils.isEmpty(welcomeAd.tag)) {
                        tv_welcome_video_ad.visibility = View.VISIBLE
                        tv_welcome_video_ad.text = welcomeAd.tag
                    }
                    WelcomeInstance.onAdShown(welcomeAd)
                    startCountdown(defaultDuration)
                    startProgressAnimation(defaultDuration)
                    return false
                }
            })

    }

    private fun showAd(welcomeAd: Welcome_ad) {
        // Type 0 is a static image and type 3 a video; any other type shows nothing and leaves
        // after defaultDuration.
        when (welcomeAd.type) {
            0 -> showStaticImage(welcomeAd)
            3 -> playVideoAd(welcomeAd)
            else -> startCountdown(defaultDuration)
        }
    }

    private fun startProgressAnimation(duration: Long) {
        fl_count_down_middle.visibility = View.VISIBLE
        pb_count_down_middle.max = 100
        pb_count_down_middle.progress = 0
        // Animates progress linearly from 0 to 100 over duration; this drives only the display,
        // while navigation comes from the separate timer.
        progressAnimator = ObjectAnimator.ofInt(pb_count_down_middle, "progress", pb_count_down_middle.max).setDuration(duration)
        progressAnimator?.interpolator = LinearInterpolator()
        progressAnimator?.addUpdateListener { valueAnimator ->
            val tv = tv_count_down_middle
            if (tv != null) {
                // The label counts seconds left: with duration 3000 each second spans 100/3 = 33
                // steps, so value 50 gives (99-50)/33+1 = 2, value 0 gives 4, and value 100 gives
                // 0.
                tv.text =
                    "跳过\n${if (100 == valueAnimator.animatedValue as Int) 0L else (99 - (valueAnimator.animatedValue as Int)) / (100L / (duration / 1000)) + 1}"
            }
        }
        progressAnimator?.start()
    }

    private fun startCountdown(delay: Long) {
        startCountdownTimer(delay)
    }

    private fun startCountdownTimer(delay: Long) {
        // Each call starts its own one-shot timer that emits once after delay, and
        // countdownDisposable keeps only the newest subscription.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigateToMain()
            }, {
                Log.e("WelcomeFragment", "${it.message}")
            }, {
                // After the single emission completes, the stored subscription is disposed.
                countdownDisposable?.dispose()
            }, {
                countdownDisposable = it
            })
    }
}
