/*
 * Contract for closing a case-source. The presenter submits the close or fetches a list config,
 * and reports back through closeSucceed or getListConfigSucceed; the latter echoes the key so the
 * view can match it.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.ListConfig;

public interface CloseCauseContract {

  interface IView extends IBaseView {

    void closeSucceed(String msg);

    void getListConfigSucceed(ListConfigKey key, ListConfig listConfig);
  }

  interface IPresenter {
    //关闭案源
    void close(int id, String content, int type);
    void getListConfig(ListConfigKey configKey);
  }
}
