/*
 * Builds dialogs that slide in from the right edge: onCreateDialog wraps the subclass's getLayout
 * result in a themed Dialog, copies the root view's size onto a transparent window, pins it right
 * with a pop animation, binds views with ButterKnife, then calls initData, initViews and initEvent
 * in that order. Callers obtain it from newInstance, attach listeners with the chained setters and
 * display it with showDialog.
 */
package com.galrevel.serviceclient.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.utils.BundleUtil;

import java.util.List;

/**
 * 右侧弹出的Dialog基类
 */

public abstract class BaseRightDialogFragment<O> extends DialogFragment {

    protected Dialog dialog;
    /**
     * Callbacks for one, two, three or a list of results; all are null until set, so subclasses
     * must test one before firing it.
     */
    protected OnDialogListener<O> onDialogListener;
    protected OnDialogListener2<O> onDialogListener2;
    protected OnDialogListener3<O> onDialogListener3;
    protected OnDialogListener4<O> onDialogListener4;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Instantiates the subclass through its no-argument constructor and returns null, after
     * printing the trace, if that fails.
     */
    public static <T extends BaseRightDialogFragment> T newInstance(Class<T> clazz, Bundle args) {
        T fragment = null;
        try {
            fragment = clazz.newInstance();
            fragment.setArguments(args);
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(clazz, null);
    }


    public void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public BaseRightDialogFragment showDialog(FragmentManager manager, String tag) {
        super.show(manager, tag);
        return this;
    }

    /**
     * Uses the simple class name as tag; an exception from show is printed and swallowed, and this
     * is returned regardless.
     */
    public BaseRightDialogFragment showDialog(FragmentActivity activity) {
        try {
            super.show(activity.getSupportFragmentManager(), this.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), getThemeId());
        Object layout = getLayout();
        View view;
        if (layout instanceof Integer) {
            // A detached FrameLayout parent lets the inflater build LayoutParams from the root's
            // layout_width and layout_height, which are read just below.
            view = LayoutInflater.from(getActivity()).inflate((Integer) layout, new FrameLayout(getActivity()), false);
        } else if (layout instanceof View) {
            view = (View) layout;
        } else {
            throw new IllegalStateException("getLayout()返回类型不对");
        }
        // The window takes these sizes, so a root with MATCH_PARENT height (-1) gives a panel as
        // tall as the screen.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int width = layoutParams.width;
        int height = layoutParams.height;
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            // The transparent window background leaves only the content view's own background
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().width = width;
            dialog.getWindow().getAttributes().height = height;
            // Right gravity pins the window to the screen's right edge, and Anim_Right_Pop
            // supplies its window animations.
            dialog.getWindow().setGravity(Gravity.RIGHT);
            dialog.getWindow().setWindowAnimations(R.style.Anim_Right_Pop);
        }
        // Views are bound before the hooks so that they can use the injected fields.
        ButterKnife.bind(this, view);
        initData(savedInstanceState);
        initViews(dialog);
        initEvent();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any external dismiss listener runs after the base class's own dismissal handling.
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }

    public BaseRightDialogFragment setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * Uses dialog, which onCreateDialog sets, so call it from initViews or later; it replaces any
     * key listener already set on the dialog.
     */
    protected void disableBackPress(final boolean cancelable) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // cancelable false returns true for the back key, consuming it so the panel stays;
                // cancelable true returns false and back closes it normally.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return !cancelable;
                else
                    return false; // 默认返回 false
            }
        });
    }


    public <T> T getBundle(String key, T def) {
        return BundleUtil.getBundle(getArguments(), key, def);
    }

    public BaseRightDialogFragment setOnDialogListener(OnDialogListener<O> onDialogListener) {
        this.onDialogListener = onDialogListener;
        return this;
    }

    public BaseRightDialogFragment setOnDialogListener2(OnDialogListener2<O> onDialogListener2) {
        this.onDialogListener2 = onDialogListener2;
        return this;
    }

    public BaseRightDialogFragment setOnDialogListener3(OnDialogListener3<O> onDialogListener3) {
        this.onDialogListener3 = onDialogListener3;
        return this;
    }


    /**
     * Unlike the other listener setters, setOnDialogListener4 returns void and cannot be chained.
     */
    public OnDialogListener4<O> getOnDialogListener4() {
        return onDialogListener4;
    }

    public void setOnDialogListener4(OnDialogListener4<O> onDialogListener4) {
        this.onDialogListener4 = onDialogListener4;
    }

    /**
     * Must return an Integer layout id or a View; any other type makes onCreateDialog throw.
     */
    protected abstract Object getLayout();

    protected int getThemeId() {
        return android.R.style.Theme_Holo_Light_Dialog_NoActionBar;
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected abstract void initViews(Dialog dialog);

    protected void initEvent() {
    }


    public interface OnDialogListener<T> {
        void onEvent(T bean);
    }

    public interface OnDialogListener2<T> {
        void onEvent(T bean1, T bean2);
    }


    public interface OnDialogListener3<T> {
        void onEvent(T bean1, T bean2, T bean3);
    }

    public interface OnDialogListener4<T> {
        void onEvent(List<T> beans);
    }

}
