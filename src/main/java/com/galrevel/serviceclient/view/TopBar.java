/*
 * Renders a reusable top bar: a centred title plus a left and a right slot, each holding either a
 * text label or an image inside a clickable container. Constructors inflate the bar layout, read
 * the BarStyle XML attributes into color and drawable fields, then apply them in initView. After
 * construction, callers set the title, colors and either side's content and click handler through
 * the public setters. In each slot the text and image views are shown one at a time.
 */
package com.galrevel.serviceclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.galrevel.serviceclient.R;

import java.io.File;

public class TopBar extends LinearLayout {

    /**
     * The left slot holds ivLeft and tvLeft, one visible at a time; rlLeft is their container and
     * receives the click listener.
     */
    private ImageView ivLeft;
    private TextView tvLeft;
    private RelativeLayout rlLeft;

    private TextView tvTitle;

    private ImageView ivRight;
    private TextView tvRight;
    private RelativeLayout rlRight;

    /**
     * Target of the background color or drawable set from XML or through
     * setMainColor/setMainDrawable.
     */
    private RelativeLayout llBar;

    /**
     * Defaults that stay in effect for any BarStyle attribute not set in XML.
     */
    private int textColor = Color.parseColor("#333333");
    private int backgroundColor = Color.parseColor("#ffffff");
    private Drawable backgroundDrawable;
    private Drawable leftDrawable;

