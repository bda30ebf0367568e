/*
 * Loads a paged topic news list for one class ID from one of two backends, chosen by
 * BaseApplication.sIsXinhunan, and turns each response into view models for listeners. load()
 * starts from the chosen backend's base parameters and adds the page and class ID. The CGI backend
 * adds an action name. The cloud backend adds the app ID and an optional "from" value, taken first
 * from the stored subscription record for the class and otherwise from the constructor argument.
 * onSuccess accepts a null bean or null data by parsing a null list.
 */
package cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.api.CgiNewsListApiInterface;
import cn.com.elrotor.mobile.xhnnews.api.QxrmtApiInterface;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.DingyueListModel;
import cn.com.elrotor.mobile.xhnnews.newslist.model.INewsListModel;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListConverterUtil;

import java.util.List;
import java.util.Map;

public class ZhuantiModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {

    private String classId;

    private String from;

    public ZhuantiModel(String classId, String from) {

        // The last base argument follows the backend flag: 0 for the CGI backend, 1 for the cloud
        // backend.
        super(NewsListBean.class, true, null, null, BaseApplication.sIsXinhunan ? 0 : 1);
        this.classId = classId;
        this.from = from;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean isCache) {
        List<NewsListBean.NewsItem> values = null;
        if (newsListBean != null && newsListBean.data != null) {
            values = newsListBean.data.value;
        }
        notifyResultToListeners(newsListBean, NewsListConverterUtil.convertNewsList(News_list.parseNewsList(values, classId, true)), isCache);
    }

    @Override
    public void load() {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric classId before
        // any request is made; the lookup runs for both backends, although only the cloud branch
        // reads its result.
        Dingyue_list dingyue_list = DingyueListModel.findDingyue(BaseApplication.INSTANCE, Integer.valueOf(classId));
        Map<String, String> params;
        if (BaseApplication.sIsXinhunan) {
            params = CgiApi.getBaseParams();
        } else {
            params = ApixhncloudApi.getBaseParams();
        }
        // page and classid are common to both backends; every other key depends on the branch
        // below.
        params.put("page", String.valueOf(pageNumber));
        params.put("classid", classId);
        if (BaseApplication.sIsXinhunan) {
            params.put("action", "get_zhtnews");
            CgiApi.getService(CgiNewsListApiInterface.class).getZhuantiNews(params).compose(BaseNetworkApi.applySchedulers(new BaseObserver(this, this)));
        } else {
            params.put("appid", BaseNetworkApi.appId);
            // A stored subscription's from value wins over the constructor value, so with a stored
            // record and a constructor from of "3" the record's value is sent; with neither, no
            // "from" key is sent.
            if (dingyue_list != null) {
                params.put("from", String.valueOf(dingyue_list.getFrom()));
            } else if (!TextUtils.isEmpty(from)) {
                params.put("from", from);
            }
            ApixhncloudApi.getService(QxrmtApiInterface.class).getZhuantiNews(params).compose(BaseNetworkApi.applySchedulers(new BaseObserver(this, this)));
        }
    }

    /**
     * 解析失败, 或者请求服务器失败, 都会走这个方法
     */
    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }

    @Override
    public void onItemRemoved(BaseViewModel viewModel) {

    }
}
