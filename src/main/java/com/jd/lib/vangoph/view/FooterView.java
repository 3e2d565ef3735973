package com.jd.lib.vangoph.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.jd.lib.vangoph.R;
import com.jingdong.common.listui.ReqStatus;
import com.jingdong.jdsdk.utils.DPIUtil;

/**
 * 列表底部：加载中、没有更多或加载失败（点击重试）
 */
public class FooterView extends TextView {

    private ReqStatus status = ReqStatus.SUCCESS;

    public FooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#848689"));
        setPadding(0, DPIUtil.dip2px(12), 0, DPIUtil.dip2px(12));
    }

    public ReqStatus getStatus() {
        return status;
    }

    public void setStatus(ReqStatus status) {
        this.status = status;
        switch (status) {
            case LOADING:
                setText(R.string.footer_loading);
                break;
            case NOMORE:
                setText(R.string.footer_no_more);
                break;
            case NET_ERROR:
            case DATA_ERROR:
                setText(R.string.error_tips);
                break;
            default:
                setText("");
                break;
        }
        // Only a failure is worth a tap: it retries.
        setClickable(status == ReqStatus.NET_ERROR || status == ReqStatus.DATA_ERROR);
    }
}
