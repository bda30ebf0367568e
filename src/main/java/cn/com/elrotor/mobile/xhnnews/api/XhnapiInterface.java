/*
 * Declares one Retrofit GET call that puts the class id into the huati/news path and sends the map
 * as query parameters, returning an Observable of NewsListBean.
 */
package cn.com.elrotor.mobile.xhnnews.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface XhnapiInterface {

    @GET("huati/news/{classId}")
    Observable<NewsListBean> getClassNews(@Path("classId") String id, @QueryMap Map<String, String> map);

}
