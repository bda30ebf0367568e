/*
 * Gives every activity that extends it a mContext field. The field holds the activity itself and
 * is set before the framework's onCreate runs, so subclasses can use it at once.
 */
package cn.com.elrotor.mobile.base.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's activities; mContext is the activity itself.
 */
public class BaseSlideBackActivity extends FragmentActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }
}
