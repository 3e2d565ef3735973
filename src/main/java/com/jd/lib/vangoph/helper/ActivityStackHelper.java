/*
 * Tracks open pages as soft references in one shared list, adds a back-home button to a title bar
 * once enough pages are open, and finishes pages in bulk when it is clicked. Pages join and leave
 * through addActivity and removeActivity. The button's click reaches finishAll via
 * BackClickListener, and finishAll keeps the first page unless setClosing(true) was called first.
 */
package com.jd.lib.vangoph.helper;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.vangoph.R;
import com.jingdong.common.listui.TitleView;
import com.jingdong.jdsdk.JDSoftReference;
import com.jingdong.jdsdk.JdSdk;
import com.jingdong.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 用于管理顶部回首页按钮
 */
public final class ActivityStackHelper {

    /**
     * Shared by all callers and locked on itself in add, remove and finishAll.
     */
    private static final ArrayList<JDSoftReference<Activity>> activities = new ArrayList<>();
    /**
     * Volatile so a flag set on one thread is seen when finishAll reads it.
     */
    private static volatile boolean closing;

    public static void addActivity(JDSoftReference<Activity> activity) {
        if (activity == null) {
            return;
        }
        synchronized (activities) {
            activities.add(activity);
        }
    }

    public static void removeActivity(JDSoftReference<Activity> activity) {
        if (activity == null) {
            return;
        }
        synchronized (activities) {
            // Drops only the first entry equal to the argument.
            activities.remove(activity);
        }
    }

    public static void setClosing(boolean closing) {
        ActivityStackHelper.closing = closing;
    }

    public static void finishAll() {
        synchronized (activities) {
            // 未关闭时保留第一个页面
            boolean keepFirst = !closing && activities.size() > 0;
            for (int i = keepFirst ? 1 : 0; i < activities.size(); i++) {
                JDSoftReference<Activity> reference = activities.get(i);
                if (reference == null) {
                    continue;
                }
                Activity activity = null;
                try {
                    activity = reference.get();
                } catch (Exception exception) {
                    activity = null;
                }
                // A cleared or failing reference has no page to finish; its entry is dropped and
                // the pass goes on.
                if (activity != null) {
                    activity.finish();
                }
                // Stepping i back after each removal keeps i on the entry that slid down. With
                // four entries and closing false, entries 1 to 3 are finished while i stays at 1,
                // leaving only entry 0.
                activities.remove(i--);
            }
        }
    }

    public static void addBackButton(TitleView titleView) {

        // With two or fewer entries no button is added.
        if (activities.size() <= 2) {
            return;
        }

        BackClickListener clickListener = new BackClickListener();

        if (titleView != null) {
            SimpleDraweeView backButton = new SimpleDraweeView(JdSdk.getInstance().getApplicationContext());
            RelativeLayout.LayoutParams backButtonLayoutParam = new RelativeLayout.LayoutParams(DPIUtil.dip2px(30), DPIUtil.dip2px(20));
            backButtonLayoutParam.addRule(RelativeLayout.RIGHT_OF, com.jingdong.common.R.id.title_bar_left_tv);
            backButtonLayoutParam.leftMargin = DPIUtil.dip2px(18);
            backButton.setPadding(DPIUtil.dip2px(5), 0, DPIUtil.dip2px(5), 0);
            backButton.setLayoutParams(backButtonLayoutParam);
            backButton.setImageResource(R.drawable.back_home_1);
            backButton.setOnClickListener(new NullSafeClickListener(clickListener));
            titleView.getLeftContainer().addView(backButton);
        }
    }
}
