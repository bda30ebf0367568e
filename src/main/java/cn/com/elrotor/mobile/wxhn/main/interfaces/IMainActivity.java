/*
 * Two callbacks through which the welcome screen hands control back to the main screen.
 */
package cn.com.elrotor.mobile.wxhn.main.interfaces;

/**
 * The main screen, as the welcome screen sees it.
 */
public interface IMainActivity {
    void goToMain();

    void onWelcomeFinished();
}
