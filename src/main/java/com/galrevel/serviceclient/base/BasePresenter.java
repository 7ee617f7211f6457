/*
 * Holds the view a presenter drives, given once at construction.
 */
package com.galrevel.serviceclient.base;

public abstract class BasePresenter<T extends IBaseView> {

    protected T view;

    public BasePresenter(T view) {
        this.view = view;
    }
}
