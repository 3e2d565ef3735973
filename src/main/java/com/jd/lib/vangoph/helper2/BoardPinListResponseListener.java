/*
 * Turns one board's pin-list response into PinItem rows and posts them on an Observable as
 * "refresh" or "loadMore", chosen by isRefresh alone. Each parsed Interest is stamped with request
 * source 3 and this listener's boardId, and each PinItem is given the activity. Empty lists and
 * failures are reported through "error" statuses or a "showTip" string, depending on whether the
 * loader already has data. It does not touch a pager; it stores the server offset and calls
 * PageLoader.onLoadFinished after posting the rows.
 */
package com.jd.lib.vangoph.helper2;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.vangoph.item.PinItem;
import com.jd.lib.vangoph.model.Interest;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.listui.Observable;
import com.jingdong.common.listui.ReqStatus;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

final class BoardPinListResponseListener implements HttpGroup.OnAllListener {
    final PageLoader pageLoader;
    final Observable observable;
    final boolean isRefresh;
    /**
     * Copied into every Interest built from this response, so each row keeps the board it came
     * from.
     */
    final int boardId;
    final BaseActivity activity;

    BoardPinListResponseListener(PageLoader pageLoader, Observable observable, boolean isRefresh, int boardId, BaseActivity activity) {
        this.pageLoader = pageLoader;
        this.observable = observable;
        this.isRefresh = isRefresh;
        this.boardId = boardId;
        this.activity = activity;
    }

    public void onStart() {

    }

    public void onError(HttpError httpError) {
        // With data already shown, any network failure, refresh or load-more alike, only shows a
        // tip; NET_ERROR is posted only when nothing is shown yet.
        if (pageLoader.hasData) {
            observable.postMainThread("showTip", "\u7f51\u7edc\u94fe\u63a5\u9519\u8bef");
        } else {
            observable.postMainThread("error", ReqStatus.NET_ERROR);
        }
    }

    public void onProgress(int max, int progress) {

    }

    public void onEnd(HttpResponse httpResponse) {
        // A missing response, or a body that isn't a JSON object, is DATA_ERROR.
        if (httpResponse == null || httpResponse.getFastJsonObject() == null) {
            observable.postMainThread("error", ReqStatus.DATA_ERROR);
        } else {
            final JDJSONObject json = httpResponse.getFastJsonObject();
            final List<PinItem> data = new ArrayList<>();
            final JDJSONArray pinList = json.optJSONArray("pinList");
            if (pinList == null || pinList.size() == 0) {
                // Empty or missing pinList: DATA_EMPTY on a first load, a tip on a refresh over
                // existing data, NOMORE on load-more.
                if (!pageLoader.hasData) {
                    observable.postMainThread("error", ReqStatus.DATA_EMPTY);
                } else {
                    //标识当前已经没有数据
                    if (isRefresh) {
                        observable.postMainThread("showTip", "\u5185\u5bb9\u5728\u8def\u4e0a,\u7b49\u4e0b\u518d\u6765\u901b");
                    } else {
                        observable.postMainThread("error", ReqStatus.NOMORE);
                    }
                }
            } else {
                try {
                    // Offset and title are written only when pinList has entries, so an empty
                    // answer leaves both as they were.
                    this.pageLoader.offset = json.optInt("offset");
                    observable.postMainThread("showTitle", json.optString("title"));
                    for (int i = 0, size = pinList.size(); i < size; i++) {
                        JDJSONObject jsonObject = pinList.getJSONObject(i);
                        if (jsonObject != null) {
                            Interest interest = JDJSON.parseObject(jsonObject.toString(), Interest.class);
                            // Source 3 and the board id are set after parsing, so they override
                            // whatever the JSON carried for those fields.
                            interest.reqSrc = 3;
                            interest.boardId = boardId;
                            PinItem pinItem = new PinItem();
                            pinItem.setData(interest);
                            pinItem.setActivity(activity);
                            data.add(pinItem);
                        }
                    }
                    // Row placement depends on isRefresh alone; the page number is not consulted
                    // here.
                    if (isRefresh) {
                        observable.postMainThread("refresh", data);
                    } else {
                        observable.postMainThread("loadMore", data);
                    }
                    PageLoader.onLoadFinished(pageLoader);
                } catch (Exception e) {
                    // Stricter than onError: a tip only when data exists and this was a refresh,
                    // so a failed parse during load-more over shown data gets NET_ERROR.
                    if (pageLoader.hasData && isRefresh) {
                        observable.postMainThread("showTip", "\u7f51\u7edc\u94fe\u63a5\u9519\u8bef");
                    } else {
                        observable.postMainThread("error", ReqStatus.NET_ERROR);
                    }
                }
            }
        }
    }
}
