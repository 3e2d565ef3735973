/*
 * Builds and sends every list request of the module and holds the state that their response
 * listeners share. Each load method starts from request, which marks loading, clears lastPage on
 * page 1, subscribes a LoadEndAction and fills the common parameters. The method then adds its
 * list's own parameters and hands the setting with its listener to the async pool through send.
 * Listeners write offset, pager and hasData back, and helpers read isLoading and getPager before
 * they ask for more.
 */
package com.jd.lib.vangoph.helper2;

import com.jingdong.common.BaseActivity;
import com.jingdong.common.listui.Observable;
import com.jingdong.common.network.HttpGroupUtils;
import com.jingdong.jdsdk.config.Configuration;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpSetting;

/**
 * The requests of this module's lists, one method a list, each answered by its response
 * listener; and the state that the listeners share: pager, offset, whether data is shown.
 */
public final class PageLoader {
    final Pager pager = new Pager();
    /**
     * Set by the first successful answer; listeners use it to choose between the tip and the error
     * view.
     */
    boolean hasData;
    /**
     * Server cursor taken from the last answer of a feed.
     */
    int offset;
    /**
     * True from request until LoadEndAction or onLoadFinished clears it; the helpers' loadMore
     * does nothing while it is set.
     */
    boolean loading;
    /**
     * Set when a page ends in NOMORE and cleared again when page 1 is requested.
     */
    boolean lastPage;

    /**
     * 我的专辑列表
     */
    void load(BaseActivity activity, Observable observable, int page, boolean isRefresh) {
        send(request("pBoardList", observable, page), new BoardListResponseListener(this, isRefresh, observable, page));
    }

    /**
     * 话题的瀑布流；fromCache is the host's cache switch, which the stand-in transport does not
     * have.
     */
    void load(BaseActivity activity, Observable observable, String topic, int page, boolean isRefresh, boolean fromCache) {
        HttpSetting httpSetting = request("pFeed", observable, page);
        // The topic is sent as the topicId parameter next to the common page and offset.
        httpSetting.putJsonParam("topicId", topic);
        send(httpSetting, new FeedResponseListener(this, observable, isRefresh, page, activity));
    }

    /**
     * 全部话题
     */
    void loadTopics(Observable observable, int page, boolean isRefresh) {
        send(request("pTopicList", observable, page), new TopicResponseListener(this, isRefresh, observable, page));
    }

    /**
     * 卡片详情与相似卡片
     */
    public void loadDetail(BaseActivity activity, Observable observable, int pinId, int page) {
        HttpSetting httpSetting = request("pDetail", observable, page);
        httpSetting.putJsonParam("pinId", pinId);
        // The listener gets page == 1 as a flag, true only for the first page.
        send(httpSetting, new PinDetailListResponseListener(this, observable, activity, page == 1));
    }

    /**
     * 以图搜图：卡片图片中裁切区域的结果
     */
    void loadCrop(BaseActivity activity, Observable observable, int pinId, int cropTop, int showMode, double[] area, int page, boolean isRefresh) {
        HttpSetting httpSetting = request("pCropSearch", observable, page);
        httpSetting.putJsonParam("pinId", pinId);
        httpSetting.putJsonParam("cropTop", cropTop);
        httpSetting.putJsonParam("showMode", showMode);
        // The area must hold x1, y1, x2 and y2 in that order; an array shorter than four values
        // throws here, before anything is sent.
        httpSetting.putJsonParam("x1", area[0]);
        httpSetting.putJsonParam("y1", area[1]);
        httpSetting.putJsonParam("x2", area[2]);
        httpSetting.putJsonParam("y2", area[3]);
        send(httpSetting, new PinListResponseListener(this, observable, isRefresh, activity));
    }

    /**
     * 专辑中的卡片
     */
    void loadBoard(BaseActivity activity, Observable observable, int boardId, int page, boolean isRefresh) {
        HttpSetting httpSetting = request("pBoardPinList", observable, page);
        httpSetting.putJsonParam("boardId", boardId);
        // The board id is sent as a parameter and also given to the listener.
        send(httpSetting, new BoardPinListResponseListener(this, observable, isRefresh, boardId, activity));
    }

    boolean isLoading() {
        return loading;
    }

    boolean isLastPage() {
        return lastPage;
    }

    Pager getPager() {
        return pager;
    }

    /**
     * The first successful answer puts data in the list.
     */
    static void onLoadFinished(PageLoader pageLoader) {
        pageLoader.hasData = true;
        pageLoader.loading = false;
    }

    private HttpSetting request(String functionId, Observable observable, int page) {
        // Loading is marked before anything is sent, so a second loadMore in the meantime is
        // refused by the callers' isLoading check.
        loading = true;
        // Asking for page 1 again lets a refreshed list page on past an earlier NOMORE.
        if (page == 1) {
            lastPage = false;
        }
        // One end action is subscribed under the four names a listener posts when a request ends,
        // so the loading flag clears on success, error or tip alike.
        LoadEndAction endAction = new LoadEndAction(this);
        observable.subscribe("refresh", endAction).subscribe("loadMore", endAction)
                .subscribe("error", endAction).subscribe("showTip", endAction);
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setFunctionId(functionId);
        httpSetting.putJsonParam("page", page);
        // Page 1 always starts from offset 0; later pages send the offset of the last answer, for
        // example 20 after a first page that returned 20.
        httpSetting.putJsonParam("offset", page == 1 ? 0 : offset);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(0);
        return httpSetting;
    }

    private static void send(HttpSetting httpSetting, HttpGroup.OnAllListener listener) {
        // The listener is attached before the setting goes to the pool, so it is in place when the
        // request runs.
        httpSetting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }
}
