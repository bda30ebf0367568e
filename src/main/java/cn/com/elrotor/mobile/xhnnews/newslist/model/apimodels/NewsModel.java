/*
 * Loads a regular news channel from one of two backends chosen by BaseApplication.sIsXinhunan: the
 * CGI get_news_list action or the cloud news list endpoint. The base class gets a per-channel
 * preference key, for example news_pref_key_12 for channel 12. On success the model takes the list
 * timestamp, stores the channel menu, converts items to view models and places header items first.
 * The timestamp saved from refresh responses is sent back as rtime on later loads.
 */
package cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.api.CgiNewsListApiInterface;
import cn.com.elrotor.mobile.xhnnews.api.QxrmtApiInterface;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.DingyueListModel;
import cn.com.elrotor.mobile.xhnnews.newslist.model.INewsListModel;
import cn.com.elrotor.mobile.xhnnews.newslist.model.NewsListModelFactory;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListConverterUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {
    private static final String prefKeyPrefix = "news_pref_key_";

    private String channelId; // 频道id
    /**
     * Empty until a refresh succeeds; from then on it is sent with every request.
     */
    private String lastTime = ""; // 列表的最后时间戳
    private String fromSource;
    public NewsModel(String channelId, String from) {
        super(NewsListBean.class, true, prefKeyPrefix + channelId, null, (BaseApplication.sIsXinhunan ? 0 : 1));
        this.channelId = channelId;
        this.fromSource = from;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean isCache) {
        // Only refresh responses update lastTime, so later pages keep the first page's timestamp.
        if (isRefresh()) {
            lastTime = newsListBean.data.lasttime;
        }
        // The backends put items in different fields: value for CGI and data for the cloud
        // backend.
        List<News_list> dbData = News_list.parseNewsList(
                BaseApplication.sIsXinhunan ? newsListBean.data.value : newsListBean.data.data,
                channelId, false);
        //存储新闻频道menu
        NewsMenu.saveNewsMenu(newsListBean.data.menu, channelId);
        List<BaseViewModel> newsLists = NewsListConverterUtil.convertNewsList(dbData);
        ArrayList<BaseViewModel> headerList = NewsListConverterUtil.getHeaderViewModels(false, channelId, NewsListModelFactory.NewsListType.News, newsListBean);
        // Headers are skipped when there are no items.
        if (newsLists != null && newsLists.size() > 0) {
            newsLists.addAll(0, headerList);
        }
        notifyResultToListeners(newsListBean, newsLists, isCache);
    }

    @Override
    public void handleItemClick(BaseViewModel item) {

    }

    @Override
    public void load() {
        // channelId must be numeric, or Integer.valueOf throws. The subscription looked up here is
        // used only on the cloud branch.
        Dingyue_list dingyueList = DingyueListModel.getDingyue(BaseApplication.INSTANCE, Integer.valueOf(channelId));
        Map<String, String> urlParams = BaseApplication.sIsXinhunan ? CgiApi.getCommonParams() : ApixhncloudApi.getCommonParams();

        urlParams.put("page", String.valueOf(pageNumber));
        urlParams.put("classid", channelId); // 新闻频道下的分类id（接口里是classid）
        if (!TextUtils.isEmpty(lastTime)) {
            urlParams.put("rtime", lastTime); // 当前频道列表的最后时间戳
        }
        // The CGI branch adds the user token, the action name, the recommended subscription ids,
        // the source and the device id.
        if (BaseApplication.sIsXinhunan) {
            String oauth_token = SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token");
            urlParams.put("oauth_token", oauth_token);
            urlParams.put("action", "get_news_list");
            urlParams.put("adviceid", DingyueListModel.getAdviceIds());
            urlParams.put("from", fromSource);
            urlParams.put("udid", Tools.getDeviceId());


            CgiApi.getService(CgiNewsListApiInterface.class)
                    .getNewsList(urlParams)
                    .compose(BaseNetworkApi.applySchedulers(new BaseObserver<NewsListBean>(this, this)));
        } else {
            urlParams.put("appid", BaseNetworkApi.appId);
            // A matching subscription's from value takes precedence over the constructor's from;
            // with neither, no from is sent.
            if (dingyueList != null) {
                urlParams.put("from", String.valueOf(dingyueList.getFrom()));
            } else {
                if (!TextUtils.isEmpty(fromSource)) {
                    urlParams.put("from", fromSource);
                }
            }
            ApixhncloudApi.getService(QxrmtApiInterface.class)
                    .getNewsList(urlParams)
                    .compose(BaseNetworkApi.applySchedulers(new BaseObserver<NewsListBean>(this, this)));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }

}
