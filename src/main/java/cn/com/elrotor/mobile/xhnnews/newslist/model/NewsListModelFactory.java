/*
 * Picks and drives one list data source per screen from an integer list type. The constructor maps
 * the type to a model and its NewsListType, registers the first listener and starts loading. After
 * that, load, refresh and handleItemClick forward to that model. Type -1 uses a map search service
 * instead of a model, and its searches report to the stored listener. On the default news path,
 * channels flagged for AI refresh also get an AiRefreshModel with the same listener, and callers
 * choose it by passing true to load or refresh.
 */
package cn.com.elrotor.mobile.xhnnews.newslist.model;

import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.modelv2.IBaseModelListener;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.gaodemapservice.IGaodeMapService;
import cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels.AiRefreshModel;
import cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels.HuatiModel;
import cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels.NewsModel;
import cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels.PushModel;
import cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels.ShoucangModel;
import cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels.XiangxiangLeaderNewsModel;
import cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels.XiangzhengModel;
import cn.com.elrotor.mobile.xhnnews.newslist.model.apimodels.ZhuantiModel;

import java.util.List;

/**
 * 用于创建新闻列表的Model
 */
public class NewsListModelFactory extends BaseModel {
    public static final String whatParam = "what";
    public static final String udidParam = "udid";
    public static final String fromParam = "from";
    public static final String classIdParam = "classid";        // 新闻频道 id
    public static final String idParam = "ID";                  // 新闻 ID
    public static final String typeIdParam = "type_id";         // 新闻菜单 ID
    public static final String adviceIdParam = "adviceid";      // 推荐订阅号 ID列表
    public static final String rtimeParam = "rtime";            // 列表的时间戳

    IGaodeMapService gaodeMapService;
    private String keyword;
    private INewsListModel model;
    private INewsListModel aiRefreshModel;
    final NewsListType listType;
    /**
     * Fixed id given to every PushModel, whatever channelId is passed in.
     */
    private static final String pushListId = "-1000";
    IBaseModelListener<List<BaseViewModel>> listener;

    /**
     * listeners is varargs; only its first element is kept and registered on the models.
     */
    public NewsListModelFactory(int newsListType, String channelId, String keyword, String from, IBaseModelListener<List<BaseViewModel>>... listeners) {
        this.keyword = keyword;
        if (listeners!=null&&listeners.length>0) {
            this.listener = listeners[0];
        }

        // The numeric cases match NewsListType codes, for example 8 maps to ZhuanTi("8"). Any
        // other number, including 0 and 9, takes the default news branch.
        switch (newsListType) {
            case 8:
                model = new ZhuantiModel(channelId, from);
                listType = NewsListType.ZhuanTi;
                break;
            case 4:
                model = new PushModel(pushListId);
                listType = NewsListType.PushList;
                break;
            case 5:
                model = new HuatiModel(channelId);
                listType = NewsListType.HuaTi;
                break;
            case 1:
                model = new XiangzhengModel(channelId);
                listType = NewsListType.XiangZheng;
                break;
            case 2:
                model = new ShoucangModel();
                listType = NewsListType.ShouChang;
                break;
            case 10:
                model = new XiangxiangLeaderNewsModel(channelId);
                listType = NewsListType.XiangxiangLeaderNews;
                break;
            // No model is created here, so the block after the switch is skipped and nothing is
            // fetched until load or refresh is called. handleItemClick only logs for this type.
            case -1:
                listType = NewsListType.GaodePoi;
                gaodeMapService = RouteServiceManager.getService(IGaodeMapService.class, "/gaodemap/gaodemapsearch");
                break;
            default: // News
                // The AI model is registered but not loaded; it stays idle until a caller passes
                // true to load or refresh.
                if (WelcomeInstance.getInstance(BaseApplication.INSTANCE).isAiRefreshChannel(channelId)) {
                    aiRefreshModel = new AiRefreshModel(channelId);
                    aiRefreshModel.register(listeners[0]);
                }
                model = new NewsModel(channelId, from);
                listType = NewsListType.News;
                break;
        }

        if (model != null) {
            model.register(listeners[0]);

            // News lists start with getCachedDataAndLoad on the model; every other type fetches
            // through refresh() with no flag, which selects the regular model.
            if (this.listType == NewsListType.News) {
                model.getCachedDataAndLoad();
            } else {
                refresh();
            }

        }
    }

    /**
     * Fetches the next page. The AI model is used only when the first flag is true and the channel
     * was given one. In every other case, including true on a non-AI channel, the regular model
     * loads.
     */
    public void load(boolean ... isUseAiRefresh) {
        if (listType == NewsListType.GaodePoi) {
            gaodeMapService.loadMore();
        } else {
            if (isUseAiRefresh!=null&&isUseAiRefresh.length>0&&isUseAiRefresh[0]&&aiRefreshModel!=null) {
                aiRefreshModel.load();
            }else {
                model.load();
            }
        }
    }

    /**
     * Uses the same selection rule as load; for the map type it searches with the constructor
     * keyword and reports to the stored listener.
     */
    public void refresh(boolean ... isUseAiRefresh) {
        if (listType == NewsListType.GaodePoi) {
            gaodeMapService.search(keyword, listener);
        } else {
            if (isUseAiRefresh!=null&&isUseAiRefresh.length>0&&isUseAiRefresh[0]&&aiRefreshModel!=null) {
                aiRefreshModel.refresh();
            }else {
                model.refresh();
            }
        }
    }

    /**
     * Clicks always go to the regular model, never to the AI model.
     */
    public void handleItemClick(BaseViewModel viewModel) {
        if (model != null) {
            model.handleItemClick(viewModel);
        } else {
            Log.e("NewsListModel", "NewsListFragmentModel is null");
        }

    }

    /**
     * Each constant carries the string form of a code used in the constructor switch;
     * EditorNewsUpdate has no case there.
     */
    public enum NewsListType {
        GaodePoi("-1"), News("0"), XiangZheng("1"), ShouChang("2"), PushList("4"), HuaTi("5"), ZhuanTi("8"), EditorNewsUpdate("9"),
        XiangxiangLeaderNews("10");

        private final String code;

        NewsListType(String type) {
            code = type;
        }

        public String getCode() {
            return code;
        }
    }
}
