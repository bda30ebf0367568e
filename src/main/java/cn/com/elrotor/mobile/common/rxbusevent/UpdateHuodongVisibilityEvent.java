/*
 * Event object carrying one visible flag, fixed when it is built.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

public class UpdateHuodongVisibilityEvent {
    public boolean visible;

    public UpdateHuodongVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
