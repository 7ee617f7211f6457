/*
 * Presenter for the search screen. The constructor hands the view to BasePresenter and keeps its
 * own typed reference in mView. getServiceList receives the page, size and search key that the
 * activity sends.
 */
package com.galrevel.serviceclient.module.service.home;

import com.galrevel.serviceclient.base.BasePresenter;

public class ServiceListSearchPresenter extends BasePresenter<ServiceListSearchContract.IServiceListSearchView>
        implements ServiceListSearchContract.IServiceListSearchPresenter {

    private ServiceListSearchContract.IServiceListSearchView mView;

    public ServiceListSearchPresenter(ServiceListSearchContract.IServiceListSearchView view) {
        super(view);
        this.mView=view;
    }

    @Override
    public void getServiceList(Integer page, Integer size,String key) {

    }
}
