/*
 * A single process-wide flag, which is false again whenever the process starts anew.
 */
package cn.com.elrotor.mobile.base.config;

public class Global {
    /**
     * Set once the welcome screen has opened.
     */
    public static boolean isOpen = false;
}
