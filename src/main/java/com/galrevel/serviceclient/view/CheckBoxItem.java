/*
 * Builds a labelled on/off row entirely in code. A vertical container holds a row with the label,
 * an optional required marker, a weighted spacer and a checkbox drawn as a switch, and a thin
 * divider sits below that row. The constructor creates the children, reads TextEditStyle XML
 * attributes into the fields, and then applies them, so attribute values override the field
 * defaults. Tapping anywhere in the row flips the checkbox. The public methods read or change the
 * checkbox and label after construction.
 */
package com.galrevel.serviceclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.utils.DensityUtil;

/**
 * @Describe 切换组件
 */
public class CheckBoxItem extends BaseItem {

    private LinearLayout ll_text_item, ll_label;
    private TextView tv_label;
    private ImageView iv_required;
    private CheckBox checkBox;
    private View divide, view;

    /**
     * 0 lays the row out horizontally; any other value from the orientation attribute makes it
     * vertical.
     */
    private int mOrientation = 0;
    private boolean enabled = true;
    /**
     * Field initializers run after BaseItem's constructor returns, so mContext is already set
     * here; 10 dp is converted to pixels for this device.
     */
    private float dividePaddingLeft = DensityUtil.dip2px(mContext, 10);
    private float dividePaddingRight = 0;
    private float paddingLeft = 0;
    private float paddingRight = 0;
    private CharSequence label = "";
    /**
     * These values serve as defaults when the matching attribute is absent; labelTextSize is in
     * pixels.
     */
    private int labelColor = mContext.getResources().getColor(R.color.color_item_text_label);
    private float labelTextSize = getResources().getDimension(R.dimen.font_normal_15);
    /**
     * Holds only the initial checked state from XML; isCheck() reads the live checkbox instead of
     * this field.
     */
    private boolean isCheck = false;
    private boolean notNull = false;

    private boolean dividerVisible = true;


    public CheckBoxItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The children must exist before they are added to the hierarchy and configured below.
        init();
        ll_label.addView(tv_label);
        ll_label.addView(iv_required);
        ll_text_item.addView(ll_label);
        ll_text_item.addView(view);
        ll_text_item.addView(checkBox);
        // Height 0 with weight 1 lets the row take all the height left over after the divider in
        // this vertical container.
        LayoutParams secondParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        secondParams.weight = 1;
        ll_text_item.setLayoutParams(secondParams);
        ll_text_item.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        addView(ll_text_item);
        ll_label.setGravity(Gravity.CENTER_VERTICAL);
        tv_label.setGravity(Gravity.CENTER_VERTICAL);

