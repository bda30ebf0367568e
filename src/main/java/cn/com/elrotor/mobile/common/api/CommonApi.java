/*
 * Builds the query parameters for a news list request and hands the request to one of two
 * backends, chosen by BaseApplication.sIsXinhunan. Each branch starts from its API's base
 * parameter map, adds the class id and a "from" value, and passes the resulting Observable through
 * BaseNetworkApi.applySchedulers with the caller's observer. Nothing is returned to the caller.
 */
package cn.com.elrotor.mobile.common.api;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 有关通用内容的接口调用集合类
 */
public class CommonApi {
    public static final String NEWS_LIST_API_TAG = "RetrofiNewsListApi";
    public static final String CLASS_ID_KEY = "classid";
    public static final String ID_KEY = "ID";
    public static final String FROM_KEY = "from";

    public static void loadNewsList(String classID, String lastID, final NetworkObserver<NewsListBean> observer,boolean robot){

        if (BaseApplication.sIsXinhunan){
            //新湖南请求列表用这里
            Map<String, String> params = CgiApi.getParams();
            params.put("action",    "get_news_list");
            params.put(CLASS_ID_KEY,    classID);
            // With a null or empty lastID, no "from" key is sent.
            if (!TextUtils.isEmpty(lastID)){
                params.put(FROM_KEY,    lastID);
            }
            // robot true adds robot=1; false sends no robot key at all.
            if(robot){
                params.put("robot","1");
            }
            Observable newsListBeanObservable = CgiApi.getService(XhnNewsListApiInterface.class).getNewsList(params);
            if(newsListBeanObservable!=null){
                newsListBeanObservable.compose(BaseNetworkApi.applySchedulers(observer));
            }
        }else {
            // This branch ignores lastID and robot; "from" is read from the local news database
            // for this class id.
            Map<String, String> params = ApixhncloudApi.getParams();
            params.put(CLASS_ID_KEY,    classID); //lboclassID
            params.put(FROM_KEY, NewsDBHelper.getFromByLboClassId(BaseApplication.INSTANCE, classID));
            Observable newsListBeanObservable = ApixhncloudApi.getService(XhnCloudNewsListApiInterface.class).getNewsList(params);
            if(newsListBeanObservable!=null){
                newsListBeanObservable.compose(BaseNetworkApi.applySchedulers(observer));
            }
        }

    }
}
