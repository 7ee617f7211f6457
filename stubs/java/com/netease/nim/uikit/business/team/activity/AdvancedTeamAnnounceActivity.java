// Stand-in for the NetEase IM UIKit class AdvancedTeamAnnounceActivity: the UIKit is not served as
// a library. Shows a team's announcement, built in code.
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.team.model.Team;

public class AdvancedTeamAnnounceActivity extends UI {

    public static final String EXTRA_TID = "EXTRA_TID";
    public static final String TAG_ANNOUNCEMENT = "nim_team_announcement";

    private TextView announcementView;

    public static void start(Activity activity, String teamId) {
        Intent intent = new Intent(activity, AdvancedTeamAnnounceActivity.class);
        intent.putExtra(EXTRA_TID, teamId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("群公告");
        float d = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding((int) (16 * d), (int) (16 * d), (int) (16 * d), (int) (16 * d));
        TextView title = new TextView(this);
        title.setText("群公告");
        title.setTextSize(18);
        announcementView = new TextView(this);
        announcementView.setTag(TAG_ANNOUNCEMENT);
        announcementView.setTextSize(15);
        announcementView.setPadding(0, (int) (12 * d), 0, 0);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(announcementView);
        root.addView(title);
        root.addView(scroll);
        setContentView(root);

        String tid = getIntent().getStringExtra(EXTRA_TID);
        Team team = NimUIKit.getTeamProvider().getTeamById(tid);
        if (team != null) {
            show(team);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(tid, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    show(success ? result : null);
                }
            });
        }
    }

    private void show(Team team) {
        // This stub shows the announcement string exactly as stored; the UIKit screen parses it
        // into a list of separate announcements.
        String text = team == null ? null : team.getAnnouncement();
        announcementView.setText(TextUtils.isEmpty(text) ? "暂无公告" : text);
    }
}