        checkBox.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextEditStyle);
        // Attributes are parsed before any of the values below are applied, which is what lets XML
        // override the field defaults.
        parseAttributes(array);
        ll_text_item.setOrientation(mOrientation == 0 ? HORIZONTAL : VERTICAL);
        ll_text_item.setEnabled(enabled);
        ll_text_item.setPadding((int) paddingLeft, 0, (int) paddingRight, 0);

        LayoutParams threeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        ll_label.setLayoutParams(threeParams);

        LayoutParams zeroParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        zeroParams.weight = 1;
        // The weighted spacer absorbs the free width in a horizontal row, which pushes the
        // checkbox to the right edge.
        view.setLayoutParams(zeroParams);

        LayoutParams oneParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tv_label.setLayoutParams(oneParams);

        LayoutParams twoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        twoParams.setMargins(DensityUtil.dip2px(context, 6), 0, 0, 0);
        iv_required.setLayoutParams(twoParams);

        tv_label.setText(label);
        tv_label.setTextColor(labelColor);
        // labelTextSize is already in pixels, from getDimension or from the dimen resource, so it
        // is applied as PX to avoid scaling it a second time.
        tv_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);

        // The required marker sits 6 dp to the right of the label and shows only when the notNull
        // attribute is true.
        if (notNull) {
            iv_required.setVisibility(VISIBLE);
        } else {
            iv_required.setVisibility(GONE);
        }

        // Removing the button drawable leaves the select_switch background as the only visual,
        // sized 50 by 30 dp below.
        checkBox.setButtonDrawable(null);
        checkBox.setBackground(ContextCompat.getDrawable(context, R.drawable.select_switch));
        checkBox.setEnabled(enabled);
        // No listener can be registered yet, so setting the initial state here fires no callback.
        checkBox.setChecked(isCheck);
        LayoutParams switchButtonParams = new LayoutParams(DensityUtil.dip2px(context, 50), DensityUtil.dip2px(context, 30));
        checkBox.setLayoutParams(switchButtonParams);

        // The divider is always added here and hidden when not visible, so a later
        // setDividerVisible call can show it.
        //分隔线
        LayoutParams fifthParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f));
        // Margins are already in pixels, and the default left margin is 10 dp.
        fifthParams.setMargins((int) dividePaddingLeft, 0, (int) dividePaddingRight, 0);
        divide.setLayoutParams(fifthParams);
        divide.setBackgroundResource(R.color.color_item_text_div);
        addView(divide);
        divide.setVisibility(dividerVisible ? VISIBLE : GONE);
        // A row tap toggles the checkbox, which also notifies any OnCheckedChangeListener. Calling
        // setOnClickListener later replaces this toggle.
        ll_text_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
    }


    private void init() {
        setOrientation(VERTICAL);
        ll_text_item = new LinearLayout(mContext);
        ll_label = new LinearLayout(mContext);
        tv_label = new TextView(mContext);
        iv_required = new ImageView(mContext);
        checkBox = new CheckBox(mContext);
        divide = new View(mContext);
        view = new View(mContext);
        iv_required.setImageResource(R.drawable.ic_common_item_required);
    }


    public void setLabel(String label) {
        tv_label.setText(label);
    }

    public void setLabelColor(int color) {
        tv_label.setTextColor(color);
    }

    /**
     * A null Boolean throws on unboxing.
     */
    public void setDividerVisible(Boolean canSee) {
        if (canSee)
            divide.setVisibility(VISIBLE);
        else
            divide.setVisibility(GONE);
    }


    /**
     * Routes clicks to the inner row instead of this view, which replaces the toggle listener set
     * in the constructor.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        ll_text_item.setOnClickListener(l);
    }

    private void parseAttributes(TypedArray array) {
        // getIndexCount and getIndex cover only attributes actually set in XML, so attributes
        // missing from XML never reach the switch and keep their field defaults.
        for (int i = 0; i < array.getIndexCount(); i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                case R.styleable.TextEditStyle_dividePaddingLeft:
                    dividePaddingLeft = array.getDimension(attr, 0);
                    break;
                case R.styleable.TextEditStyle_dividePaddingRight:
                    dividePaddingRight = array.getDimension(attr, 0);
                    break;
                case R.styleable.TextEditStyle_dividerVisible:
                    this.dividerVisible = array.getBoolean(attr, true);
                    break;
                case R.styleable.TextEditStyle_paddingLeft:
                    paddingLeft = array.getDimension(attr, 0);
                    break;
                case R.styleable.TextEditStyle_paddingRight:
                    paddingRight = array.getDimension(attr, 0);
                    break;
                case R.styleable.TextEditStyle_labelColor:
                    labelColor = array.getColor(attr, mContext.getResources().getColor(R.color.color_item_text_label));
                    break;
                case R.styleable.TextEditStyle_label:
                    label = array.getText(attr);
                    break;
                case R.styleable.TextEditStyle_labelTextSize:
                    labelTextSize = array.getDimension(attr, 14);
                    break;
                case R.styleable.TextEditStyle_orientation:
                    mOrientation = array.getInt(attr, 0);
                    break;
                case R.styleable.TextEditStyle_enabled:
                    enabled = array.getBoolean(attr, true);
                    break;
                case R.styleable.TextEditStyle_switchChecked:
                    isCheck = array.getBoolean(attr, false);
                    break;
                case R.styleable.TextEditStyle_notNull:
                    notNull = array.getBoolean(attr, false);
                    break;
            }
        }
        // The TypedArray is recycled here, so it must not be used after parseAttributes returns.
        array.recycle();
    }

    public boolean isCheck() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean isCheck) {
        // CompoundButton notifies its OnCheckedChangeListener only when the state actually
        // changes.
        if (checkBox != null) {
            checkBox.setChecked(isCheck);
        }
    }

    /**
     * The checkbox keeps a single listener, so a new one replaces the previous one.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(listener);
        }
    }
}
