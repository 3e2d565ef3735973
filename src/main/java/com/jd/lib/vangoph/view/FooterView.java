/*
 * Footer that turns a request status into text: loading, no more, the error tip for a network or
 * data error, and blank otherwise. setStatus stores the status that getStatus returns.
 * LoadMoreScrollListener checks that value against NOMORE before asking for another page.
 */
package com.jd.lib.vangoph.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.vangoph.R;
import com.jingdong.common.listui.ReqStatus;
import com.jingdong.jdsdk.utils.DPIUtil;

/**
 * 列表底部：加载中、没有更多或加载失败（点击重试）
 */
public class FooterView extends FrameLayout {

    private final TextView text;
    /**
     * Starting at SUCCESS means the footer is not NOMORE, so load-more is allowed before any
     * status is set.
     */
    private ReqStatus status = ReqStatus.SUCCESS;

    public FooterView(Context context) {
        super(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.parseColor("#848689"));
        text.setPadding(0, DPIUtil.dip2px(12), 0, DPIUtil.dip2px(12));
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ReqStatus getStatus() {
        return status;
    }

    public void setStatus(ReqStatus status) {
        this.status = status;
        switch (status) {
            case LOADING:
                text.setText(R.string.footer_loading);
                break;
            case NOMORE:
                text.setText(R.string.footer_no_more);
                break;
            case NET_ERROR:
            case DATA_ERROR:
                text.setText(R.string.error_tips);
                break;
            // SUCCESS and any status not listed clear the text, leaving only the 12dp vertical
            // padding.
            default:
                text.setText("");
                break;
        }
        // Only a failure is worth a tap: it retries.
        setClickable(status == ReqStatus.NET_ERROR || status == ReqStatus.DATA_ERROR);
    }
}
