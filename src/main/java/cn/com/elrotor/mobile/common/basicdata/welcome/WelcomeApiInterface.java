/*
 * Retrofit description of the single GET that returns the welcome ads as a JSON list. Instances
 * are built through BaseNetworkApi.getService.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome;

import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

/**
 * 开屏广告列表请求
 */
public interface WelcomeApiInterface {
    @GET("welcome/ads")
    Observable<List<Welcome_ad>> getWelcomeAds();
}
