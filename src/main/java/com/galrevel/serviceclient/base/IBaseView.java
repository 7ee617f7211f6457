/*
 * Contract for screens that can show or hide a loading message and supply an Rx lifecycle
 * transformer for their streams.
 */
package com.galrevel.serviceclient.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface IBaseView {

    /**
     * 显示提示框
     */
    void showLoading(String msg);

    /**
     * 隐藏提示框
     */
    void hideLoading();

    <T> LifecycleTransformer<T> bindUntilDestroy();
}
