package cn.com.elrotor.mobile.wxhn.push;

import android.app.Activity;

/**
 * Stand-in for the vendor push channel's activity, which can't be had here: a plain Activity.
 */
public class MiPushActivity extends Activity {
}
