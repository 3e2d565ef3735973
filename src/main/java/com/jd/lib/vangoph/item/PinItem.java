/*
 * Binds one pin card from its Interest. It sets the picture at the pin's shape, the title, price,
 * publisher, video icon and mask. It also attaches the more button and the press-menu touch
 * handling, and both read this item when they fire. The activity given through setActivity is the
 * one the more menu opens with.
 */
package com.jd.lib.vangoph.item;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.PinImageLoader;
import com.jd.lib.vangoph.model.Interest;
import com.jingdong.common.BaseActivity;

/**
 * 瀑布流卡片：图片、标题、价格、发布者、视频标识、更多按钮和遮罩
 */
public final class PinItem extends ListItem<Interest> {

    BaseActivity activity;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pinterest;
    }

    @Override
    public void bind(View view) {
        SimpleDraweeView image = view.findViewById(R.id.img);
        // The picture keeps the pin's shape: ratio is height / width.
        if (data.getRatio() > 0) {
            // Ratio is height over width, so the aspect ratio is its inverse: a ratio of 1.5 gives
            // 0.667, a card taller than wide. A ratio of 0 or below leaves the view's own aspect.
            image.setAspectRatio(1 / data.getRatio());
        }
        PinImageLoader.showImage(data.color, data.image, image);
        ((TextView) view.findViewById(R.id.title)).setText(data.title);
        TextView price = view.findViewById(R.id.price);
        // A null price shows an empty text rather than the unit alone.
        price.setText(data.price == null ? "" : view.getContext().getString(R.string.price_unit_x, data.price));
        SimpleDraweeView publisherImage = view.findViewById(R.id.icon);
        TextView publisherName = view.findViewById(R.id.name);
        if (data.publisher != null) {
            PinImageLoader.showImage("", data.publisher.img, publisherImage);
            publisherName.setText(data.publisher.name);
        } else {
            // Without a publisher only the name is cleared; the icon is left untouched.
            publisherName.setText("");
        }
        // The video icon shows only when pinType is exactly "video".
        view.findViewById(R.id.video_icon).setVisibility("video".equals(data.pinType) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.more).setOnClickListener(new PinMoreClickListener(this, view));
        // Touches on the card's content go to PinTouchListener, which hands them to the press
        // menu.
        view.findViewById(R.id.card_content).setOnTouchListener(new PinTouchListener(this, view));
        // A maskType of 0 hides the mask; any other value lets PinImageLoader update it from the
        // pin's data.
        if (data.maskType != 0) {
            PinImageLoader.updateMask(view, data);
        } else {
            view.findViewById(R.id.mask).setVisibility(View.GONE);
        }
    }
}
