/*
 * Shows one pin's detail page. onCreateView sets up the list and a header that shows the picture
 * from the arguments at once. It wires the close, like and crop buttons and the press menu, then
 * starts loading through the DetailPageCallback. loadPage sends a detail request on an observable
 * made by that callback. showDetail fills in the rest of the header and keeps pin and pinDetail,
 * which the collect and goods listeners read.
 */
package com.jd.lib.vangoph.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.PinImageLoader;
import com.jd.lib.vangoph.helper2.PageLoader;
import com.jd.lib.vangoph.model.Interest;
import com.jd.lib.vangoph.view.PinterestVideoView;
import com.jd.lib.vangoph.view.SpacesItemDecoration;
import com.jingdong.common.unification.statusbar.UnStatusBarTintUtil;
import com.jingdong.jdsdk.utils.DPIUtil;

/**
 * 卡片详情：图片（视频）、发布者、来源、标题、标签、描述、加入专辑、去看商品，以及相似卡片
 */
public class DetailFragment extends PinterestFragment {

    /**
     * The page's own loader, so its pager, offset and loading state are not shared with other
     * lists.
     */
    private final PageLoader pageLoader = new PageLoader();
    private DetailPageCallback callback;
    private View header;
    int pinId;
    /**
     * Null until showDetail runs.
     */
    Interest pin;
    JDJSONObject pinDetail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.page_detail_layout, container, false);
        Bundle arguments = getArguments();
        // A missing pinId reads as 0.
        pinId = arguments.getInt("pinId");

        pinterestView = root.findViewById(R.id.pinterest);
        int padding = DPIUtil.dip2px(6);
        // The side padding matches the decoration's spacing of 6 dp.
        pinterestView.getRecyclerView().setPadding(padding, 0, padding, 0);
        SpacesItemDecoration decoration = new SpacesItemDecoration(padding);
        // Type 1 leaves the header at position 0 without offsets.
        decoration.setType(1);
        pinterestView.addItemDecoration(decoration);
        pinterestView.initDefaultLayoutManager();
        // The callback acts as the list's helper and also makes the observables loadPage sends
        // with.
        callback = new DetailPageCallback(this, pinterestView);
        pinterestView.setPinterestHelper(callback);

        // The picture shows at once, at the pin's ratio over its colour.
        header = inflater.inflate(R.layout.detail_header, pinterestView.getRecyclerView(), false);
        SimpleDraweeView image = header.findViewById(R.id.detail_img);
        // A null ratio gives 0, so no aspect is set and the view keeps its own.
        float ratio = parseRatio(arguments.getString("ratio"));
        if (ratio > 0) {
            image.setAspectRatio(1 / ratio);
        }
        PinImageLoader.showImage(arguments.getString("color"), arguments.getString("image"), image);
        pinterestView.addHeadView(header, false);

        root.findViewById(R.id.close).setOnClickListener(new DetailCloseClickListener(this));
        root.findViewById(R.id.like_btn).setOnClickListener(new MyCollectionClickListener(this));
        root.findViewById(R.id.go_crop).setOnClickListener(new GoCropClickListener(this));

        touchView = root.findViewById(R.id.pinterest_touch);
        touchView.setMenuType(1);
        touchView.setStatusBarHeight(UnStatusBarTintUtil.getStatusBarHeight(thisActivity));
        // The press menu on the similar pins works as on the home feed.
        touchView.setPinClickListener(new PinterestMenuListener(this));

        // Loading starts last, once the header and all listeners are in place.
        callback.reload();
        return root;
    }

    /**
     * Null becomes 0; "1.5" gives 1.5, which the header turns into an aspect of about 0.667.
     */
    private static float parseRatio(String ratio) {
        return ratio == null ? 0 : Float.parseFloat(ratio);
    }

    /**
     * Loads the given page of similar pins; the first page also brings the details.
     */
    void loadPage(int page) {
        // Each call takes a fresh observable from the callback, so an answer is posted only to the
        // observable of its own request.
        pageLoader.loadDetail(thisActivity, callback.createObservable(), pinId, page);
    }

    /**
     * Keeps the detail JSON and an Interest parsed from it. Fields the model holds are read from
     * the Interest, and source, tags, description and noPinList straight from the JSON. The tags
     * text loses its brackets and quotes, and its commas become two spaces: ["a","b"] shows as a
     * b. The similar section title hides only when noPinList is the string "true".
     */
    void showDetail(JDJSONObject pinDetail) {
        this.pinDetail = pinDetail;
        pin = JDJSON.parseObject(pinDetail.toString(), Interest.class);
        if ("video".equals(pin.pinType)) {
            PinterestVideoView videoView = header.findViewById(R.id.detail_video);
            videoView.setVisibility(View.VISIBLE);
            // The video view is made visible and given the preview path only for pins whose type
            // is "video".
            videoView.setVideoPath(pin.videoPreview);
        }
        ((TextView) header.findViewById(R.id.detail_publisher)).setText(pin.publisher == null ? "" : pin.publisher.name);
        ((TextView) header.findViewById(R.id.detail_source)).setText(getString(R.string.image_source_x, pinDetail.optString("source")));
        ((TextView) header.findViewById(R.id.detail_title)).setText(pin.title);
        ((TextView) header.findViewById(R.id.detail_tags)).setText(pinDetail.optString("tags").replaceAll("[\\[\\]\"]", "").replace(",", "  "));
        ((TextView) header.findViewById(R.id.detail_desc)).setText(pinDetail.optString("description"));
        header.findViewById(R.id.add_collect).setOnClickListener(new DetailCollectClickListener(this));
        // Both header buttons get their listeners here, so they do nothing before the details have
        // arrived.
        header.findViewById(R.id.detail_go_detail).setOnClickListener(new GoodsClickListener(this));
        // Without similar pins the section title stays hidden.
        header.findViewById(R.id.detail_similar).setVisibility("true".equals(pinDetail.optString("noPinList")) ? View.GONE : View.VISIBLE);
    }
}
