/*
 * Turns the answer to a topic feed request into posts on that request's observable. Failures and
 * empty pages become status posts, chosen by whether the list already shows data and whether this
 * is a refresh. Parsed pins go out either as a replacement of the list or as an addition to its
 * end. The listener also writes back to the shared PageLoader: the server's offset for later
 * requests, the pager's page and, through onLoadFinished, the data and loading flags.
 */
package com.jd.lib.vangoph.helper2;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.vangoph.item.PinItem;
import com.jd.lib.vangoph.model.Interest;
import com.jd.lib.vangoph.model.Topic;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.listui.Observable;
import com.jingdong.common.listui.ReqStatus;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles one page of a topic's feed, with the state rules of the board listener. The first page
 * also carries the topics, posted under "topic" before the pins. Pins keep their default reqSrc 1.
 */
final class FeedResponseListener implements HttpGroup.OnAllListener {
    final PageLoader pageLoader;
    final Observable observable;
    final boolean isRefresh;
    final int page;
    final BaseActivity activity;

    FeedResponseListener(PageLoader pageLoader, Observable observable, boolean isRefresh, int page, BaseActivity activity) {
        this.pageLoader = pageLoader;
        this.observable = observable;
        this.isRefresh = isRefresh;
        this.page = page;
        this.activity = activity;
    }

    public void onStart() {
    }

    /**
     * A failed refresh of a list that already shows pins only ends with the tip and keeps the
     * list; every other failure brings up the network error view.
     */
    public void onError(HttpError httpError) {
        if (pageLoader.hasData && isRefresh) {
            observable.postMainThread("showTip", "");
        } else {
            observable.postMainThread("error", ReqStatus.NET_ERROR);
        }
    }

    public void onProgress(int max, int progress) {
    }

    public void onEnd(HttpResponse httpResponse) {
        // A missing response, or one without a parsed body, counts as a data error whatever the
        // page.
        if (httpResponse == null || httpResponse.getFastJsonObject() == null) {
            observable.postMainThread("error", ReqStatus.DATA_ERROR);
            return;
        }
        final JDJSONObject json = httpResponse.getFastJsonObject();
        final JDJSONArray pinList = json.optJSONArray("pinList");
        // For an empty page there are three cases. With nothing shown yet it is the empty state.
        // On a refresh the shown list stays and the tip appears. On a later page it posts NOMORE,
        // which LoadEndAction also records as the last page.
        if (pinList == null || pinList.size() == 0) {
            if (!pageLoader.hasData) {
                observable.postMainThread("error", ReqStatus.DATA_EMPTY);
            } else if (isRefresh) {
                observable.postMainThread("showTip", "");
            } else {
                observable.postMainThread("error", ReqStatus.NOMORE);
            }
            return;
        }
        try {
            // Stored before any parsing and sent with every request after page 1: an answer
            // carrying offset 20 makes page 2 go out with offset 20.
            pageLoader.offset = json.optInt("offset");
            if (pageLoader.pager.isFirstPage(page)) {
                final List<Topic> topics = new ArrayList<>();
                final JDJSONArray topicList = json.optJSONArray("topicList");
                // A missing topicList gives size 0, so an empty topic list is still posted on the
                // first page.
                for (int i = 0, size = topicList == null ? 0 : topicList.size(); i < size; i++) {
                    JDJSONObject jsonObject = topicList.getJSONObject(i);
                    if (jsonObject != null) {
                        topics.add(JDJSON.parseObject(jsonObject.toString(), Topic.class));
                    }
                }
                observable.postMainThread("topic", topics);
            }
            final List<PinItem> data = new ArrayList<>();
            for (int i = 0, size = pinList.size(); i < size; i++) {
                JDJSONObject jsonObject = pinList.getJSONObject(i);
                // Null entries are skipped, so the list can get fewer items than pinList holds.
                if (jsonObject != null) {
                    PinItem pinItem = new PinItem();
                    pinItem.setData(JDJSON.parseObject(jsonObject.toString(), Interest.class));
                    pinItem.setActivity(activity);
                    data.add(pinItem);
                }
            }
            // Page 1 or any refresh replaces the list; for example, page 3 with isRefresh false is
            // appended through "loadMore".
            if (pageLoader.pager.isFirstPage(page) || isRefresh) {
                observable.postMainThread("refresh", data);
            } else {
                observable.postMainThread("loadMore", data);
            }
            // The pager moves only after a successful parse, so getNextPage asks for the page
            // after this one: after page 2 it gives 3.
            pageLoader.pager.setPage(page);
            PageLoader.onLoadFinished(pageLoader);
        } catch (Exception e) {
            if (pageLoader.hasData && isRefresh) {
                observable.postMainThread("showTip", "");
            } else {
                observable.postMainThread("error", ReqStatus.NET_ERROR);
            }
        }
    }
}
