/*
 * Loads the push list page by page from the CGI get_push_list action or from the cloud push
 * endpoint, depending on BaseApplication.sIsXinhunan. Results are parsed under the fixed push list
 * id given by NewsListModelFactory. They are delivered to listeners as view models with no header
 * items. Errors go to loadFail as the exception message.
 */
package cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.api.CgiNewsListApiInterface;
import cn.com.elrotor.mobile.xhnnews.api.QxrmtApiInterface;
import cn.com.elrotor.mobile.xhnnews.newslist.model.INewsListModel;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListConverterUtil;

import java.util.List;
import java.util.Map;

public class PushModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {

    private String channelId;

    public PushModel(String pushListId) {
        // As in NewsModel, the final argument is 0 for CGI and 1 for the cloud backend, and no
        // preference key is passed.
        super(NewsListBean.class, true, null, null, (BaseApplication.sIsXinhunan ? 0 : 1));
        this.channelId = pushListId;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean isCache) {
        // Both backends are read from value; a null bean or data hands null to parseNewsList.
        List<NewsListBean.NewsItem> value = null;
        if (newsListBean != null && newsListBean.data != null) {
            value = newsListBean.data.value;
        }
        List<News_list> dbData = News_list.parseNewsList(value, channelId, false);
        notifyResultToListeners(newsListBean, NewsListConverterUtil.convertNewsList(dbData), isCache);
    }

    @Override
    public void handleItemClick(BaseViewModel item) {

    }

    @Override
    public void load() {
        // Only the page and, for CGI, the action are added to the common parameters. No channel id
        // is sent, so channelId is used only when parsing.
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> params = CgiApi.getCommonParams();
            params.put("page", String.valueOf(pageNumber));
            params.put("action", "get_push_list");

            CgiApi.getService(CgiNewsListApiInterface.class)
                    .getNewsByTopic(params)
                    .compose(BaseNetworkApi.applySchedulers(new BaseObserver<NewsListBean>(this, this)));
        } else {
            Map<String, String> params = ApixhncloudApi.getCommonParams();
            params.put("page", String.valueOf(pageNumber));

            ApixhncloudApi.getService(QxrmtApiInterface.class)
                    .getPushList(params)
                    .compose(BaseNetworkApi.applySchedulers(new BaseObserver<NewsListBean>(this, this)));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }

}
