/*
 * Builds its children in code: the back icon and its click listener go on the inner ImageView,
 * getLeftContainer gives its wrapping layout, and the title is 18 sp and centred.
 */
package com.jingdong.common.listui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jingdong.common.R;

/**
 * Stand-in for the host's title bar: a left container holding the back button
 * (title_bar_left_tv) and a centred title.
 */
public class TitleView extends RelativeLayout {
    private final RelativeLayout leftContainer;
    private final ImageView left;
    private final TextView title;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftContainer = new RelativeLayout(context);
        left = new ImageView(context);
        left.setId(R.id.title_bar_left_tv);
        leftContainer.addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftContainer, leftParams);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);
    }

    public RelativeLayout getLeftContainer() {
        return leftContainer;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitleTextColor(int color) {
        title.setTextColor(color);
    }

    public void setLeftResource(int resId) {
        left.setImageResource(resId);
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }
}
