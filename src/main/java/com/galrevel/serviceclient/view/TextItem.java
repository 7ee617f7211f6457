/*
 * Builds a form row: a vertical container that holds an inner row with a label, a required-star
 * icon, single-line content text and a right-side indicator icon, and a thin divider below it. The
 * constructor creates the child views in init and attaches them. It then reads XML attributes into
 * the fields through parseAttributes, and only after that applies the fields to the children, so
 * attribute values replace the defaults from the field initializers. Public setters change the
 * child views directly. setHint and the attribute parser both write the hint field that setEnabled
 * restores.
 */
package com.galrevel.serviceclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.utils.DensityUtil;

public class TextItem extends BaseItem {
    private LinearLayout ll_text_item;
    private LinearLayout ll_label;
    private View divide;//分割线
    private TextView tv_label;//标题
    private TextView tv_content;//内容
    private ImageView iv_go,//右侧指示图标
            iv_required;//必填条目显示的*号
    //orientation  0 水平 1 垂直   TextItem组件整体排放方式，水平或者垂直
    private int mOrientation = 0;
    //TextItem组件是否可用
    private boolean enabled = true;
    //分割线左右边距
    private float dividePaddingLeft = DensityUtil.dip2px(mContext, 10), dividePaddingRight = 0;

    //条目左右内边距
    private float paddingLeft = 0, paddingRight = 0;
    private CharSequence label = "";
    /**
     * Field initializers run after the BaseItem constructor returns, so these lookups use the
     * context it set up. They are only defaults that parseAttributes may replace.
     */
    private int labelColor = mContext.getResources().getColor(R.color.color_item_text_label);
    private float labelTextSize = getResources().getDimension(R.dimen.font_normal_15);
    private CharSequence hint = "";
    private int hintColor = mContext.getResources().getColor(R.color.color_item_text_hint);
    private CharSequence content = "";
    private int contentColor = mContext.getResources().getColor(R.color.color_item_text_content);
    private float contentTextSize = getResources().getDimension(R.dimen.font_normal_15);
    private boolean notNull = false;
    private boolean dividerVisible = true;
    private Drawable rightDrawable;
    private float rightDrawableHeight;
    private float rightDrawableWidth;

