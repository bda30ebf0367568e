/*
 * Keeps two lists of positive integer dids as JSON strings in shared preferences. The first is a
 * read history that holds at most the 200 newest entries. The second holds the dids of the last
 * page shown. Each save reads the stored JSON, merges or replaces the values and writes JSON back.
 * The getters return the stored string with its square brackets removed, so a stored [12,34] comes
 * back as 12,34 for use as a request parameter. clearReadDids empties only the read history.
 */
package cn.com.elrotor.mobile.xhnnews.newslist.ai;

import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class AiRefreshReadDidUtil {
    private static final String readDidsKey = "ai_refresh_read_dids"; //推荐已阅读的did
    private static final String lastPagedDidsKey = "ai_refresh_lastpagedids"; //最后一页did
    /**
     * Cap on the read history; saveReadDids keeps only the newest this many entries.
     */
    private static final int maxSavedDids = 200;

    private AiRefreshReadDidUtil() {

    }

    /**
     * Appends each numeric, positive did that is not already stored, keeping first-seen order.
     * Re-reading an old did therefore does not move it to the end or make it less likely to be
     * trimmed.
     */
    public static void saveReadDids(ArrayList<String> addDids) {
        String savedDid = SharedPreferencesTools.getCommonDataString(readDidsKey, "");
        Log.d(readDidsKey, "savedDid:" + savedDid + " addDids" + GsonUtils.toJson(addDids));
        ArrayList<Integer> listDids = new ArrayList<>();
        if (!TextUtils.isEmpty(savedDid)) {
            //将历史记录放到列表中
            ArrayList<Integer> didSet = GsonUtils.fromLocalJson(savedDid, new TypeToken<List<Integer>>() {
            }.getType());
            if (didSet != null && didSet.size() > 0) {
                listDids.addAll(didSet);
            }
        }
        for (String did : addDids) {
            if (MathUtil.isNumeric(did)) {
                if (!listDids.contains(Integer.valueOf(did)) && Integer.valueOf(did) > 0) {
                    listDids.add(Integer.valueOf(did));
                }
            }
        }
        String resultDids;
        // Over the cap, the oldest entries are dropped: with 205 entries, subList(5, 205) keeps
        // the last 200.
        if (listDids.size() <= maxSavedDids) {
            resultDids = GsonUtils.toJson(listDids);
        } else {
            resultDids = GsonUtils.toJson(listDids.subList(listDids.size() - maxSavedDids, listDids.size()));
        }
        Log.d(readDidsKey, "resultDids:" + resultDids);
        SharedPreferencesTools.setCommonDataString(readDidsKey, resultDids);
    }

    public static String getLastPagedDids() {
        String result = SharedPreferencesTools.getCommonDataString(AiRefreshReadDidUtil.lastPagedDidsKey, "").replace("[", "").replace("]", "");
        Log.d(lastPagedDidsKey, result);
        return result;
    }

    public static String getReadDids() {
        String result = SharedPreferencesTools.getCommonDataString(AiRefreshReadDidUtil.readDidsKey, ""). replace("[", "").replace("]", "");
        Log.d(readDidsKey, result);
        return result;
    }

    public static void clearReadDids() {
        SharedPreferencesTools.setCommonDataString(readDidsKey, "");
    }

    /**
     * Replaces the last-page list instead of merging into it. The new list holds the numeric,
     * positive didForAiRefresh values of the given models. A null or empty list stores the
     * serialized empty list.
     */
    public static void saveLastPagedDids(List<BaseViewModel> list) {
        ArrayList<Integer> dids = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (BaseViewModel model : list) {
                if (MathUtil.isNumeric(model.router.didForAiRefresh)) {
                    if (Integer.valueOf(model.router.didForAiRefresh) > 0) {
                        dids.add(Integer.valueOf(model.router.didForAiRefresh));
                    }
                }
            }
        }
        Log.d(lastPagedDidsKey, GsonUtils.toJson(dids));
        SharedPreferencesTools.setCommonDataString(AiRefreshReadDidUtil.lastPagedDidsKey, GsonUtils.toJson(dids));
    }
}
