/*
 * Loads recommendation pages for an AI refresh channel through the get_news_robot action. The
 * first page sends the stored read dids; later pages send the dids of the previous page. Each
 * successful page is converted to view models, gets header items in front and is delivered to
 * listeners. Its dids are saved first as the new last-page list. If the previous page ended with
 * an atlas item and the new one does too, an empty list is delivered instead. refresh clears that
 * state.
 */
package cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.xhnnews.api.CgiNewsListApiInterface;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.DingyueListModel;
import cn.com.elrotor.mobile.xhnnews.newslist.ai.AiRefreshReadDidUtil;
import cn.com.elrotor.mobile.xhnnews.newslist.model.INewsListModel;
import cn.com.elrotor.mobile.xhnnews.newslist.model.NewsListModelFactory;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListConverterUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AiRefreshModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {
    /**
     * True when the last delivered page ended with an item whose isAtlas equals atlasFlag; set in
     * onSuccess and reset in refresh.
     */
    private boolean isLastPageAtlas = false;
    private final String atlasFlag = "98";
    private String channelId;

    public AiRefreshModel(String channelId) {
        super(NewsListBean.class, true, null, null, 0);
        this.channelId = channelId;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean isCache) {
        // A missing or empty response is reported as an empty list and leaves the stored dids and
        // isLastPageAtlas as they were.
        if (newsListBean == null || newsListBean.data == null || newsListBean.data.value == null || newsListBean.data.value.size() == 0) {
            notifyResultToListeners(newsListBean, new ArrayList<>(), isCache);
        } else {
            // Second atlas-ended page in a row: delivered as empty, without saving dids or
            // updating the flag.
            if (isLastPageAtlas && atlasFlag.equalsIgnoreCase(newsListBean.data.value.get(newsListBean.data.value.size() - 1).isAtlas)) {
                notifyResultToListeners(newsListBean, new ArrayList<>(), isCache);
                return;
            }
            List<News_list> dbData = News_list.parseNewsList(newsListBean.data.value, channelId, false);
            final List<BaseViewModel> newsLists = NewsListConverterUtil.convertNewsList(dbData);
            ArrayList<BaseViewModel> headerList = NewsListConverterUtil.getHeaderViewModels(true ,channelId, NewsListModelFactory.NewsListType.News, newsListBean);
            // Headers are added only when items exist, so a page whose items all fail to convert
            // stays empty.
            if (newsLists != null && newsLists.size() > 0) {
                newsLists.addAll(0, headerList);
            }
            // Saved before notifying, so a load that follows this page sends its dids.
            AiRefreshReadDidUtil.saveLastPagedDids(newsLists);
            notifyResultToListeners(newsListBean, newsLists, isCache);
            isLastPageAtlas = atlasFlag.equalsIgnoreCase(newsListBean.data.value.get(newsListBean.data.value.size() - 1).isAtlas);
        }
    }

    @Override
    public void handleItemClick(BaseViewModel item) {

    }


    @Override
    public void load() {
        // pageNumber 0 sends the read history; any other page sends only the last-page dids, both
        // as comma-separated numbers.
        String keyword = pageNumber == 0 ? AiRefreshReadDidUtil.getReadDids() : AiRefreshReadDidUtil.getLastPagedDids();

        Observable<NewsListBean> observable = CgiApi.getService(CgiNewsListApiInterface.class)
                .postNewsList(CgiApi.appKey, "get_news_robot",
                        String.valueOf(pageNumber),
                        DingyueListModel.getAdviceIds(), "1",
                        keyword);

        if (observable != null) {
            observable.compose(BaseNetworkApi.applySchedulers(new BaseObserver<NewsListBean>(this, this)));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }

    @Override
    public void refresh() {
        // Cleared before super.refresh so the first page of a new round is not dropped as an atlas
        // repeat.
        isLastPageAtlas = false;
        super.refresh();
    }
}
