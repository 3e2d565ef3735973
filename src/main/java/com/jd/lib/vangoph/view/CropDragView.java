/*
 * Shows a crop rectangle over an image, dims everything outside it, draws white rounded brackets
 * at its corners, and lets the user resize or move it by touch. The rectangle is held in view
 * pixels. ACTION_DOWN picks an edge, corner or the centre with getDirection. Each ACTION_MOVE
 * shifts those edges by the raw finger delta, clamped to a minimum size and to the view bounds. A
 * touch that hits no handle is passed to the Listener as a vertical scroll, limited by the budget
 * from setTopBottomAvailablePx. On ACTION_UP the rectangle is reported as fractions of the fit
 * size, but only if it moved away from the baseline set by the five-argument setmOri. setFitWH
 * must be called before layout, because onMeasure uses only those values.
 */
package com.jd.lib.vangoph.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jingdong.jdsdk.utils.DPIUtil;

public class CropDragView extends View implements View.OnClickListener, View.OnTouchListener {

    /**
     * Crop rectangle in this view's pixel coordinates; the drag helpers keep it within
     * 0..getWidth() and 0..getHeight().
     */
    private int mOriLeft, mOriTop, mOriRight, mOriBottom;
    private float mRatio; //此值传入的是 原图转入bitmap绘制时的 缩放系数
    /**
     * Size reported by onMeasure and used as the divisors in getData; both stay 0, and the view
     * measures as zero size, until setFitWH is called.
     */
    private int fitWidth, fitHeight;

    /**
     * Scratch copies of the rectangle size, taken by center() before a move so that clamping keeps
     * the size.
     */
    private int mWidth, mHeight;

    /**
     * Handle codes only need to be distinct; any other value, such as 0 after ACTION_UP or -1 from
     * getDirection, falls to the scroll branch in onTouch.
     */
    private static final int LEFT_TOP = 17;
    private static final int TOP = 21;
    private static final int RIGHT_TOP = 18;
    private static final int RIGHT = 24;
    private static final int RIGHT_BOTTOM = 20;
    private static final int BOTTOM = 23;
    private static final int LEFT_BOTTOM = 19;
    private static final int LEFT = 22;
    private static final int CENTER = 25;

    public static final int CORNER_LINE_LENGTH = DPIUtil.getWidthByDesignValue720(30);//四角直角线段长度
    public static final int CORNER_LINE_WIDTH = DPIUtil.getWidthByDesignValue720(8);//四角直角线段宽度
    private static final int MIN_LENGTH = DPIUtil.getWidthByDesignValue720(100);        //矩形 最小长度
    /**
     * Half-width of the touch band around each edge; a touch closer than this to an edge or corner
     * grabs it.
     */
    private static final int OFFSET = DPIUtil.getWidthByDesignValue720(40);//边界感应 偏移
    private static final int RADIUS = DPIUtil.getWidthByDesignValue720(15);

    /**
     * Raw screen coordinates of the previous event, so move deltas are measured in screen space.
     */
    private int lastX;
    private int lastY;
    private int dragDirection;// 手指拖动四个方向角的标记
    private Paint mPaint = new Paint();
    /**
     * Set on ACTION_DOWN when the touch lands within OFFSET of the rectangle; it gates the getData
     * callback on ACTION_UP.
     */
    private boolean isOnRectangle = false;

    @SuppressWarnings("unused")
    public CropDragView(Context context) {
        this(context, null);
    }

