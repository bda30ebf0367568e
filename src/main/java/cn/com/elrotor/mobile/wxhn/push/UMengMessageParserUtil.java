/*
 * Parses a push message's JSON and opens its body.url in WebPageActivity, passing the title along
 * as an extra.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the page that a push message names: {"body": {"url": "..."}}.
 */
public class UMengMessageParserUtil {
    private static final String TAG = "UMengMessageParserUtil";

    /**
     * @return true when a page was opened, false for a message that can't be used
     */
    public static boolean jump(Activity activity, String message, String title) {
        String url;
        try {
            JSONObject body = new JSONObject(message).optJSONObject("body");
            // optString returns an empty string when url is absent, so a missing body and a
            // missing url both end at the emptiness check below.
            url = body == null ? null : body.optString("url");
        } catch (JSONException | NullPointerException e) {
            Log.e(TAG, "unusable push message: " + message);
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        return true;
    }
}
