/*
 * Slides a view in or out over 300 ms, either horizontally from the right edge or vertically from
 * above. At the same time it switches the view between VISIBLE and GONE.
 */
package com.galrevel.serviceclient.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具
 */

public class AnimationUtil {

    public static void translate(View view, boolean isIn) {

        //清除掉原来的动画
        view.clearAnimation();

        // The view is first put in the state it is leaving: GONE when sliding in, VISIBLE when
        // sliding out. It is switched to its final state only after the animation is attached
        // below.
        view.setVisibility(isIn ? View.GONE : View.VISIBLE);

        //平移动画，从右边平移到当前位置
        TranslateAnimation transAnimator = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, isIn ? 1.0f : 0.0f,
                Animation.RELATIVE_TO_SELF, isIn ? 0.0f : 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        transAnimator.setDuration(300);

        view.setAnimation(transAnimator);
        view.setVisibility(isIn ? View.VISIBLE : View.GONE);

    }

    public static void translateTopToBottom(View view, boolean isIn) {

        //清除掉原来的动画
        view.clearAnimation();

        view.setVisibility(isIn ? View.GONE : View.VISIBLE);

        //平移动画，从上方平移到当前位置
        TranslateAnimation transAnimator = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, isIn ? -1.0f : 0.0f,
                Animation.RELATIVE_TO_SELF, isIn ? 0.0f : -1.0f);

        transAnimator.setDuration(300);
        view.setAnimation(transAnimator);
        view.setVisibility(isIn ? View.VISIBLE : View.GONE);

    }
}
