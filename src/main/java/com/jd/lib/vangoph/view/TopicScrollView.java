/*
 * Shows topics as a horizontal, scrollable row of tiles. Render builds one LinearLayout child
 * holding a tile for each non-null topic, then a trailing "more" tile. Taps are forwarded to the
 * IViewClick listener. The listener is read at click time, so setIViewClick works whether it is
 * called before or after render.
 */
package com.jd.lib.vangoph.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.model.Topic;
import com.jingdong.app.util.image.JDDisplayImageOptions;
import com.jingdong.common.utils.JDImageUtils;
import com.jingdong.jdsdk.JdSdk;
import com.jingdong.jdsdk.utils.DPIUtil;

import java.util.List;

public class TopicScrollView extends HorizontalScrollView {

    IViewClick mIViewClick;

    public void setIViewClick(IViewClick iViewClick) {
        this.mIViewClick = iViewClick;
    }

    public TopicScrollView(Context context) {
        super(context);
    }

    public TopicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void render(final List<Topic> list) {
        // A null or empty list adds nothing, not even the more tile, and leaves the scroll bar
        // setting untouched.
        if (list == null || list.size() == 0) return;

        LinearLayout tagLayout = new LinearLayout(JdSdk.getInstance().getApplicationContext());
        tagLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tagLayout.setOrientation(LinearLayout.HORIZONTAL);
        tagLayout.setPadding(DPIUtil.dip2px(9), 0, DPIUtil.dip2px(9), 0);
        // A HorizontalScrollView may host only one direct child, so render can add its row only
        // once per instance; a second non-empty call throws IllegalStateException.
        addView(tagLayout);

        for (final Topic topic : list) {
            // A null topic is skipped; later topics and the more tile are still added.
            if (topic == null) continue;

            View view = inflate(JdSdk.getInstance().getApplicationContext(), R.layout.item_topic, null);
            // Each listener captures its own final topic, so a tap reports the Topic of that tile.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIViewClick != null) {
                        mIViewClick.clickTopic(topic);
                    }
                }
            });

            // The color string must be in a form Color.parseColor accepts, such as "#RRGGBB";
            // otherwise it throws and the remaining tiles are not added.
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(topic.getColor()));

            // The topic color fills the image area while loading, on failure and when the image
            // uri is empty.
            JDImageUtils.displayImage(topic.image, view.findViewById(R.id.img),
                    new JDDisplayImageOptions().showImageOnFail(colorDrawable).showImageForEmptyUri(colorDrawable).showImageOnLoading(colorDrawable));
            ((TextView) view.findViewById(R.id.title)).setText(topic.title);

            tagLayout.addView(view);
        }

        //加载更多
        View view = inflate(JdSdk.getInstance().getApplicationContext(), R.layout.item_topic, null);
        // INVISIBLE rather than GONE keeps the title's space, so the more tile lines up with the
        // topic tiles.
        view.findViewById(R.id.title).setVisibility(INVISIBLE);
        view.findViewById(R.id.img).setBackgroundResource(R.drawable.ic_like_topic);
        tagLayout.addView(view);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIViewClick != null) {
                    mIViewClick.clickMore();
                }
            }
        });

        // Reached only after a non-empty render.
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * clickTopic receives the Topic whose tile was tapped; clickMore is called for the trailing
     * tile.
     */
    public interface IViewClick {
        void clickTopic(Topic topic);

        void clickMore();
    }
}