    public TextItem(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first: it creates every child view, and the addView calls below would
        // throw NullPointerException on the still-null fields.
        init();
        ll_label.addView(tv_label);
        ll_label.addView(iv_required);
        ll_text_item.addView(ll_label);
        ll_text_item.addView(tv_content);
        ll_text_item.addView(iv_go);
        LinearLayout.LayoutParams param4ll_text_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        param4ll_text_item.weight = 1;
        ll_text_item.setLayoutParams(param4ll_text_item);
        ll_text_item.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        addView(ll_text_item);
        ll_label.setGravity(Gravity.CENTER_VERTICAL);
        tv_label.setGravity(Gravity.CENTER_VERTICAL);
        tv_content.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextEditStyle);
        // parseAttributes recycles the array, so nothing may read it after this call.
        parseAttributes(array);
        // Any orientation value other than 0 gives a vertical row.
        ll_text_item.setOrientation(mOrientation == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        ll_text_item.setEnabled(enabled);
        // The float pixel paddings are truncated to int, e.g. 10.7 becomes 10.
        ll_text_item.setPadding((int) paddingLeft, 0, (int) paddingRight, 0);
        LinearLayout.LayoutParams param4ll_label = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll_label.setLayoutParams(param4ll_label);

        LinearLayout.LayoutParams param4tv_label = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tv_label.setLayoutParams(param4tv_label);
        //左*号的布局
        LinearLayout.LayoutParams param4iv_required = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param4iv_required.leftMargin = DensityUtil.dip2px(context, 6);
        iv_required.setLayoutParams(param4iv_required);
        if (rightDrawable != null) {
            iv_go.setImageDrawable(rightDrawable);
            LinearLayout.LayoutParams param4iv_go;
            // A custom size is used only when both values are non-zero. For example, a width of
            // 20px with the height left at 0 falls back to the 8x12 dp default.
            if (rightDrawableWidth != 0 && rightDrawableHeight != 0) {
                param4iv_go = new LinearLayout.LayoutParams((int) rightDrawableWidth, (int) rightDrawableHeight);
            } else {
                param4iv_go = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 12));
            }
            param4iv_go.leftMargin = DensityUtil.dip2px(context, 8);
            iv_go.setLayoutParams(param4iv_go);
        } else {
            //未指定右侧图标时显示默认图标
            LinearLayout.LayoutParams param4iv_go = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The default icon set in init keeps its intrinsic size here.
            param4iv_go.leftMargin = DensityUtil.dip2px(context, 8);
            iv_go.setLayoutParams(param4iv_go);
        }

        tv_label.setText(label);//标题
        tv_label.setTextColor(labelColor);//标题颜色
        tv_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        //是否必填（显示必填*号）
        if (notNull)
            iv_required.setVisibility(VISIBLE);
        else
            iv_required.setVisibility(GONE);

        tv_content.setHint(hint);//内容提示文字
        tv_content.setHintTextColor(hintColor);//内容提示文字颜色

        // Width 0 with weight 1 gives the content all the horizontal space between the label block
        // and the indicator. With right gravity, the text sits against the icon.
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        param4.weight = 1;
        tv_content.setLayoutParams(param4);
        tv_content.setText(content);
        tv_content.setTextColor(contentColor);//内容文字颜色
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        // Long content stays on one line and is cut with an ellipsis at the end.
        tv_content.setMaxLines(1);//最大行数，多出部分省略
        tv_content.setEllipsize(TextUtils.TruncateAt.END);

        // The divider is always added here and hidden when not visible, so a later
        // setDividerVisible call can show it.
        LinearLayout.LayoutParams param4divide = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f));
        // The left margin defaults to 10dp from the field initializer and the right to 0, unless
        // attributes override them.
        param4divide.setMargins((int) dividePaddingLeft, 0, (int) dividePaddingRight, 0);
        divide.setLayoutParams(param4divide);
        divide.setBackgroundResource(R.color.color_item_text_div);
        addView(divide);
        divide.setVisibility(dividerVisible ? VISIBLE : GONE);


        // A disabled row hides the indicator and blanks the hint. The hint field keeps its value,
        // so a later setEnabled(true) can show it again.
        if (!enabled) {
            iv_go.setVisibility(GONE);
            tv_content.setHint("");

        } else {
            tv_content.setHint(hint);
        }
    }

    /**
     * 初始化控件
     */
    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        ll_text_item = new LinearLayout(mContext);
        ll_label = new LinearLayout(mContext);
        tv_label = new TextView(mContext);
        iv_required = new ImageView(mContext);
        tv_content = new TextView(mContext);
        iv_go = new ImageView(mContext);
        divide = new View(mContext);

        iv_go.setImageResource(R.drawable.ic_common_spinner_unfold);
        iv_required.setImageResource(R.drawable.ic_common_item_required);
    }

    /**
     * 设置TextItem的标题
     */
    public void setLabel(String label) {
        // Only the view changes; the label field keeps its attribute value.
        tv_label.setText(label);
    }

    /**
     * 设置TextItem的标题颜色
     */
    public void setLabelColor(int color) {
        tv_label.setTextColor(color);
    }

    /**
     * 设置TextItem的内容提示
     */
    public void setHint(String hint) {
        // Stored so that setEnabled(true) can restore this hint after a disable has cleared it.
        this.hint = hint;
        tv_content.setHint(hint);
    }

    /**
     * 设置TextItem的内容提示颜色
     */
    public void setHintColor(int color) {
        tv_content.setHintTextColor(color);
    }

    /**
     * 显示TextItem分割线
     *
     * @param visible 显示分割线
     */
    public void setDividerVisible(Boolean visible) {
        // The Boolean is unboxed here, so a null argument throws NullPointerException.
        if (visible)
            divide.setVisibility(VISIBLE);
        else
            divide.setVisibility(GONE);
    }

    /**
     * 设置TextItem内容
     */
    public void setContent(String content) {
        // A null argument leaves the current text unchanged, while an empty string clears it.
        if (content != null)
            tv_content.setText(content);
    }

    /**
     * 设置TextItem内容颜色
     */
    public void setContentColor(int color) {
        tv_content.setTextColor(color);
    }

    /**
     * 获取TextItem内容
     */
    public String getContent() {
        // Reads the view, so the result reflects both XML content and setContent calls.
        return tv_content.getText().toString();
    }

    /**
     * 设置TextItem可用状态
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The restored hint is the latest one from attributes or setHint. The
        // enabled field is not updated here.
        if (enabled) {
            iv_go.setVisibility(VISIBLE);
            tv_content.setHint(hint);
        } else {
            iv_go.setVisibility(GONE);
            tv_content.setHint("");
        }
        // Only the inner row changes state. The outer container is not passed to super.setEnabled.
        ll_text_item.setEnabled(enabled);
    }

    /**
     * 设置TextItem内容字体颜色
     */
    public void setContentTextColor(int color) {
        this.tv_content.setTextColor(color);
    }

    /**
     * 设置TextItem可复制
     */
    public void setTextIsSelectable(Boolean selectable) {
        // The Boolean is unboxed when passed on, so null throws NullPointerException.
        tv_content.setTextIsSelectable(selectable);
    }

    /**
     * 设置TextItem的OnClickListener
     *
     * @param listener OnClickListener
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener goes on the inner row, the same view setEnabled toggles, instead of on this
        // container.
        ll_text_item.setOnClickListener(listener);
    }

    private void parseAttributes(TypedArray a) {
        // Only attributes actually present in the XML are visited. Fields for absent attributes
        // keep their initializer defaults.
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            // Cases are raw index numbers into the styled array, and each case reads back the same
            // index it matched. The second argument of each getter is only a fallback.
            switch (attr) {
                case 2:
                    hint = a.getText(2);
                    break;

                case 9:
                    hintColor = a.getColor(9, a.getResources().getColor(R.color.color_item_text_hint));
                    break;

                case 7:
                    content = a.getText(7);
                    break;

                case 6:
                    contentColor = a.getColor(6, mContext.getResources().getColor(R.color.color_item_text_content));
                    break;

                case 25:
                    // The fallback of 14 is in pixels, like the returned dimension.
                    contentTextSize = a.getDimension(25, 14);
                    break;

                case 33:
                    labelTextSize = a.getDimension(33, 14);
                    break;

                case 17:
                    labelColor = a.getColor(17, mContext.getResources().getColor(R.color.color_item_text_label));
                    break;

                case 18:
                    label = a.getText(18);
                    break;

                case 29:
                    enabled = a.getBoolean(29, true);
                    break;

                case 34:
                    notNull = a.getBoolean(34, false);
                    break;

                case 22:
                    rightDrawable = a.getDrawable(22);
                    break;

                case 24:
                    rightDrawableWidth = a.getDimension(24, 0);
                    break;

                case 23:
                    rightDrawableHeight = a.getDimension(23, 0);
                    break;

                case 20:
                    mOrientation = a.getInt(20, 0);
                    break;

                case 36:

                    paddingRight = a.getDimension(36, 0);
                    break;

                case 35:

                    paddingLeft = a.getDimension(35, 0);
                    break;

                case 26:

                    // A value here replaces the 10dp default left margin of the divider.
                    dividePaddingLeft = a.getDimension(26, 0);
                    break;

                case 27:

                    dividePaddingRight = a.getDimension(27, 0);
                    break;

                case 28:
                    dividerVisible = a.getBoolean(28, true);
                    break;

            }

        }
        // After recycling, the array goes back to the system and must not be read again, which is
        // why no caller touches it afterwards.
        a.recycle();
    }
}
