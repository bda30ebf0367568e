/*
 * Declares Retrofit endpoints for news lists. All of them call wxhnpush.php relative to the
 * client's base URL, and each returns an RxJava Observable of the parsed body.
 */
package cn.com.elrotor.mobile.xhnnews.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.xhnnews.api.beans.DingyueListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CgiNewsListApiInterface {
    /**
     * Sends its six arguments as form-encoded POST fields.
     */
    @FormUrlEncoded
    @POST("wxhnpush.php")
    Observable<NewsListBean> postNewsList(@Field("version") String version,
                                          @Field("action") String action,
                                          @Field("page") String page,
                                          @Field("adviceid") String adviceid,
                                          @Field("robot") String robot,
                                          @Field("readdid") String readdid);

    /**
     * These GET calls share one path and differ only by their query map, so the caller must put
     * every parameter, including any action, into the map.
     */
    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsList(@QueryMap Map<String, String> map);

    @GET("wxhnpush.php")
    Observable<DingyueListBean> getSubscriptionList(@QueryMap Map<String, String> map);

    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsByColumn(@QueryMap Map<String, String> map);

    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsByTopic(@QueryMap Map<String, String> map);

    @GET("wxhnpush.php")
    Observable<NewsListBean> getRecommendedNews(@QueryMap Map<String, String> map);
}
