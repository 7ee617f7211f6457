/*
 * Arranges children left to right and wraps them onto a new line when the next child would exceed
 * the width offered by the parent. Items on a line are separated by marginHorizontal, and lines by
 * marginVertical. onMeasure walks the children to find the widest line and the total height, and
 * stores the available width in sizeWidth. onLayout repeats the same wrapping walk against that
 * stored width to place each child, so it relies on onMeasure having run first. Margins come from
 * XML in pixels or from the setters in dp.
 */
package com.galrevel.serviceclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.utils.DensityUtil;

public class FlowLayout extends ViewGroup{
    private Context mContext;

    private int width = 0;
    private int height = 0;

    /**
     * Width offered by the parent in the last measure pass; onLayout reuses it so it breaks lines
     * at the same children.
     */
    private int sizeWidth;
    private int sizeHeight;
    private float marginVertical = 0;
    private float marginHorizontal = 0;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayoutStyle);
        parseAttributes(ta);
        ta.recycle();
    }

    public FlowLayout(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * Converts dp to pixels and only stores the result; the new margin takes effect on the next
     * measure and layout pass.
     */
    public void SetMarginHorizontal(int margin){
        this.marginHorizontal = DensityUtil.dip2px(mContext , margin);
    }

    public void SetMarginVertical(int margin){
        this.marginVertical = DensityUtil.dip2px(mContext , margin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int count = getChildCount();
        float lineWidth = 0;
        float lineHeight = 0;
        width = 0;
        height = 0;
        int lineNum = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // The margin is added before every child except the very first, and after a wrap
            // lineWidth restarts at the child's width. Example: with a width of 300, a margin of
            // 10 and children 100 wide, the sums are 100 and 210; the third gives 320, which
            // exceeds 300, so that child opens a new line at 100.
            lineWidth += (i == 0) ? childWidth : childWidth + marginHorizontal;

            if (lineWidth <= sizeWidth) {
                width = (int) Math.max(width, lineWidth);
                lineHeight = Math.max(lineHeight, childHeight);
            } else {
                // On a wrap, the finished line's height is added to height, and lines after the
                // first also add marginVertical.
                lineNum++;
                width = Math.max(width, childWidth);
                if (lineNum > 1) {
                    height += lineHeight + marginVertical;
                } else {
                    height += lineHeight;
                }
                lineWidth = childWidth;
                lineHeight = childHeight;
            }

            // The last line never wraps, so its height is added here, plus marginVertical if at
            // least one wrap happened. Two lines of 40px give 40 + marginVertical + 40.
            if (i == count - 1) {
                if (lineNum <= 0) {
                    height += lineHeight;
                } else {
                    height += marginVertical + lineHeight;
                }

            }
        }


        // EXACTLY uses the parent's size as is; AT_MOST and UNSPECIFIED use the computed content
        // size.
        setMeasuredDimension((widthSpecMode == MeasureSpec.EXACTLY) ? sizeWidth : width,
                (heightSpecMode == MeasureSpec.EXACTLY) ? sizeHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        float lineWidth = 0;
        int lineHeight = 0;
        int childLeft = 0;
        int childTop = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
            lineWidth += i == 0 ? width : width + marginHorizontal;
            // Uses the same test as onMeasure, so lines break at the same children that were
            // measured.
            if (lineWidth <= sizeWidth) {
                lineHeight = Math.max(lineHeight, height);
            } else {
                childLeft = 0;
                lineWidth = width;
                childTop += lineHeight + marginVertical;
                lineHeight = height;
            }

            // 逐个布局子View，布局位置超出预留宽度范围时换行显示
            child.layout(childLeft, childTop,
                    childLeft + width, childTop + height);
            // The horizontal margin is added after each child, and childLeft resets to 0 on a
            // wrap. The compound assignment truncates the float sum to int.
            childLeft += width + marginHorizontal;
        }
    }

    /**
     * Reads only the attributes present in the XML, and the dimensions come back in pixels; the
     * constructor recycles the array afterwards.
     */
    private void parseAttributes(TypedArray ta) {
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.FlowLayoutStyle_marginHorizontal:
                    marginHorizontal = ta.getDimension(
                        R.styleable.FlowLayoutStyle_marginHorizontal, 0);
                    break;
                case R.styleable.FlowLayoutStyle_marginVertical:
                    marginVertical = ta.getDimension(
                        R.styleable.FlowLayoutStyle_marginVertical, 0);
                    break;

                default:
                    break;


            }
        }
    }

}
