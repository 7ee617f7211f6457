/*
 * Pairs the search screen's view, which receives a page of ListBean rows, with a presenter that
 * takes a page, a size and a search key.
 */
package com.galrevel.serviceclient.module.service.home;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ServiceFaceToFace;

import java.util.List;

public interface ServiceListSearchContract {

  interface IServiceListSearchView extends IBaseView{
    void getServiceListSuccess(int page, List<ServiceFaceToFace.ListBean> bean);
  }

  interface IServiceListSearchPresenter{
    void getServiceList(Integer page, Integer size, String key);
  }
}
