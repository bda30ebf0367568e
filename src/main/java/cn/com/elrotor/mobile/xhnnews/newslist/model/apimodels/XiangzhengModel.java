/*
 * Loads a paged list of leader news for one class ID from the CGI service and turns each response
 * into list view models for the model's listeners. load() builds the request from the shared base
 * parameters plus the action, page number, class ID and device ID. Once a refresh response has
 * supplied a last-time value, that value is also sent as "rtime". Responses reach onSuccess and
 * failures reach onFailure through the observer built in load().
 */
package cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.xhnnews.api.CgiNewsListApiInterface;
import cn.com.elrotor.mobile.xhnnews.newslist.model.INewsListModel;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListConverterUtil;

import java.util.List;
import java.util.Map;

public class XiangzhengModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {

    private String classId;

    /**
     * Empty until a refresh response carries a time; while it is empty, load() sends no "rtime"
     * key.
     */
    private String lastTime = "";

    public XiangzhengModel(String classId) {

        super(NewsListBean.class, true, null, null, 0);
        this.classId = classId;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean isCache) {
        // Only a refresh overwrites lastTime, so load-more pages keep the time from the latest
        // first page; a null bean or null data leaves the old value in place.
        if (isRefresh() && newsListBean != null && newsListBean.data != null) {
            lastTime = newsListBean.data.lasttime;
        }
        // values stays null when the bean or its data is null, yet it is still parsed and
        // listeners are still notified, so an empty response still reaches them.
        List<NewsListBean.NewsItem> values = null;
        if (newsListBean != null && newsListBean.data != null) {
            values = newsListBean.data.value;
        }
        List<BaseViewModel> viewModels = NewsListConverterUtil.convertNewsList(News_list.parseNewsList(values, classId, false));
        notifyResultToListeners(newsListBean, viewModels, isCache);
    }

    @Override
    public void load() {
        Map<String, String> params = CgiApi.getBaseParams();
        params.put("action", "get_leader_list");
        if (!TextUtils.isEmpty(lastTime)) {
            params.put("rtime", lastTime);
        }
        params.put("page", String.valueOf(pageNumber));
        params.put("ID", classId);
        params.put("udid", Tools.getDeviceId());
        CgiApi.getService(CgiNewsListApiInterface.class).getLeaderList(params).compose(BaseNetworkApi.applySchedulers(new BaseObserver(this, this)));
    }

    /**
     * 解析失败, 或者请求服务器失败, 都会走这个方法
     */
    @Override
    public void onFailure(Throwable e) {
        // Throwable.getMessage() can be null, and that null is passed on to loadFail.
        loadFail(e.getMessage());
    }

    @Override
    public void onItemRemoved(BaseViewModel viewModel) {

    }
}
