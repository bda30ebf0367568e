/*
 * Main screen that adds the welcome fragment over its content in fl_welcome under a tag, and marks
 * itself as live in BaseApplication for its lifetime. Both IMainActivity callbacks end the welcome
 * the same way, by finding that fragment by its tag and removing it.
 */
package cn.com.elrotor.mobile.wxhn;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.wxhn.main.interfaces.IMainActivity;
import cn.com.elrotor.mobile.wxhn.welcome.WelcomeFragment_;
import cn.com.elrotor.xhncloud.xinlusong.R;

/**
 * The main screen; the welcome screen shows over its content when it is created.
 */
public class MainActivityV2 extends BaseSlideBackActivity implements IMainActivity {
    private static final String WELCOME_TAG = "welcome";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.isMainActivityInTask = true;
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_welcome, new WelcomeFragment_(this), WELCOME_TAG)
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.isMainActivityInTask = false;
    }

    @Override
    public void goToMain() {
        endWelcome();
    }

    @Override
    public void onWelcomeFinished() {
        endWelcome();
    }

    private void endWelcome() {
        Fragment welcome = getSupportFragmentManager().findFragmentByTag(WELCOME_TAG);
        if (welcome != null) {
            // commitAllowingStateLoss lets the removal go through even after onSaveInstanceState,
            // where commit would throw. The null check makes a second call do nothing.
            getSupportFragmentManager().beginTransaction().remove(welcome).commitAllowingStateLoss();
        }
    }
}
