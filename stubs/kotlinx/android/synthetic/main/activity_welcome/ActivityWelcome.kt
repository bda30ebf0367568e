/*
 * Stand-in for the views that the Kotlin Android Extensions compiler plugin generates for
 * activity_welcome, which does not load in this build: the views that the fragments use.
 */
package kotlinx.android.synthetic.main.activity_welcome

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import cn.com.elrotor.xhncloud.xinlusong.R
import com.yqritc.scalablevideoview.ScalableVideoView

/**
 * These throw once the fragment's view is null and look the view up on every read, unlike the
 * generated properties, which cache lookups and give null.
 */
val Fragment.vf_main: ViewFlipper get() = view!!.findViewById(R.id.vf_main)
val Fragment.iv_fg: ImageView get() = view!!.findViewById(R.id.iv_fg)
val Fragment.welcome_static_layout: LinearLayout get() = view!!.findViewById(R.id.welcome_static_layout)
val Fragment.img: ImageView get() = view!!.findViewById(R.id.img)
val Fragment.tv_welcome_video_ad: TextView get() = view!!.findViewById(R.id.tv_welcome_video_ad)
val Fragment.welcome_video_layout: FrameLayout get() = view!!.findViewById(R.id.welcome_video_layout)
val Fragment.video_view: ScalableVideoView get() = view!!.findViewById(R.id.video_view)
val Fragment.video_cover: View get() = view!!.findViewById(R.id.video_cover)
val Fragment.fl_count_down_middle: FrameLayout get() = view!!.findViewById(R.id.fl_count_down_middle)
val Fragment.pb_count_down_middle: ProgressBar get() = view!!.findViewById(R.id.pb_count_down_middle)

// Null once the fragment's view is gone, as the generated property is.
val Fragment.tv_count_down_middle: TextView? get() = view?.findViewById(R.id.tv_count_down_middle)
val Fragment.fl_count_down_middle2: FrameLayout get() = view!!.findViewById(R.id.fl_count_down_middle2)
