/*
 * Presenter that owns the single mutable list of view models a news list view shows: banner items
 * at the head, then a title label, channel menu buttons and a subscription entry, then news pages.
 * startLoad starts both the news model factory and the banner model. News results return through
 * onLoadFinish and onLoadFail, banner results through bannerCallback, and each rewrites the shared
 * list and asks the view to refresh. The loading flag blocks overlapping refreshes and is cleared
 * only when the news model reports finish or failure. Lifecycle events turn resume into a list
 * refresh and destroy into releasing both models.
 */
package cn.com.elrotor.mobile.xhnnews.newslist.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.modelv2.IBaseModelListener;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.modelv2.PagingResult;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.model.NewsBannerModel;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService;
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshButtonUpdateEvent;
import cn.com.elrotor.mobile.common.views.banner.BannerViewModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.newslist.model.NewsListModelFactory;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListConverterUtil;
import cn.com.elrotor.mobile.xhnnews.newslist.views.titlelableview.TitleLabelViewModel;
import cn.com.elrotor.mobile.xhnnews.newslist.views.utils.NewsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 可复用的 NewsList 的 Presenter
 */
public class NewsListPresenter extends BasePresenter<NewsListPresenter.INewsListView> implements IBaseModelListener<List<BaseViewModel>> {
    private static final String TAG = "NewsListPresenter";
    public static final int DEFAULT_STYLE = 2;
    /**
     * The banner, when present, must stay at index 0, because the banner scroll methods,
     * bannerCallback and the first-page reset all inspect only that index.
     */
    private List<BaseViewModel> viewModels = new ArrayList<>();

    private String classId;

    /**
     * Number of new items in the last page loaded while the view was visible; pages loaded while
     * hidden leave the old count.
     */
    private int newCount = 0;
    private NewsBannerModel bannerModel;
    private NewsListModelFactory modelFactory;

    private IVideoManagerService videoManager = RouteServiceManager.provide(IVideoManagerService.class, "/video_manager/service");
    /**
     * Set by startLoad and cleared in onLoadFinish or onLoadFail; loadMore reads it but never sets
     * it.
     */
    private boolean loading = false;
    /**
     * When true, addSubscriptionItems adds nothing.
     */
    private boolean subscribed;
    private String labelText;
    private BaseCallbackInterface bannerCallback = new BaseCallbackInterface() {
        /**
         * 在这里把 banner 的 viewmodel 插入到列表数据的开头位置
         * @param parcel
         */
        @Override
        public void onSuccess(Object parcel) {
            // Drops the previous banner item at index 0 so that repeated banner loads replace it
            // instead of stacking.
            if (viewModels.size() > 0 && viewModels.get(0) instanceof BannerViewModel) {
                viewModels.remove(0);
            }
            //将banner列表对象加入到listview中。
            if (parcel instanceof List<?>) {
                //将banner加入到了第一位置。
                if (view != null) {
                    // The unchecked cast expects every element of parcel to be a BaseViewModel;
                    // with no view attached the new banner is not inserted, although the old one
                    // has already been removed.
                    viewModels.addAll(0, (List<BaseViewModel>) parcel);
                    view.refreshList();
                }//刷新界面
            }
        }

        @Override
        public void onFailure(Object parcel) {
            // A parcel that is not a BaseBean gives an empty message.
            String msg = parcel instanceof BaseBean ? ((BaseBean) parcel).message : "";
            showLoadError(msg);
        }

        @Override
        public void onFinish() {

        }
    };

    public interface INewsListView extends BaseViewInterface {
        void showErrorPage(String errorMsg);

        void showErrorFooter(String errorMsg);

        void setLoadMoreEnabled(boolean enable);

        void showEmptyPage();

        void refreshList();

        boolean isVisibleToUser();

        void showErrorToast(String msg);
    }


