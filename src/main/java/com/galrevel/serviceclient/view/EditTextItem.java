/*
 * Builds a form row in which a label with an optional required marker, a multi-line input and a
 * unit text sit on one line or are stacked, with a thin divider below. The constructor first
 * creates the child views. It then lets parseAttributes overwrite the field defaults from the
 * TextEditStyle XML attributes, and only after that copies those fields onto the views, so any new
 * attribute must be read in parseAttributes and applied after that call. After construction the
 * public setters act directly on the child views. The stored hint is the state they share with the
 * constructor, so enabling the row again shows the latest hint.
 */
package com.galrevel.serviceclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.utils.DensityUtil;

/**
 * Lays itself out vertically (set in init): the first child is the row container, which takes the
 * leftover height through weight 1, and the second is the divider.
 */
public class EditTextItem extends BaseItem{

    /**
     *  layout component
     */

    private LinearLayout ll_text_item;
    private LinearLayout ll_label;
    private TextView tv_label;
    private TextView tv_unit;
    private EditText et_content;
    private ImageView iv_required;
    private View divide;


    /**
     *  attr
     */

    // layout
    private int mOrientation = 0;

    /**
     * Default left inset of the divider is 10dp converted to pixels. Initializers like this run
     * after the BaseItem constructor returns, so they rely on mContext being set by then.
     */
    private float dividePaddingLeft = DensityUtil.dip2px(mContext, 10);
    private float dividePaddingRight = 0;

    private float paddingLeft = 0;
    private float paddingRight = 0;

    // label
    private CharSequence label = "";
    /**
     * Colour and size defaults come from app resources and stay in effect unless the matching
     * attribute is present in the XML.
     */
    private int labelColor = mContext.getResources().getColor(R.color.color_item_text_label);
    private float labelTextSize = getResources().getDimension(R.dimen.font_normal_15);


    // hint
    private CharSequence hint = "";
    private int hintColor = mContext.getResources().getColor(R.color.color_item_text_hint);

    // content
    private CharSequence content = "";
    /**
     * 0 means no length filter is installed; any positive value becomes a LengthFilter in the
     * constructor.
     */
    private int maxLength = 0;
    /**
     * 0 leaves the EditText's line limit untouched.
     */
    private int maxLines = 0;
    private int contentColor = mContext.getResources().getColor(R.color.color_item_text_content);
    private float contentTextSize = getResources().getDimension(R.dimen.font_normal_15);


    // unit
    private CharSequence unit = "";
    private int unitColor = mContext.getResources().getColor(R.color.color_item_text_content);
    private float unitTextSize = getResources().getDimension(R.dimen.font_normal_15);


    // other
    private boolean notNull = false;
    /**
     * Raw InputType flags, passed unchanged to setInputType.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private boolean enable = true;
    private boolean dividerVisible = true;

    /**
     * Order matters here. The child views must exist before they are nested, and parseAttributes
     * must run before the fields are pushed onto the views, or the XML values would be ignored.
     */
    public EditTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        ll_text_item.addView(ll_label);
        ll_label.addView(tv_label);
        ll_label.addView(iv_required);
        ll_text_item.addView(et_content);
        ll_text_item.addView(tv_unit);

