/*
 * Video description of a welcome ad, decoded from Welcome_ad.videoJson.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

public class WelcomeVideo {
    public String videoUrl;
    /**
     * 0 plays with sound, any other value muted.
     */
    public int muted;
    /**
     * In seconds.
     */
    public long videoduration;
}
