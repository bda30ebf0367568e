/*
 * Retrofit declaration of a GET to wxhnpush.php that sends every map entry as a query parameter
 * and returns the news list as an RxJava Observable.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 新湖南，新闻列表请求
 */
public interface XhnNewsListApiInterface {
    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsList(@QueryMap Map<String, String> params);

}