        // Height 0 with weight 1 lets the row fill whatever height this view has left after the
        // divider takes its 0.5dp.
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 0);
        param2.weight = 1;
        ll_text_item.setLayoutParams(param2);

        ll_text_item.setGravity(Gravity.BOTTOM);

        this.addView(ll_text_item);

        ll_label.setGravity(Gravity.TOP);

        tv_label.setGravity(Gravity.TOP);


        et_content.setGravity(Gravity.RIGHT|Gravity.TOP);
        // Sets 15dp top and bottom padding. The label container gets the same 15dp top padding
        // further down, so the label and the input text line up at the top.
        et_content.setPadding(0,DensityUtil.dip2px(mContext,15),0,DensityUtil.dip2px(mContext,15));

        et_content.setBackgroundResource(R.color.color_transparent);

        // swallow the enter key
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only a key event whose code is Enter, so no newline is inserted. Editor
                // action callbacks that arrive with a null event return false, so the default
                // handling still runs.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }else
                    return false;
            }
        });

        // Overwrites the field defaults with whatever TextEditStyle attributes are set; the array
        // is recycled inside parseAttributes.
        parseAttributes(context.obtainStyledAttributes(attrs, R.styleable.TextEditStyle));

        // The divider is always added and hidden when not visible, so setDividerVisible can
        // show it later.
        LayoutParams param1 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(mContext, 0.5f));
        // Margins are already in pixels; the default of 10 is 10dp.
        param1.setMargins(
                (int) dividePaddingLeft,
                0,
                (int) dividePaddingRight,
                0);
        divide.setLayoutParams(param1);
        divide.setBackgroundResource(R.color.color_item_text_div);

        this.addView(divide);
        divide.setVisibility(dividerVisible ? VISIBLE : GONE);

        /**
         *  attr
         */

        // layout
        ll_text_item.setOrientation(mOrientation == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // mOrientation 0 puts label, input and unit side by side, and any other value stacks them.
        // Only horizontal insets come from attributes; vertical spacing comes from the fixed 15dp
        // paddings on the label and the input.
        ll_text_item.setPadding((int) paddingLeft, 0, (int) paddingRight, 0);


        // label
        LayoutParams param4 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        ll_label.setLayoutParams(param4);

        ll_label.setPadding(0,DensityUtil.dip2px(mContext,15),0,0);


        LayoutParams param3 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        tv_label.setLayoutParams(param3);

        // required
        LayoutParams param5 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Leaves a 6dp gap to the left of the marker and places it 7dp down from the label
        // container's top edge.
        param5.setMargins(
                DensityUtil.dip2px(mContext, 6),
                DensityUtil.dip2px(mContext,7),0,0);
        iv_required.setLayoutParams(param5);


        // The marker is shown only when notNull is set; nothing here checks the entered content.
        if(notNull) {
            iv_required.setVisibility(VISIBLE);
        }else {
            iv_required.setVisibility(GONE);
        }

        // hint
        et_content.setHint(hint);

        // can not edit
        et_content.setEnabled(enable);
        // A disabled row shows no hint, so an empty read-only field looks blank; setEnabled
        // applies the same rule later.
        if (!enable)
            et_content.setHint("");
        else
            et_content.setHint(hint);


        // label
        tv_label.setText(label);
        tv_label.setTextColor(labelColor);
        tv_label.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                labelTextSize);

        // input text
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT with weight 1 makes the input take the space the label and unit leave in a
        // horizontal row.
        param.weight = 1;

        et_content.setInputType(inputType);
        et_content.setHintTextColor(hintColor);
        et_content.setLayoutParams(param);
        et_content.setText(content);
        et_content.setTextColor(contentColor);
        et_content.setSingleLine(false);
        // setFilters replaces the whole filter list, so the length filter is the only one
        // installed.
        if(maxLength != 0 ) {
            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if(maxLines != 0) {
            et_content.setMaxLines(maxLines);
        }
        et_content.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                contentTextSize);


        // unit
        tv_unit.setText(unit);
        tv_unit.setTextColor(unitColor);
        tv_unit.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                unitTextSize);
    }

    /**
     * Exposes the inner EditText for callers that need more than the wrapper methods; changes made
     * through it do not update the stored hint or other fields.
     */
    public EditText getEditText(){
        return et_content;
    }

    /**
     * initialize the view;
     */
    private void init() {

        // Only creates the views; their layout params, text and styling are set in the constructor
        // after the attributes are read.
        this.setOrientation(LinearLayout.VERTICAL);

        ll_text_item = new LinearLayout(mContext);

        ll_label = new LinearLayout(mContext);

        tv_label = new TextView(mContext);

        iv_required = new ImageView(mContext);

        et_content = new EditText(mContext);

        tv_unit = new TextView(mContext);

        divide = new View(mContext);

        iv_required.setImageResource(R.drawable.ic_common_item_required);
    }

    /**
     * Changes only the displayed text; the label field read from XML is not updated.
     */
    public void setLabel(String label) {
        tv_label.setText(label);
    }

    /**
     * Stores the hint as well as showing it, so a later setEnabled(true) brings back this hint
     * rather than the XML one. If the row is currently disabled, the hint still appears.
     */
    public void setHint(String hint) {
        this.hint = hint;
        et_content.setHint(hint);
    }

    public void setUnit(String unit) {
        tv_unit.setText(unit);
    }

    /**
     * Null and empty input both end up as an empty string in the field, and anything else is shown
     * as given.
     */
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            et_content.setText("");
        } else {
            et_content.setText(content);
        }
    }

    public String getLabel() {
        return tv_label.getText().toString();
    }

    public String getContent() {
        return et_content.getText().toString();
    }

    /**
     * Only the inner EditText is enabled or disabled, not this view itself. Disabling clears the
     * hint; enabling restores the last hint stored by setHint or read from the XML.
     */
    @Override
    public void setEnabled(boolean enable) {
        et_content.setEnabled(enable);
        if (!enable)
            et_content.setHint("");
        else
            et_content.setHint(hint);
    }

    public void setContentTextColor(int color) {
        et_content.setTextColor(color);
    }

    /**
     * The parameter is a boxed Boolean, so passing null throws on unboxing.
     */
    public void setDividerVisible(Boolean visible) {
        if( visible )  divide.setVisibility(VISIBLE);
        else divide.setVisibility(GONE);
    }

    /**
     * Adds to the EditText's watchers, which fire for setContent calls as well as for typing.
     */
    public void addTextChangedListener(TextWatcher watcher){
        et_content.addTextChangedListener(watcher);
    }

    /**
     * Walks only the attributes actually present in the XML, so any attribute that is not set
     * keeps its field initializer default.
     */
    private void parseAttributes(TypedArray ta) {
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.TextEditStyle_dividerVisible:
                    dividerVisible = ta.getBoolean(
                            R.styleable.TextEditStyle_dividerVisible, true);
                    break;
                case R.styleable.TextEditStyle_enabled:
                    enable = ta.getBoolean(
                            R.styleable.TextEditStyle_enabled,true);
                    break;

                case R.styleable.TextEditStyle_dividePaddingLeft:
                    dividePaddingLeft = ta.getDimension(
                        R.styleable.TextEditStyle_dividePaddingLeft,0);
                    break;
                case R.styleable.TextEditStyle_dividePaddingRight:
                    dividePaddingRight = ta.getDimension(
                            R.styleable.TextEditStyle_dividePaddingRight,0);
                    break;
                case R.styleable.TextEditStyle_paddingLeft:
                    paddingLeft = ta.getDimension(
                        R.styleable.TextEditStyle_paddingLeft, 0);
                    break;
                case R.styleable.TextEditStyle_paddingRight:
                    paddingRight = ta.getDimension(
                            R.styleable.TextEditStyle_paddingRight, 0);
                    break;
                case R.styleable.TextEditStyle_layout_orientation:
                    mOrientation = ta.getInt(
                        R.styleable.TextEditStyle_layout_orientation, 0);
                    break;
                case R.styleable.TextEditStyle_label:
                    label = ta.getText(
                        R.styleable.TextEditStyle_label);
                    break;
                case R.styleable.TextEditStyle_labelColor:
                    labelColor = ta.getColor(
                            R.styleable.TextEditStyle_labelColor, mContext.getResources().getColor(R.color.color_item_text_label));
                    break;
                case R.styleable.TextEditStyle_labelTextSize:
                    // The fallback 15 is treated as pixels, since getDimension works in pixel
                    // values.
                    labelTextSize = ta.getDimension(
                        R.styleable.TextEditStyle_labelTextSize, 15);
                    break;
                case R.styleable.TextEditStyle_hint:
                    hint = ta.getText(
                            R.styleable.TextEditStyle_hint);
                    break;
                case R.styleable.TextEditStyle_hintColor:
                    hintColor = ta.getColor(
                        R.styleable.TextEditStyle_hintColor,ta.getResources().getColor(R.color.color_item_text_hint));
                    break;
                case R.styleable.TextEditStyle_inputType:
                    inputType = ta.getInteger(
                            R.styleable.TextEditStyle_inputType,InputType.TYPE_CLASS_TEXT);
                    break;
                case R.styleable.TextEditStyle_content:
                    content = ta.getText(
                        R.styleable.TextEditStyle_content);
                    break;
                case R.styleable.TextEditStyle_maxLength:
                    maxLength = ta.getInt(
                            R.styleable.TextEditStyle_maxLength,0);
                    break;
                case R.styleable.TextEditStyle_maxLines:
                    maxLines = ta.getInt(
                            R.styleable.TextEditStyle_maxLines,0);
                    break;
                case R.styleable.TextEditStyle_contentColor:
                    contentColor = ta.getColor(
                        R.styleable.TextEditStyle_contentColor, mContext.getResources().getColor(R.color.color_item_text_content));
                    break;
                case R.styleable.TextEditStyle_contentTextSize:
                    contentTextSize = ta.getDimension(
                        R.styleable.TextEditStyle_contentTextSize, 15);
                    break;
                case R.styleable.TextEditStyle_unit:
                    unit = ta.getText(
                        R.styleable.TextEditStyle_unit);
                    break;
                case R.styleable.TextEditStyle_unitColor:
                    // Falls back first to the labelColor attribute and then to the content colour,
                    // so a row that sets only labelColor shows its unit in the label's colour.
                    unitColor = ta.getColor(
                        R.styleable.TextEditStyle_unitColor,
                            ta.getColor(
                                    R.styleable.TextEditStyle_labelColor,
                                         mContext.getResources().getColor(R.color.color_item_text_content)
                            )
                     );
                    break;
                case R.styleable.TextEditStyle_unitTextSize:
                    unitTextSize = ta.getDimension(
                        R.styleable.TextEditStyle_unitTextSize,15);
                    break;
                case R.styleable.TextEditStyle_notNull:
                    notNull = ta.getBoolean(
                            R.styleable.TextEditStyle_notNull, false);
                default:
                    break;


            }
        }
        // The array is recycled here, so it must not be used after this call.
        ta.recycle();
    }

}
