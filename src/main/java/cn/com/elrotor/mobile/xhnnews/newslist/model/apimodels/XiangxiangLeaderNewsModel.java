/*
 * Loads news pages for one leader id from the cloud leader news endpoint and delivers them as view
 * models with no header items. load builds the common parameters plus appid, leader_id and page,
 * and subscribes this model to the response. onSuccess parses the data field of the response under
 * the leader id.
 */
package cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.api.QxrmtApiInterface;
import cn.com.elrotor.mobile.xhnnews.newslist.model.INewsListModel;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListConverterUtil;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class XiangxiangLeaderNewsModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {

    private String leaderId;

    public XiangxiangLeaderNewsModel(String leaderId) {
        super(NewsListBean.class, true, null, null, 1);
        this.leaderId = leaderId;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean isCache) {
        // Reads data.data, the same field NewsModel reads for the cloud backend.
        List<News_list> dbData = News_list.parseNewsList(newsListBean.data.data, leaderId, false);
        notifyResultToListeners(newsListBean, NewsListConverterUtil.convertNewsList(dbData), isCache);

    }

    @Override
    public void handleItemClick(BaseViewModel item) {

    }


    @Override
    public void load() {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // The appid comes from a string resource here, not from BaseNetworkApi.appId as in
        // NewsModel.
        params.put("appid", BaseApplication.INSTANCE.getString(R.string.appid));
        params.put("leader_id", leaderId);
        params.put("page", String.valueOf(pageNumber));

        // Raw Observable type; the request is subscribed only when the service returns one.
        Observable observable = ApixhncloudApi.getService(QxrmtApiInterface.class).getLeaderNews(params);

        if (observable != null) {
            observable.compose(BaseNetworkApi.applySchedulers(new BaseObserver<NewsListBean>(this, this)));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }
}