    public CropDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering a click listener makes the view clickable, so its onTouchEvent claims
        // ACTION_DOWN even though onTouch returns false, and MOVE and UP events keep arriving.
        setOnTouchListener(this);
        setOnClickListener(this);
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always takes the size given to setFitWH.
        setMeasuredDimension(fitWidth, fitHeight);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The left and right strips span the full height, while the top and bottom strips span
        // only mOriLeft..mOriRight, so no area is darkened twice.
        int shadeColor = Color.parseColor("#80000000");
        mPaint.setColor(shadeColor);
        mPaint.setStyle(Paint.Style.FILL);
        // 左侧
        canvas.drawRect(0, 0, mOriLeft, getHeight(), mPaint);
        // 右侧
        canvas.drawRect(mOriRight, 0, getWidth(), getHeight(), mPaint);
        // 上侧
        canvas.drawRect(mOriLeft, 0, mOriRight, mOriTop, mPaint);
        // 下侧
        canvas.drawRect(mOriLeft, mOriBottom, mOriRight, getHeight(), mPaint);
        // 拖动实体边框
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(CORNER_LINE_WIDTH);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Half the stroke width shifts each bracket outward so the stroke lies outside the crop
        // edge; startHeight is where the straight leg ends before the rounded part.
        int startWidth = CORNER_LINE_WIDTH / 2;
        int startHeight = (CORNER_LINE_LENGTH + startWidth) / 2;
        Path path = new Path();
        //左上角
        RectF leftTopArc = new RectF(mOriLeft - startWidth, mOriTop - startWidth, mOriLeft + CORNER_LINE_LENGTH, mOriTop + CORNER_LINE_LENGTH);
        path.moveTo(mOriLeft - startWidth, mOriTop + CORNER_LINE_LENGTH);
        path.lineTo(mOriLeft - startWidth, mOriTop + startHeight);
        // With forceMoveTo false, arcTo joins the arc to the leg with a straight segment, so each
        // corner is one continuous stroke.
        path.arcTo(leftTopArc, 180, 90, false);
        path.lineTo(mOriLeft + CORNER_LINE_LENGTH, mOriTop - startWidth);
        canvas.drawPath(path, mPaint);
        //右上角
        RectF rightTopArc = new RectF(mOriRight - CORNER_LINE_LENGTH, mOriTop - startWidth, mOriRight + startWidth, mOriTop + CORNER_LINE_LENGTH);
        path.moveTo(mOriRight - CORNER_LINE_LENGTH, mOriTop - startWidth);
        path.lineTo(mOriRight - startHeight, mOriTop - startWidth);
        path.arcTo(rightTopArc, 270, 90, false);
        path.lineTo(mOriRight + startWidth, mOriTop + CORNER_LINE_LENGTH);
        canvas.drawPath(path, mPaint);
        //左下角
        RectF leftBottomArc = new RectF(mOriLeft - startWidth, mOriBottom - CORNER_LINE_LENGTH, mOriLeft + CORNER_LINE_LENGTH, mOriBottom + startWidth);
        path.moveTo(mOriLeft + CORNER_LINE_LENGTH, mOriBottom + startWidth);
        path.lineTo(mOriLeft + startHeight, mOriBottom + startWidth);
        path.arcTo(leftBottomArc, 90, 90, false);
        path.lineTo(mOriLeft - startWidth, mOriBottom - CORNER_LINE_LENGTH);
        canvas.drawPath(path, mPaint);
        //右下角
        RectF rightBottomArc = new RectF(mOriRight - CORNER_LINE_LENGTH, mOriBottom - CORNER_LINE_LENGTH, mOriRight + startWidth, mOriBottom + startWidth);
        path.moveTo(mOriRight + startWidth, mOriBottom - CORNER_LINE_LENGTH);
        path.lineTo(mOriRight + startWidth, mOriBottom - startHeight);
        path.arcTo(rightBottomArc, 0, 90, false);
        path.lineTo(mOriRight - CORNER_LINE_LENGTH, mOriBottom + startWidth);
        canvas.drawPath(path, mPaint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Raw coordinates feed the move deltas, while the local x and y are compared with
                // the rectangle, which is stored in view coordinates.
                lastY = (int) event.getRawY();
                lastX = (int) event.getRawX();
                int x = (int) event.getX();
                int y = (int) event.getY();
                // 触摸到四个边
                dragDirection = getDirection(x, y);
                isActionDownOnRectangle(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is from the previous event, not from ACTION_DOWN, because lastX and
                // lastY are updated after every move.
                int offsetX = (int) event.getRawX() - lastX;
                int offsetY = (int) event.getRawY() - lastY;

                switch (dragDirection) {
                    case LEFT:
                        left(offsetX);
                        break;
                    case RIGHT:
                        right(offsetX);
                        break;
                    case TOP:
                        top(offsetY);
                        break;
                    case BOTTOM:
                        bottom(offsetY);
                        break;
                    case LEFT_TOP:
                        left(offsetX);
                        top(offsetY);
                        break;
                    case RIGHT_TOP:
                        right(offsetX);
                        top(offsetY);
                        break;
                    case LEFT_BOTTOM:
                        left(offsetX);
                        bottom(offsetY);
                        break;
                    case RIGHT_BOTTOM:
                        right(offsetX);
                        bottom(offsetY);
                        break;
                    case CENTER:
                        center(offsetX, offsetY);
                        break;
                    default:
                        //底片滑动 反方向
                        if (mListener != null) {
                            // The delta is reversed and trimmed by getScrollY, so the listener
                            // gets at most the remaining budget, or 0 when it is used up.
                            mListener.scrollY(-getScrollY(offsetY));
                        }
                        break;
                }
                // Redraws after every move, including scroll-only moves.
                invalidate();
                // 位置更新
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (isOnRectangle && !isRectangleNotChange() && mListener != null) {
                    // Fractions of the fit size; for example mOriLeft 90 with fitWidth 360 gives
                    // 0.25.
                    mListener.getData(mOriLeft / (double) fitWidth, mOriTop / (double) fitHeight, mOriRight / (double) fitWidth, mOriBottom / (double) fitHeight);
                }
                // Clears the handle so that a later move without a new ACTION_DOWN falls to the
                // scroll branch.
                dragDirection = 0;
                break;
        }
        // Returning false lets the view's own onTouchEvent, and so click handling, also see every
        // event.
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    private Listener mListener;

    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }

