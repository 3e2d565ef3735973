/*
 * Parses one topic-page response into TopicItem rows and posts them on an Observable as "refresh"
 * or "loadMore". On success it stores the server offset, records this listener's page on the
 * loader's pager and calls PageLoader.onLoadFinished. Null responses are DATA_ERROR; network and
 * parse failures become a "showTip" string only for a refresh over shown data and NET_ERROR
 * otherwise.
 */
package com.jd.lib.vangoph.helper2;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.vangoph.item.TopicItem;
import com.jd.lib.vangoph.model.Topic;
import com.jingdong.common.listui.Observable;
import com.jingdong.common.listui.ReqStatus;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles one topic-page response. The page and isRefresh values are fixed per request, so each
 * request needs its own listener.
 */
final class TopicResponseListener implements HttpGroup.OnAllListener {
    final PageLoader pageLoader;
    final boolean isRefresh;
    final Observable observable;
    /**
     * Written to the pager only after the rows are posted, so a failed or empty answer leaves the
     * pager at its previous page.
     */
    final int page;

    TopicResponseListener(PageLoader pageLoader, boolean isRefresh, Observable observable, int page) {
        this.pageLoader = pageLoader;
        this.isRefresh = isRefresh;
        this.observable = observable;
        this.page = page;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // No topic list is read in this case, so the offset and pager keep their values.
        if (httpResponse == null || httpResponse.getFastJsonObject() == null) {
            observable.postMainThread("error", ReqStatus.DATA_ERROR);
        } else {
            JDJSONObject json = httpResponse.getFastJsonObject();
            List data = new ArrayList<>();
            final JDJSONArray topicList = json.optJSONArray("topicList");
            // With an empty list: DATA_EMPTY if nothing is shown yet, a tip if isRefresh is set,
            // otherwise NOMORE.
            if (topicList == null || topicList.size() == 0) {
                if (!pageLoader.hasData) {
                    observable.postMainThread("error", ReqStatus.DATA_EMPTY);
                } else if (isRefresh) {
                    observable.postMainThread("showTip", "\u5185\u5bb9\u5728\u8def\u4e0a,\u7b49\u4e0b\u518d\u6765\u901b");
                } else {
                    observable.postMainThread("error", ReqStatus.NOMORE);
                }
            } else {
                try {
                    Topic topic;
                    TopicItem topicItem;
                    // Set before parsing, so a parse error still leaves the new offset in place.
                    pageLoader.offset = json.optInt("offset");
                    for (int i = 0, size = topicList.size(); i < size; i++) {
                        JDJSONObject jsonObject = topicList.getJSONObject(i);
                        if (jsonObject != null) {
                            // Each entry goes back through text into a Topic; null entries are
                            // skipped, so five entries with one null give four rows.
                            topic = JDJSON.parseObject(jsonObject.toString(), Topic.class);
                            topicItem = new TopicItem();
                            data.add(topicItem.setData(topic));
                        }
                    }
                    // The first page, or any isRefresh request, replaces the list. Any other page
                    // is appended.
                    if (pageLoader.pager.isFirstPage(page) || isRefresh) {
                        observable.postMainThread("refresh", data);
                    } else {
                        observable.postMainThread("loadMore", data);
                    }
                    // Example: a load-more for page 3 posts "loadMore", then sets the pager to 3.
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

    @Override
    public void onError(HttpError httpError) {
        // A failed load-more gets NET_ERROR even when items are shown; only a refresh over shown
        // data is reduced to a tip.
        if (pageLoader.hasData && isRefresh) {
            observable.postMainThread("showTip", "\u7f51\u7edc\u94fe\u63a5\u9519\u8bef");
        } else {
            observable.postMainThread("error", ReqStatus.NET_ERROR);
        }
    }

    public void onStart() {
    }

    public void onProgress(int max, int progress) {
    }
}