    /**
     * Used when the bar is inflated from an XML layout, which supplies attrs.
     */
    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadContentView(context, attrs);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadContentView(context, attrs);
    }

    private void loadContentView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children to the bar, so the lookups
        // below find them inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.top_bar, this);
        ivLeft = view.findViewById(R.id.iv_left);
        tvLeft = view.findViewById(R.id.tv_left);
        rlLeft = view.findViewById(R.id.rl_left);
        tvTitle = view.findViewById(R.id.tv_title);
        ivRight = view.findViewById(R.id.iv_right);
        tvRight = view.findViewById(R.id.tv_right);
        rlRight = view.findViewById(R.id.rl_right);
        llBar = view.findViewById(R.id.ll_bar);


        // The array must be parsed before recycle, and initView must run after parsing so the
        // parsed values are the ones applied.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BarStyle);
        parseAttributes(context, ta);//解析属性
        ta.recycle();
        initView();//初始化视图
    }

    private void initView() {
        tvTitle.setTextColor(textColor);
        tvLeft.setTextColor(textColor);
        tvRight.setTextColor(textColor);

        // Without a left drawable attribute, ivLeft keeps whatever the layout gives it.
        if (leftDrawable != null) {
            ivLeft.setBackgroundDrawable(leftDrawable);
        }

        // A background drawable takes precedence; when both are set in XML, the color is ignored.
        if (backgroundDrawable != null) {
            llBar.setBackground(backgroundDrawable);
        } else {
            llBar.setBackgroundColor(backgroundColor);
        }

    }

    private void parseAttributes(Context context, TypedArray ta) {
        // getIndexCount covers only attributes present in the XML, so unset ones keep their field
        // defaults. Example: a layout setting only the text color gives count 1 and index 3, so
        // textColor changes while the background stays #ffffff.
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            // Indices into the BarStyle styleable
            switch (attr) {
                case 0: // background color
                    backgroundColor = ta.getInt(0, ContextCompat.getColor(context, R.color.white));
                    break;
                case 1: // background drawable
                    backgroundDrawable = ta.getDrawable(1);
                    break;
                case 3: // text color
                    textColor = ta.getInt(3, ContextCompat.getColor(context, R.color.color_333333));
                    break;
                case 2: // left drawable
                    leftDrawable = ta.getDrawable(2);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Recolors the title and both side labels at once; the Integer is unboxed, so a null color
     * cannot be passed.
     */
    public void setTextColor(Integer color) {
        tvTitle.setTextColor(color);
        tvLeft.setTextColor(color);
        tvRight.setTextColor(color);
    }

    /**
     * Replaces any background drawable on the bar with a plain color.
     */
    public void setMainColor(Integer color) {
        if (llBar == null) {
            return;
        }
        llBar.setBackgroundColor(color);
    }


    public void setMainDrawable(Drawable drawable) {
        if (llBar == null) {
            return;
        }
        llBar.setBackground(drawable);
    }

    public void setTitle(String title) {
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
    }

    /**
     * Switches the left slot to text mode by hiding the image and showing the label. The listener
     * goes on rlLeft, so the whole left area is clickable. A later call to an image overload swaps
     * the slot back.
     */
    public void setLeftButtonListener(String title, OnClickListener listener) {

        if (ivLeft != null) {
            ivLeft.setVisibility(GONE);
        }

        if (tvLeft == null) {
            return;
        }

        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(title);

        if (rlLeft == null) {
            return;
        }

        rlLeft.setOnClickListener(listener);

    }

    /**
     * Image mode for the left slot: the label is hidden and Picasso loads the Uri into ivLeft,
     * then the container gets the listener.
     */
    public void setLeftButtonListener(Uri uri, OnClickListener listener) {


        if (tvLeft != null) {
            tvLeft.setVisibility(GONE);
        }

        if (ivLeft == null) {
            return;
        }
        ivLeft.setVisibility(VISIBLE);
        Picasso.get().load(uri).into(ivLeft);

        if (rlLeft == null) {
            return;
        }

        rlLeft.setOnClickListener(listener);
    }

    public void setLeftButtonListener(File file, OnClickListener listener) {


        if (tvLeft != null) {
            tvLeft.setVisibility(GONE);
        }

        if (ivLeft == null) {
            return;
        }
        ivLeft.setVisibility(VISIBLE);
        Picasso.get().load(file).into(ivLeft);

        if (rlLeft == null) {
            return;
        }

        rlLeft.setOnClickListener(listener);
    }

    /**
     * resId is unboxed to call Picasso's int resource overload, so it must not be null.
     */
    public void setLeftButtonListener(Integer resId, OnClickListener listener) {

        if (tvLeft != null) {
            tvLeft.setVisibility(GONE);
        }
        if (ivLeft == null) {
            return;
        }
        ivLeft.setVisibility(VISIBLE);
        Picasso.get().load(resId).into(ivLeft);
        if (rlLeft == null) {
            return;
        }
        rlLeft.setOnClickListener(listener);
    }

    /**
     * Mirrors the left text variant for the right slot, putting the listener on rlRight.
     */
    public void setRightButtonListener(String title, OnClickListener listener) {

        if (ivRight != null) {
            ivRight.setVisibility(GONE);
        }

        if (tvRight == null) {
            return;
        }
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(title);
        if (rlRight == null) {
            return;
        }
        rlRight.setOnClickListener(listener);

    }

    public void setRightButtonListener(Uri uri, OnClickListener listener) {

        if (tvRight != null) {
            tvRight.setVisibility(GONE);
        }

        if (ivRight == null) {
            return;
        }
        ivRight.setVisibility(VISIBLE);
        Picasso.get().load(uri).into(ivRight);

        if (rlRight == null) {
            return;
        }
        rlRight.setOnClickListener(listener);
    }

    /**
     * Image mode from a resource for the right slot; resId is unboxed and must be non-null.
     */
    public void setRightButtonListener(Integer resId, OnClickListener listener) {

        if(tvRight != null){
            tvRight.setVisibility(GONE);
        }

        if(ivRight == null){
            return;
        }
        ivRight.setVisibility(VISIBLE);
        Picasso.get().load(resId).into(ivRight);

        if(rlRight == null){
            return;
        }
        rlRight.setOnClickListener(listener);
    }

    public void setRightButtonListener(File file, OnClickListener listener) {

        if (tvRight != null) {
            tvRight.setVisibility(GONE);
        }

        if (ivRight == null) {
            return;
        }
        ivRight.setVisibility(VISIBLE);
        Picasso.get().load(file).into(ivRight);

        if (rlRight == null) {
            return;
        }
        rlRight.setOnClickListener(listener);
    }

    /**
     * Exposes the left container so callers can change it further, for example its visibility.
     */
    public RelativeLayout getLeftView() {
        return rlLeft;
    }

    /**
     * Exposes the right container for the same purpose as getLeftView.
     */
    public RelativeLayout getRightView() {
        return rlRight;
    }


}
