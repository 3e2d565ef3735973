/*
 * Checks list and page helpers without a server: ActivityStackHelper's finish rules,
 * StatusAction's choice between a status row and the footer, and how BoardListResponseListener and
 * PinDetailListResponseListener turn a JSON body into events. The answer helpers subscribe to four
 * Observable keys and feed the parsed body to onEnd. They return what was posted, in order, as
 * key:value strings.
 */
package com.jd.lib.vangoph.helper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jd.framework.json.JDJSON;
import com.jd.lib.vangoph.Portal;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.ActivityStackHelper;
import com.jd.lib.vangoph.item.BoardItem;
import com.jd.lib.vangoph.model.Collect;
import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.listui.Observable;
import com.jingdong.common.listui.ReqStatus;
import com.jingdong.jdsdk.JDSoftReference;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void finishAllKeepsTheFirstPageUnlessClosingAndDropsAClearedReference() {
        // Finishing once with closing set empties whatever earlier tests left in the static stack.
        ActivityStackHelper.setClosing(true);
        ActivityStackHelper.finishAll();
        ActivityStackHelper.setClosing(false);
        Activity[] pages = new Activity[4];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = Robolectric.buildActivity(Activity.class).get();
        }
        ActivityStackHelper.addActivity(new JDSoftReference<>(pages[0]));
        ActivityStackHelper.addActivity(new JDSoftReference<>(pages[1]));
        // A reference to null mimics a collected page; finishAll passes over it and still finishes
        // pages[3].
        ActivityStackHelper.addActivity(new JDSoftReference<Activity>(null));
        ActivityStackHelper.addActivity(new JDSoftReference<>(pages[3]));
        ActivityStackHelper.finishAll();
        // Without closing set, the first page added survives while the later ones finish.
        assertFalse(pages[0].isFinishing());
        assertTrue(pages[1].isFinishing());
        assertTrue(pages[3].isFinishing());

        // With closing set, even the first page finishes.
        ActivityStackHelper.setClosing(true);
        ActivityStackHelper.finishAll();
        ActivityStackHelper.setClosing(false);
        assertTrue(pages[0].isFinishing());
    }

    @Test
    public void statusShowsEmptyOrErrorStateWithoutDataAndGoesToTheFooterWithData() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.setContentView(R.layout.page_pinterest_layout);
        PinterestRecycleView view = (PinterestRecycleView) activity.findViewById(R.id.pinterest);
        view.initDefaultLayoutManager();
        BoardPresenter presenter = new BoardPresenter(activity, view);
        view.setPinterestHelper(presenter);
        StatusAction status = new StatusAction(presenter);

        // With no data, DATA_EMPTY and DATA_ERROR each put their message in the list's first row
        // once idle runs the posted update.
        status.call(ReqStatus.DATA_EMPTY);
        idle();
        assertEquals(activity.getString(R.string.list_empty), firstText(view));
        status.call(ReqStatus.DATA_ERROR);
        idle();
        assertEquals(activity.getString(R.string.error_tips), firstText(view));

        view.setData(Collections.singletonList(new BoardItem().setData(new Collect())));
        // Once the list has an item, NOMORE goes to the footer, and it is already set when call
        // returns.
        status.call(ReqStatus.NOMORE);
        assertEquals(ReqStatus.NOMORE, presenter.footer.getStatus());
    }

    private static String firstText(PinterestRecycleView view) {
        return Portal.texts(view.getRecyclerView().getChildAt(0)).get(0);
    }

    private static List<Object> answer(Function<Observable, HttpGroup.OnAllListener> listener, String body) {
        List<Object> posted = new ArrayList<>();
        Observable observable = new Observable();
        for (String key : new String[]{"refresh", "loadMore", "error", "showTip"}) {
            // Lists are logged by size to keep the expected strings short: a refresh carrying two
            // rows posts refresh:2.
            observable.subscribe(key, value -> posted.add(key + ":" + (value instanceof List ? ((List) value).size() : value)));
        }
        // onEnd is called directly with the parsed body, and idle then runs whatever the listener
        // posted to the main thread.
        listener.apply(observable).onEnd(new HttpResponse(JDJSON.parseObject(body)));
        idle();
        return posted;
    }

    private static List<Object> answer(PageLoader loader, boolean isRefresh, int page, String body) {
        return answer(observable -> new BoardListResponseListener(loader, isRefresh, observable, page), body);
    }

    @Test
    public void boardListenerHandlesEmptyPagesAndParseFailures() {
        PageLoader loader = new PageLoader();
        // With no data yet, an empty first page posts DATA_ERROR, and a non-numeric boardId fails
        // parsing and posts NET_ERROR; neither sets hasData.
        assertEquals(Collections.singletonList("error:DATA_ERROR"), answer(loader, false, 1, "{\"boardList\":[]}"));
        assertEquals(Collections.singletonList("error:NET_ERROR"), answer(loader, false, 1, "{\"boardList\":[{\"boardId\":\"x\"}]}"));
        assertFalse(loader.hasData);

        // One board gives a refresh list of size 2, so one row besides the board is added; the
        // body's offset 4 is copied to the loader.
        assertEquals(Collections.singletonList("refresh:2"), answer(loader, false, 1, "{\"boardList\":[{\"boardId\":4}],\"offset\":4}"));
        assertTrue(loader.hasData);
        assertEquals(4, loader.offset);
        // Once data exists, an empty page 2 posts NOMORE.
        assertEquals(Collections.singletonList("error:NOMORE"), answer(loader, false, 2, "{\"boardList\":[]}"));
        // A refresh whose body is empty posts a showTip message instead of an error.
        assertEquals(Collections.singletonList("showTip:\u5185\u5bb9\u5728\u8def\u4e0a,\u7b49\u4e0b\u518d\u6765\u901b"),
                answer(loader, true, 1, "{}"));
    }

    @Test
    public void detailListenerEndsALoadMoreWhosePinsFailToParse() {
        PageLoader loader = new PageLoader();
        // With hasData set, the non-numeric pin id fails parsing and the load ends with NET_ERROR.
        loader.hasData = true;
        assertEquals(Collections.singletonList("error:NET_ERROR"),
                answer(observable -> new PinDetailListResponseListener(loader, observable, null, false), "{\"pinList\":[{\"id\":\"x\"}]}"));
    }
}
