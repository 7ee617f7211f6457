/*
 * Presenter for the IContract view; it hands the view to BasePresenter and also keeps its own
 * reference in mView.
 */
package com.galrevel.serviceclient.base;

public class IPresenter extends BasePresenter<IContract.IView> implements IContract.IPresenter{

    private IContract.IView mView;
    public IPresenter(IContract.IView mView) {
        super(mView);
        this.mView=mView;
    }

}
