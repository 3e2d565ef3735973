/*
 * Opens DetailActivity the way a pin's jump does and checks it against a live PortalServer: the
 * pin's details, paging through similar pins, the buttons that leave the page, the error state and
 * the video player. open() runs the jump from a plain BaseActivity and builds the recorded intent
 * into the page, so its extras are those JumpUtil sets.
 */
package com.jd.lib.vangoph.page;

import static com.jd.lib.vangoph.Portal.await;
import static com.jd.lib.vangoph.Portal.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jd.lib.vangoph.Portal;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.entity.JumpEntity;
import com.jingdong.common.jump.JumpUtil;
import com.jingdong.common.login.LoginUserBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Rule
    public final Portal portal = new Portal();

    /**
     * Opens the detail page the way a pin's jump does.
     */
    private static DetailActivity open(int pinId) {
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        JumpEntity jump = new JumpEntity();
        jump.des = "DetailActivity";
        jump.addParam("pinId", pinId);
        jump.addParam("ratio", "1.5");
        jump.addParam("color", "#F2C4A0");
        JumpUtil.execJump(from, jump, -1);
        // Robolectric records the started intent instead of launching it, so it is read back here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static PinterestRecycleView list(DetailActivity activity) {
        return (PinterestRecycleView) activity.findViewById(R.id.pinterest);
    }

    @Test
    public void showsTheDetailsAndPagesThroughTheSimilarPins() {
        DetailActivity activity = open(101);
        RecyclerView list = list(activity).getRecyclerView();
        await(() -> texts(list).contains("Linen sofa"));
        assertTrue(texts(list).contains("Ana's rooms"));
        assertTrue(texts(list).contains("Linen sofa, picked for the home corner."));
        activity.findViewById(R.id.detail_go_detail).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        // The product page is matched by its bare class name and gets the pin's skuId from the
        // server data.
        assertEquals("ProductDetailActivity", goods.getComponent().getClassName());
        assertEquals(100101, goods.getIntExtra("skuId", 0));
        // The list's total count reaches 6 once the details and the first similar pins load;
        // scrolling to position 7 fetches the next page and brings it to 9.
        await(() -> list(activity).getTotalCount() == 6);
        activity.findViewById(R.id.add_collect).performClick();
        await(() -> portal.server.boardPins(1).contains(101));
        // Adding from the detail page also ends with the tips card, found by its tips_txt1 view.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tips_txt1) != null);

        list.scrollToPosition(7);
        await(() -> list(activity).getTotalCount() == 9);

        activity.findViewById(R.id.go_crop).performClick();
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jd.lib.vangoph.page.PicSelectionActivity", crop.getComponent().getClassName());
        assertEquals(101, crop.getIntExtra("pinId", 0));
        // The crop page gets ratio 1.0, not the jump's 1.5, so the crop ratio is not the one the
        // jump carried.
        assertEquals(1.0f, crop.getFloatExtra("ratio", 0), 0.001f);
        assertEquals(600, crop.getIntExtra("width", 0));
        assertTrue(crop.getStringExtra("anchors").contains("x1"));

        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownPinShowsTheErrorState() {
        DetailActivity activity = open(999);
        // For unknown pin 999 the adapter settles at two items; scrolling to the second shows the
        // error row.
        await(() -> list(activity).getRecyclerView().getAdapter().getItemCount() == 2);
        list(activity).getRecyclerView().scrollToPosition(1);
        await(() -> texts(list(activity).getRecyclerView()).contains(activity.getString(R.string.error_tips)));
    }

    @Test
    public void myCollectionOpensMyBoardsAfterLogin() {
        // With login forced off, like_btn logs in first and then opens MyLikeActivity.
        ReflectionHelpers.setStaticField(LoginUserBase.class, "loggedIn", false);
        DetailActivity activity = open(102);
        activity.findViewById(R.id.like_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(LoginUserBase.hasLogin());
        assertEquals(MyLikeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoPinGivesItsPreviewToThePlayer() {
        DetailActivity activity = open(105);
        ViewGroup player = (ViewGroup) activity.findViewById(R.id.detail_video);
        // The player is the first child of detail_video; the await holds until the loaded pin's
        // video path is set on it.
        await(() -> ((IjkVideoView) player.getChildAt(0)).getVideoPath() != null);
        assertEquals("http://localhost/video/105.mp4", ((IjkVideoView) player.getChildAt(0)).getVideoPath());
    }
}
