/*
 * Input-panel action that hands location sending to a map screen. It passes that screen the
 * session account and the session type's numeric value.
 */
package com.galrevel.serviceclient.im.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.common.MapActivity_5;

/**
 * 发送位置消息
 */

public class LocationAction extends BaseAction {
    private static final String TAG = "LocationAction";

    public LocationAction() {
        super(R.drawable.action_10_location, R.string.input_panel_location);
    }

    @Override
    public void onClick() {
        MapActivity_5.start(getActivity(), getAccount(), getSessionType().getValue());
    }
}