    public int getmOriLeft() {
        return mOriLeft;
    }

    public int getmOriRight() {
        return mOriRight;
    }

    public int getmOriTop() {
        return mOriTop;
    }

    public int getmOriBottom() {
        return mOriBottom;
    }

    /**
     * Returns a new array each call in left, top, right, bottom order, so callers may keep or
     * change it.
     */
    public int[] getOri() {
        return new int[]{mOriLeft, mOriTop, mOriRight, mOriBottom};
    }

    public interface Listener {
        void getData(double left, double top, double right, double bottom);

        void scrollY(int offset);
    }

    private boolean isRectangleNotChange() {
        // Converts the current rectangle back into bitmap units by dividing by mRatio, then
        // compares it with the baseline from setmOri(..., r), allowing 1 unit of rounding per
        // edge.
        return Math.abs(mBmLeft - (int) (mOriLeft / mRatio)) <= 1 &&
                Math.abs(mBmRight - (int) (mOriRight / mRatio)) <= 1 &&
                Math.abs(mBmTop - (int) (mOriTop / mRatio)) <= 1 &&
                Math.abs(mBmBottom - (int) (mOriBottom / mRatio)) <= 1;
    }

    private void isActionDownOnRectangle(int x, int y) {
        // The test is inclusive on all four sides and uses the same OFFSET margin as getDirection.
        if (x >= mOriLeft - OFFSET && x <= mOriRight + OFFSET && y >= mOriTop - OFFSET && y <= mOriBottom + OFFSET) {
            isOnRectangle = true;
        } else {
            isOnRectangle = false;
        }
    }

    private int bottomAvailablePx;
    private int topAvailablePx;
    private int maxAvailablePx;

