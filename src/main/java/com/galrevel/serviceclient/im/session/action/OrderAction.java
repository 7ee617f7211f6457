/*
 * Input-panel action that sends a work order by opening the service-add screen through
 * startFromAdd with the current session's account.
 */
package com.galrevel.serviceclient.im.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.service.add.ServiceAddActivity;

/**
 * 发送工单。
 */

public class OrderAction extends BaseAction {

    public OrderAction() {
        super(R.drawable.ic_session_action_order, R.string.input_panel_order);
    }

    @Override
    public void onClick() {
        ServiceAddActivity.startFromAdd(getActivity(), getAccount());
    }

}
