/*
 * Turns one board-list response into list events on an Observable: each board entry becomes a
 * BoardItem, a MoreBoardItem is appended as the last row, and the batch is posted as either
 * "refresh" or "loadMore". The page number and isRefresh flag are fixed in the constructor, so one
 * listener serves one request. Failures and empty answers are reported as "error" with a
 * ReqStatus, or as a "showTip" string when items are already shown and the request was a refresh.
 * On success it stores the server offset, records the page on the loader's pager, then calls
 * PageLoader.onLoadFinished.
 */
package com.jd.lib.vangoph.helper2;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.vangoph.item.BoardItem;
import com.jd.lib.vangoph.item.MoreBoardItem;
import com.jd.lib.vangoph.model.Collect;
import com.jingdong.common.listui.Observable;
import com.jingdong.common.listui.ReqStatus;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

final class BoardListResponseListener implements HttpGroup.OnAllListener {
    final PageLoader pageLoader;
    final boolean isRefresh;
    final Observable observable;
    /**
     * Page this request asked for; it is written to the pager only after a successful parse, so a
     * failed or empty answer leaves the pager's page unchanged.
     */
    final int page;

    BoardListResponseListener(PageLoader pageLoader, boolean isRefresh, Observable observable, int page) {
        this.pageLoader = pageLoader;
        this.isRefresh = isRefresh;
        this.observable = observable;
        this.page = page;
    }

    public void onStart() {

    }

    public void onError(HttpError httpError) {
        // A failed refresh over a non-empty list only shows a tip and keeps the list; any other
        // failure, a failed load-more included, goes to the error state with NET_ERROR.
        if (pageLoader.hasData && isRefresh) {
            observable.postMainThread("showTip", "\u7f51\u7edc\u94fe\u63a5\u9519\u8bef");
        } else {
            observable.postMainThread("error", ReqStatus.NET_ERROR);
        }
    }

    public void onProgress(int max, int progress) {

    }

    public void onEnd(HttpResponse httpResponse) {
        // A missing response, or a body that isn't a JSON object, is DATA_ERROR, and no title is
        // posted in that case.
        if (httpResponse == null || httpResponse.getFastJsonObject() == null) {
            observable.postMainThread("error", ReqStatus.DATA_ERROR);
        } else {
            final JDJSONObject json = httpResponse.getFastJsonObject();
            // The title is posted before the list is checked, so it updates even when the list
            // turns out empty.
            observable.postMainThread("showTitle", json.optString("title"));
            final List data = new ArrayList<>();
            final JDJSONArray boardList = json.optJSONArray("boardList");
            if (boardList == null || boardList.size() == 0) {
                // With nothing shown yet, an empty or missing boardList is reported as DATA_ERROR
                // rather than DATA_EMPTY.
                if (!pageLoader.hasData) {
                    observable.postMainThread("error", ReqStatus.DATA_ERROR);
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
                    // The offset is stored before the entries are parsed, so an exception while
                    // parsing still leaves the new offset in place.
                    this.pageLoader.offset = json.optInt("offset");
                    for (int i = 0, size = boardList.size(); i < size; i++) {
                        JDJSONObject jsonObject = boardList.getJSONObject(i);
                        if (jsonObject != null) {
                            // Each entry is turned back into text and parsed into a Collect; null
                            // entries are skipped, so the row count can be lower than
                            // boardList.size().
                            Collect collect = JDJSON.parseObject(jsonObject.toString(), Collect.class);
                            BoardItem boardItem = new BoardItem();
                            data.add(boardItem.setData(collect));
                        }
                    }
                    //列表末尾追加一个“更多”项
                    data.add(new MoreBoardItem().setData(new Collect()));
                    // Example: a refresh that carries page 3 still posts "refresh", so the list is
                    // replaced rather than extended.
                    if (pageLoader.pager.isFirstPage(page) || isRefresh) {
                        observable.postMainThread("refresh", data);
                    } else {
                        observable.postMainThread("loadMore", data);
                    }
                    pageLoader.pager.setPage(page);
                    PageLoader.onLoadFinished(pageLoader);
                } catch (Exception e) {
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
