package com.galrevel.serviceclient.im.session;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.group.GroupDetailActivity;

import java.util.ArrayList;

/**
 * Team chat screen: the title-bar button opens the group's detail screen (members, company,
 * service records, message search/history). SessionHelper adds the '+' actions and the send gate.
 */
public class SessionTeamCustomization extends SessionCustomization {

    public SessionTeamCustomization() {
        ArrayList<OptionsButton> optionsButtons = new ArrayList<>();
        OptionsButton infoButton = new TeamInfoButton();
        infoButton.iconId = R.mipmap.icon_more;
        optionsButtons.add(infoButton);
        buttons = optionsButtons;
    }

    /**
     * Static so the serialized customization carries no outer reference.
     */
    private static class TeamInfoButton extends OptionsButton {
        @Override
        public void onClick(Context context, View view, String sessionId) {
            GroupDetailActivity.start(context, sessionId);
        }
    }
}
