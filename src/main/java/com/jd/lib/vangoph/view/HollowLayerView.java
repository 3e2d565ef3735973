/*
 * Fills the whole view with a semi-transparent dark colour, leaving a rounded-rectangle hole where
 * hollowRectF lies. onDraw clips the hole out with a DIFFERENCE clip and then paints the colour
 * over what remains; with no rectangle set, the whole view is dimmed.
 */
package com.jd.lib.vangoph.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

import com.jingdong.jdsdk.utils.DPIUtil;

public class HollowLayerView extends View {
    // 四个圆角的半径
    private float cornerRadius;
    // 背景颜色的半透明值

    private int backgroundColor;

    // 用于设定镂空区域的范围
    private RectF hollowRectF;

    public HollowLayerView(Context context) {
        super(context);
        // The corner radius is a fixed 6 dp and is used for all four corners.
        cornerRadius = DPIUtil.dip2px(6.0F);
        backgroundColor = Color.parseColor("#80000000");
        // 解决在onDraw函数中绘制无效的问题
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 四个圆角的半径设置为相同值
        float[] outerRadius = {cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius};

        if (hollowRectF != null) {
            // 用于存储圆角矩形的路径信息
            Path hollowPath = new Path();
            // 添加圆角矩形信息
            hollowPath.addRoundRect(hollowRectF, outerRadius, Path.Direction.CW);
            // 裁剪画布，圆角矩形区域之外的部分才会被绘制，从而形成镂空
            canvas.clipPath(hollowPath, Region.Op.DIFFERENCE);
        }
        // 绘制自定义的半透明背景颜色
        canvas.drawColor(backgroundColor);
    }

    /**
     * Stores the caller's RectF itself, so later changes to it appear at the next draw; this
     * setter does not trigger a redraw.
     */
    public void setHollowRectF(RectF rectF) {
        this.hollowRectF = rectF;
    }
}
