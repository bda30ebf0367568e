/*
 * Inherits all WeChat callback handling unchanged from the Umeng WXCallbackActivity.
 */
package cn.com.elrotor.xhncloud.xinlusong.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