    /**
     * A positive offset is a downward finger move and needs room above (topAvailablePx); an upward
     * move needs room below. When there is no room it returns 0 and the budget is left unchanged.
     */
    private int getScrollY(int offset) {
        int fixY;

        if (offset > 0) {
            fixY = topAvailablePx > 0 ? updateTopBottomAvailablePx(offset) : 0;
        } else {
            fixY = bottomAvailablePx > 0 ? updateTopBottomAvailablePx(offset) : 0;
        }
        return fixY;
    }

    private int updateTopBottomAvailablePx(int offset) {
        // Spends the offset from the top budget, then trims the offset by any overshoot. Example:
        // top 10 and offset 25 give top -15, so the offset becomes 10. Example: max 50, top 45 and
        // offset -10 give top 55, so the offset becomes -5.
        topAvailablePx = topAvailablePx - offset;//offset 正数向下 topAvailablePx增大
        if (topAvailablePx < 0) {
            offset += topAvailablePx;
        } else if (topAvailablePx > maxAvailablePx) {
            offset -= (maxAvailablePx - topAvailablePx);
        }
        // Clamps the top budget to 0..max, and the bottom budget is always the rest, so the two
        // always sum to maxAvailablePx.
        topAvailablePx = topAvailablePx < 0 ? 0 : topAvailablePx > maxAvailablePx ? maxAvailablePx : topAvailablePx;
        bottomAvailablePx = maxAvailablePx - topAvailablePx;
        return offset;
    }


    /**
     * 获取触摸点的方向
     */
    @SuppressWarnings("Duplicates")
    protected int getDirection(int x, int y) {
        // Corners are checked first, then the left and right edges within the vertical span, then
        // the top and bottom edges within the horizontal span, so a point near two edges resolves
        // to a corner.
        if (Math.abs(y - mOriTop) < OFFSET) {
            if (Math.abs(x - mOriLeft) < OFFSET) {
                return LEFT_TOP;
            }
            if (Math.abs(x - mOriRight) < OFFSET) {
                return RIGHT_TOP;
            }
        }
        if (Math.abs(y - mOriBottom) < OFFSET) {
            if (Math.abs(x - mOriLeft) < OFFSET) {
                return LEFT_BOTTOM;
            }
            if (Math.abs(x - mOriRight) < OFFSET) {
                return RIGHT_BOTTOM;
            }
        }
        if (y > mOriTop && y < mOriBottom) {
            if (Math.abs(x - mOriLeft) < OFFSET) {
                return LEFT;
            }
            if (Math.abs(x - mOriRight) < OFFSET) {
                return RIGHT;
            }
        }
        if (x > mOriLeft && x < mOriRight) {
            if (Math.abs(y - mOriTop) < OFFSET) {
                return TOP;
            }
            if (Math.abs(y - mOriBottom) < OFFSET) {
                return BOTTOM;
            }
        }
        // The centre needs a point more than OFFSET inside every edge; any other point, including
        // one far outside, returns -1 and scrolls the image.
        if (x > mOriLeft + OFFSET && x < mOriRight - OFFSET && y > mOriTop + OFFSET && y < mOriBottom - OFFSET)
            return CENTER;
        return -1;
    }

    private void bottom(int offsetY) {
        // The minimum-size rule runs first and the bounds clamp last, so the bounds win if both
        // apply; top(), right() and left() follow the same order.
        mOriBottom += offsetY;
        if (mOriBottom - mOriTop < MIN_LENGTH) {
            mOriBottom = mOriTop + MIN_LENGTH;
        }
        if (mOriBottom >= getHeight()) {
            mOriBottom = getHeight();
        }
    }

    private void top(int offsetY) {
        mOriTop += offsetY;
        if (mOriBottom - mOriTop < MIN_LENGTH) {
            mOriTop = mOriBottom - MIN_LENGTH;
        }
        if (mOriTop <= 0) {
            mOriTop = 0;
        }
    }

    private void right(int offsetX) {
        mOriRight += offsetX;
        if (mOriRight - mOriLeft < MIN_LENGTH) {
            mOriRight = mOriLeft + MIN_LENGTH;
        }
        if (mOriRight >= getWidth()) {
            mOriRight = getWidth();
        }
    }

