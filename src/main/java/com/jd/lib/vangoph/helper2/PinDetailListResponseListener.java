/*
 * Handles a response that carries both a pin's detail object and a list of related pins. On a load
 * while the loader has no data, it checks the detail object, posts it as "detail" with a flag
 * telling whether the list is empty, and calls PageLoader.onLoadFinished; later loads skip the
 * detail. The related pins then become PinItem rows with request source 2, posted as "refresh" or
 * "loadMore" by isRefresh. An empty list is posted as NOMORE, even on the first load.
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

final class PinDetailListResponseListener implements HttpGroup.OnAllListener {
    final PageLoader pageLoader;
    final Observable observable;
    final BaseActivity activity;
    final boolean isRefresh;

    PinDetailListResponseListener(PageLoader pageLoader, Observable observable, BaseActivity activity, boolean isRefresh) {
        this.pageLoader = pageLoader;
        this.observable = observable;
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    public void onStart() {

    }

    public void onError(HttpError httpError) {
        if (pageLoader.hasData) {
            observable.postMainThread("showTip", "\u7f51\u7edc\u94fe\u63a5\u9519\u8bef");
        } else {
            observable.postMainThread("error", ReqStatus.NET_ERROR);
        }
    }

    public void onProgress(int max, int progress) {

    }

    public void onEnd(HttpResponse httpResponse) {
        if (httpResponse == null || httpResponse.getFastJsonObject() == null) {
            observable.postMainThread("error", ReqStatus.DATA_ERROR);
        } else {
            final JDJSONObject json = httpResponse.getFastJsonObject();
            // The offset is stored before any check, so even a response later rejected for a short
            // detail object moves it.
            pageLoader.offset = json.optInt("offset");
            final List<PinItem> data = new ArrayList<>();
            final JDJSONArray pinList = json.optJSONArray("pinList");
            if (!pageLoader.hasData) {
                final JDJSONObject pinDetail = json.optJSONObject("pinDetail");
                // A detail object with fewer than five keys is DATA_ERROR and the method returns
                // before the list is handled; a four-key detail shows the error state even if
                // pinList has rows.
                if (pinDetail == null || pinDetail.size() < 5) {
                    observable.postMainThread("error", ReqStatus.DATA_ERROR);
                    return;
                }
                // Called here, before the rows are parsed, so the load counts as finished once the
                // detail is accepted; the list branch below does not call it.
                PageLoader.onLoadFinished(pageLoader);
                // The flag is written into the same JSON object that is posted, so observers of
                // "detail" read it under the key noPinList.
                pinDetail.put("noPinList", pinList == null || pinList.size() == 0);
                observable.postMainThread("detail", pinDetail);
            }
            // Reached on every load; once the detail is posted, an empty list only ends paging
            // with NOMORE.
            if (pinList == null || pinList.size() == 0) {
                //标识当前已经没有数据
                observable.postMainThread("error", ReqStatus.NOMORE);
            } else {
                try {
                    for (int i = 0, l = pinList.size(); i < l; i++) {
                        final JDJSONObject jsonObject = pinList.getJSONObject(i);
                        if (jsonObject != null) {
                            final Interest interest = JDJSON.parseObject(jsonObject.toString(), Interest.class);
                            // Source 2 is set after parsing and overrides any value the JSON
                            // carried.
                            interest.reqSrc = 2;
                            PinItem pinItem = new PinItem();
                            pinItem.setData(interest);
                            pinItem.setActivity(activity);
                            data.add(pinItem);
                        }
                    }
                    if (isRefresh) {
                        observable.postMainThread("refresh", data);
                    } else {
                        observable.postMainThread("loadMore", data);
                    }
                } catch (Exception e) {
                    // A parse failure gets a tip only for a refresh over existing data; otherwise
                    // NET_ERROR.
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
