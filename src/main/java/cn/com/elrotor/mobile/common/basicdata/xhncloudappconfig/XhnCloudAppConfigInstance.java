/*
 * Process-wide holder of the app configuration fetched from the cloud API, created lazily by
 * getInstance. Construction calls getCachedDataAndLoad and registers for foreground changes, so
 * each return to the foreground requests the configuration again through load. A successful result
 * replaces appConfig, is passed to the base class listeners, is announced with an
 * XhnCloudAppConfigEvent on RxBus, and hands any article CSS or JS to NewsDetailCssAndJsModel. A
 * failure is only logged, and appConfig keeps its earlier value.
 */
package cn.com.elrotor.mobile.common.basicdata.xhncloudappconfig;

import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.api.XhnCloudNewsListApiInterface;
import cn.com.elrotor.mobile.common.beans.XhnCloudAppConfigBean;
import cn.com.elrotor.mobile.common.rxbusevent.XhnCloudAppConfigEvent;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import io.reactivex.Observable;

import java.util.Map;

public final class XhnCloudAppConfigInstance extends MvvmBaseModel<XhnCloudAppConfigBean, XhnCloudAppConfigBean.AppConfigData> implements ForegroundManager.Listener {
    /**
     * volatile so a thread that sees a non-null instance also sees it fully constructed, which the
     * double-checked locking in getInstance relies on.
     */
    private static volatile XhnCloudAppConfigInstance instance;
    public static final String TAG = "XhnCloudAppConfig";

    private static final String PREF_KEY = "pref_key_xhn_cloud_app_config";
    private XhnCloudAppConfigBean.AppConfigData appConfig;
    
    private NewsDetailCssAndJsModel cssAndJsModel;

    public static XhnCloudAppConfigInstance getInstance() {
        if (instance == null) {
            synchronized (XhnCloudAppConfigInstance.class) {
                // Checked again under the lock so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new XhnCloudAppConfigInstance();
                }
            }
        }
        return instance;
    }

    private XhnCloudAppConfigInstance() {
        super(XhnCloudAppConfigBean.class, false, PREF_KEY, "");
        getCachedDataAndLoad();
        ForegroundManager.getInstance().addListener(this);
    }

    @Override
    public void onSuccess(XhnCloudAppConfigBean result, boolean isCache) {
        // result.data may be null, in which case getAppConfig returns null until a later success.
        appConfig = result.data;
        notifyResultToListeners(result, appConfig, isCache);
        RxBus.getDefault().post(new XhnCloudAppConfigEvent());

        // Saved only when at least one of CSS or JS is non-empty; the model is created on first
        // need and reused afterwards.
        if (appConfig != null && (!TextUtils.isEmpty(appConfig.content_css) || !TextUtils.isEmpty(appConfig.content_js))) {
            if (cssAndJsModel == null) {
                cssAndJsModel = new NewsDetailCssAndJsModel();
            }
            cssAndJsModel.saveCssAndJs(appConfig.content_css, appConfig.content_js);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        throwable.printStackTrace();
        Log.e(TAG, String.valueOf(throwable.getMessage()));
    }

    @Override
    public void load() {
        Map<String, String> params = ApixhncloudApi.getParams();
        Observable observable = ApixhncloudApi.getService(XhnCloudNewsListApiInterface.class).getAppConfig(params);
        ApixhncloudApi.init();
        observable.compose(BaseNetworkApi.applySchedulers(new BaseObserver(null,this)));
    }

    @Override
    public void refresh() {
        load();
    }

    public XhnCloudAppConfigBean.AppConfigData getAppConfig() {
        return appConfig;
    }

    @Override
    public void onBecameForeground() {
        load();
    }

    @Override
    public void onBecameBackground() {

    }
}
