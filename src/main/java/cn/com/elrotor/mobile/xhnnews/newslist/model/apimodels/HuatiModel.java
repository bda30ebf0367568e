/*
 * Fetches pages of one topic from the huati endpoint and delivers them as view models with no
 * header items. load adds the page number to the huati parameters and subscribes this object as
 * both callbacks of BaseObserver. onSuccess parses the items under the topic id, and onFailure
 * passes the error message to loadFail.
 */
package cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;
import cn.com.elrotor.mobile.xhnnews.api.XhnapiInterface;
import cn.com.elrotor.mobile.xhnnews.newslist.model.INewsListModel;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListConverterUtil;

import java.util.List;
import java.util.Map;

public class HuatiModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {

    private String topicId;

    public HuatiModel(String channelId) {
        super(NewsListBean.class, true, null, null, 1);
        this.topicId = channelId;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean isCache) {
        // A null bean or data does not return early; a null list is handed on to parseNewsList.
        List<NewsListBean.NewsItem> value = null;
        if (newsListBean != null && newsListBean.data != null) {
            value = newsListBean.data.value;
        }
        List<News_list> dbData = News_list.parseNewsList(value, topicId, false);
        notifyResultToListeners(newsListBean, NewsListConverterUtil.convertNewsList(dbData), isCache);
    }

    @Override
    public void handleItemClick(BaseViewModel item) {

    }

    @Override
    public void load() {
        Map<String, String> urlMap = XhnapiApi.getParams("huati");
        // Only the page number is added to the map; the topic id is passed to getClassNews
        // separately.
        urlMap.put("page", String.valueOf(pageNumber));

        XhnapiApi.getService(XhnapiInterface.class)
                .getClassNews(topicId, urlMap)
                .compose(BaseNetworkApi.applySchedulers(new BaseObserver<NewsListBean>(this, this)));
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }
}