    /**
     * Order matters: banner view models already held by NewsBannerModel are added first so they
     * take index 0, header items follow, and the model factory is created last with this presenter
     * as its listener.
     */
    public NewsListPresenter(int type, String classId, String didForBanner, boolean subscribed, String label, boolean resizeForBanner, String didForTag, String tagId) {
        this.classId = classId;
        this.subscribed = subscribed;
        this.labelText = label;
        bannerModel = new NewsBannerModel(didForBanner, tagId, bannerCallback);
        List<BaseViewModel> bannerViewModels = bannerModel.getBannerViewModels();
        if (bannerViewModels.size() > 0) {
//            第一个是 banner 的 viewmodel
            viewModels.addAll(bannerViewModels);
        }

        loadInitialItems();

        modelFactory = new NewsListModelFactory(type, classId, didForTag, tagId, this);
    }

    public int getNewCount() {
        return newCount;
    }

    public List<BaseViewModel> getItems() {
        return viewModels;
    }

    public boolean hasVisibleItems() {
        return view != null && view.isVisibleToUser() && !NewsListConverterUtil.isNewsListEmpty(viewModels);
    }

    public boolean isLastItemTitleLabel() {
        if (viewModels != null && viewModels.size() > 0 && viewModels.get(viewModels.size() - 1) instanceof TitleLabelViewModel) {
            return true;
        }
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isVideoPlaying() {
        return videoManager != null && videoManager.isPlaying();
    }

    public void stopBannerScroll() {
        if (viewModels.size() > 0 && viewModels.get(0) instanceof BannerViewModel) {
            if (((BannerViewModel) viewModels.get(0)).getBannerView() != null) {
                ((BannerViewModel) viewModels.get(0)).getBannerView().setAutoScrollStatus(false);
            }
        }
    }

    /**
     * 显示底部 黑字加载失败 或者 泡泡提示
     */
    private void showLoadError(String errorMsg) {
        if (view == null) return;
        //            加载第一页,显示加载失败
        if (viewModels == null || viewModels.size() == 0) {
            view.showErrorPage(errorMsg);
        } else {
            //            加载更多,显示加载失败
            if (loading) {
                view.showErrorToast(errorMsg);
            } else {
                view.showErrorFooter(errorMsg);
            }
        }
    }

    /**
     * 当前 Fragment 显示时刷新界面
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        if (view != null && viewModels.size() > 0) {
//            刷新显示内容
            view.refreshList();
        }
    }

    /**
     * 订阅
     */
    private void addSubscriptionItems() {
        // Skipped for subscribed lists or a missing class ID; Integer.parseInt throws for a
        // non-numeric classId.
        if (!subscribed && !TextUtils.isEmpty(classId)) {
            Dingyue_list dingyue_list = NewsDBHelper.findByClassID(Integer.parseInt(classId));
            if (NewsUtil.isDingyueValid(dingyue_list)) {
                viewModels.addAll(NewsListConverterUtil.convertDingyue(dingyue_list));
            }
        }
    }

    /**
     * 频道按钮
     */
    private void addMenuItems() {
        if (!TextUtils.isEmpty(classId)) {
            List<NewsMenu> newsMenuList = NewsMenu.getNewsMenuList(classId);
            if (newsMenuList != null && newsMenuList.size() > 0) {
                //加载NEW_MENU中有数据类别的，归纳到viewModels中
                viewModels.addAll(NewsListConverterUtil.convertNewsMenus((ArrayList) NewsMenu.getNewsMenuList(classId)));
            }
        }
    }

    /**
     * Fixes the header order as label, menu buttons, then subscription; it runs in the constructor
     * and again on every first page, after the list is cleared.
     */
    private void loadInitialItems() {
        addTitleLabel();
        addMenuItems();
        addSubscriptionItems();
    }

    private void addTitleLabel() {
        if (!TextUtils.isEmpty(labelText)) {
            viewModels.addAll(NewsListConverterUtil.convertTitleLabel(labelText));
        }
    }

    public void startLoad(boolean isRefresh) {
        // A call made while a load is in flight is ignored entirely, including the banner reload.
        if (!loading) {
            loading = true;
            modelFactory.refresh(isRefresh);

            bannerModel.loadBanner(isRefresh);
        }
    }

    public void startBannerScroll() {
        if (viewModels.size() > 0 && viewModels.get(0) instanceof BannerViewModel) {
            if (((BannerViewModel) viewModels.get(0)).getBannerView() != null) {
                ((BannerViewModel) viewModels.get(0)).getBannerView().setAutoScrollStatus(true);
            }
        }
    }

    /**
     * An empty list shows the empty page. Load-more is re-enabled only when more may load, the
     * list has items and this page brought nothing new; for example, an empty second page over
     * existing items enables it again.
     */
    private void updateEmptyState(boolean hasNewItems, boolean canLoadMore) {
        if (viewModels == null || viewModels.size() == 0) {
            // 第一页出现空信息
            if (view != null) {
                view.showEmptyPage();
            }
        }
        if (canLoadMore && viewModels != null && viewModels.size() > 0) {
            if (!hasNewItems && view != null) {
                // 本次没有加载到新数据
                view.setLoadMoreEnabled(true);
            }
        }
    }

    public String getDidByIndex(int index) {
        // An out-of-range index, or an item without a router, returns "".
        if (index >= 0 && index < viewModels.size() && viewModels.get(index).router != null) {
            Log.d("getDidByIndex", "" + viewModels.get(index).router.title);
            return viewModels.get(index).router.didForAiRefresh;
        }
        return "";
    }

    public void loadMore(boolean isAutoLoadMore) {
        // Only a startLoad still in flight blocks this, because loadMore does not set loading
        // itself.
        if (!loading) {
            modelFactory.loadMore(isAutoLoadMore);
        }
    }

    /**
     * 设置 banner 是否轮播
     */
    public void setBannerAutoScroll(boolean auto) {
        if (viewModels.size() > 0 && viewModels.get(0) instanceof BannerViewModel) {
            if (((BannerViewModel) viewModels.get(0)).getBannerView() != null) {
                ((BannerViewModel) viewModels.get(0)).getBannerView().setAutoPlay(auto);
            }
        }
    }

    /**
     * 删除某一个 item
     */
    public void removeItem(BaseViewModel viewModel) {
        // Matches by identity rather than equals, and breaks right after removing, so the loop
        // never iterates a list it has just changed.
        for (BaseViewModel baseViewModel : viewModels) {
            if (viewModel == baseViewModel) {
                viewModels.remove(viewModel);
                if (view != null) {
                    if (viewModels.size() > 0) {
                        view.refreshList();
                    } else {
                        view.showEmptyPage();
                    }
                }
                // The model is told only after the list and the view have been updated.
                modelFactory.removeItem(viewModel);
                break;
            }
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        bannerModel.destroy();
        modelFactory.destroy();
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, List<BaseViewModel> newsListViewModels, PagingResult... pagingResults) {
        // Without paging results the list is left as it is, but loading is still cleared below.
        if (pagingResults != null && pagingResults.length > 0) {
            {
                PagingResult pagingResult = pagingResults[0];
                if (pagingResult.isFirstPage) {
                    //            第一页
//            清除除了 banner 意外的所有元素
                    if (viewModels.size() > 0 && viewModels.get(0) instanceof BannerViewModel) {
                        List<BaseViewModel> bannerModels = new ArrayList<>();
                        bannerModels.addAll(viewModels.subList(0, 1));
                        viewModels.clear();
                        viewModels.addAll(bannerModels);
                    } else {
                        viewModels.clear();
                    }

                    loadInitialItems();
                }

                // An empty page still runs the first-page reset above, leaving only the banner and
                // the header items.
                if (!pagingResult.isEmpty) {
                    viewModels.addAll(newsListViewModels);
                }

                if (view != null && view.isVisibleToUser()) {
                    // Counted only while visible, so pages loaded in the background do not change
                    // newCount.
                    newCount = NewsListConverterUtil.countNewItems(newsListViewModels);
                }

                if (view != null) {
                    view.refreshList();
                }
                // canLoadMore is always true from here, so only the list size and hasNewItems
                // decide the load-more state.
                updateEmptyState(!pagingResult.isEmpty, true);
            }
        }

        // Cleared after the view refresh and the empty-state update, so the next startLoad can
        // run.
        loading = false;

    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String errorMessage, PagingResult... pagingResults) {
        showLoadError(errorMessage);
        if (view != null && view.isVisibleToUser()) {
            // The refresh-button event is posted only while the list is visible to the user.
            RxBus.getDefault().post(new AiRefreshButtonUpdateEvent(true));
        }
        loading = false;
    }
}