    private void left(int offsetX) {
        mOriLeft += offsetX;
        if (mOriRight - mOriLeft < MIN_LENGTH) {
            mOriLeft = mOriRight - MIN_LENGTH;
        }
        if (mOriLeft <= 0) {
            mOriLeft = 0;
        }
    }

    private void center(int offsetX, int offsetY) {
        // Example: in a 500-wide view a rectangle 100..300 moved by -150 becomes -50..150, and the
        // left clamp gives 0..200, so the width of 200 is kept.
        mWidth = mOriRight - mOriLeft;
        mHeight = mOriBottom - mOriTop;
        mOriLeft += offsetX;
        mOriTop += offsetY;
        mOriRight += offsetX;
        mOriBottom += offsetY;
        if (mOriLeft <= 0) {
            mOriLeft = 0;
            mOriRight = mWidth;
        }
        if (mOriRight >= getWidth()) {
            mOriRight = getWidth();
            mOriLeft = mOriRight - mWidth;
        }
        if (mOriTop <= 0) {
            mOriTop = 0;
            mOriBottom = mHeight;
        }
        if (mOriBottom >= getHeight()) {
            mOriBottom = getHeight();
            mOriTop = mOriBottom - mHeight;
        }
    }

    public void setRatio(float r) {
        this.mRatio = r;
    }

    /**
     * Replaces the rectangle without a redraw and without touching the baseline, so
     * isRectangleNotChange still compares against the last five-argument call.
     */
    public void setmOri(int left, int top, int right, int bottom) {
        mOriLeft = left;
        mOriTop = top;
        mOriRight = right;
        mOriBottom = bottom;
    }

    /**
     * Same as setmOri, but also forces a new layout and a redraw; the baseline is left unchanged.
     */
    public void setRectThenFresh(int left, int top, int right, int bottom) {
        setmOri(left, top, right, bottom);
        requestLayout();
        invalidate();
    }

    private int mBmLeft, mBmRight, mBmTop, mBmBottom;

    /**
     * Also records the baseline in bitmap units. Example: r 0.5 and left 100 give mBmLeft 200. A
     * release then reports only if some edge ends more than 1 unit away from this.
     */
    public void setmOri(int left, int top, int right, int bottom, float r) {
        setmOri(left, top, right, bottom);
        mRatio = r;
        //修改左上右下 同时改变绑定orl 上右下
        mBmLeft = (int) (left / r);
        mBmTop = (int) (top / r);
        mBmRight = (int) (right / r);
        mBmBottom = (int) (bottom / r);
        //重新绘制
        requestLayout();
        invalidate();
    }

    public void setFitWH(int w, int h) {
        fitWidth = w;
        fitHeight = h;
    }

    /**
     * maxAvailablePx is top when top is positive, otherwise bottom: (0, 80) gives 80 and (30, 0)
     * gives 30.
     */
    public void setTopBottomAvailablePx(int top, int bottom) {
        topAvailablePx = top;
        bottomAvailablePx = bottom;
        maxAvailablePx = top > 0 ? top : bottom;
    }

    public String getMainBodyRectangle(float scale) {
        // Returns "left,top|right,bottom" in float division; for example left 100 at scale 0.5
        // gives "200.0". A scale of 0 or less returns "" instead of dividing.
        if (scale > 0) {
            return mOriLeft / scale + "," + mOriTop / scale +
                    "|" + mOriRight / scale + "," + mOriBottom / scale;
        }
        return "";
    }

    public String getMainBodyRectangle() {
        // Same format as the overload above, but scaled by mRatio; returns "" until a positive
        // ratio has been set.
        if (mRatio > 0) {
            return mOriLeft / mRatio + "," + mOriTop / mRatio +
                    "|" + mOriRight / mRatio + "," + mOriBottom / mRatio;
        }
        return "";
    }
}
