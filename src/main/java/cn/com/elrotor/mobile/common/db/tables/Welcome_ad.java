/*
 * Plain fields filled by Gson. Each field name must match its JSON key exactly, including the
 * capital in ImageUrl.
 */
package cn.com.elrotor.mobile.common.db.tables;

/**
 * One welcome ad as the backend sends it and the app stores it.
 */
public class Welcome_ad {
    public String ImageUrl;
    /**
     * The page opened when the ad is tapped; empty for none.
     */
    public String url = "";
    /**
     * 0 a static image, 3 a video.
     */
    public int type;
    /**
     * A WelcomeVideo as JSON, for a video ad.
     */
    public String videoJson;
    public String tag;
}
