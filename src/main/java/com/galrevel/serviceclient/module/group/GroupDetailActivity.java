/*
 * Shows a chat group's details: its name, icon, ID, creation time, announcement, member count and
 * up to five members, next to the order linked to the same ID. Group data comes from the NimUIKit
 * team provider, either its cache or a fetch. Order data comes from GroupDetailPresenter, which
 * calls back getOrderDetailSuccess. Members come from one of two sources, chosen by
 * ActionHelper.isAction("GROUP_JOIN"): the UIKit member fetch or the presenter's
 * findImGroupMember. Both sources end in updateTeamMember, which rebuilds the shared members and
 * memberAccounts lists that back the member grid.
 */
package com.galrevel.serviceclient.module.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.AppContext;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamAnnounceActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.GroupMemberAdapter;
import com.galrevel.serviceclient.adapter.OrderServiceAdapter;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.im.session.activity.MessageHistoryActivity;
import com.galrevel.serviceclient.im.session.activity.SearchMessageActivity;
import com.galrevel.serviceclient.model.GroupMember;
import com.galrevel.serviceclient.model.GroupMemberInfo;
import com.galrevel.serviceclient.model.Order;
import com.galrevel.serviceclient.model.OrderService;
import com.galrevel.serviceclient.module.company.CompanyDetailActivity;
import com.galrevel.serviceclient.module.contact.ContactDetailActivity;
import com.galrevel.serviceclient.module.order.BillDetailActivity;
import com.galrevel.serviceclient.module.service.list.ServiceListActivity;
import com.galrevel.serviceclient.utils.ActionHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupDetailActivity extends ProgressActivity<GroupDetailPresenter> implements GroupDetailContract.IGroupDetailView {

    // 最多显示的群成员数
    private static final int TEAM_MEMBERS_SHOW_LIMIT = 5;
    // 群成员列表页请求码
    private static final int REQUEST_CODE_MEMBER_LIST = 102;
    /**
     * Handled in onActivityResult, where a RESULT_OK reply sends its "CONTENT" extra to the
     * presenter as the new announcement.
     */
    private static final int REQUEST_CODE_ANNOUNCEMENT = 103;
    private static final String TAG = GroupDetailActivity.class.getSimpleName();
    /**
     * Stays null until getOrderDetailSuccess runs. The member, order and service click handlers
     * return early while it is null.
     */
    private Order order;

    @BindView(R.id.iv_head)
    HeadImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_group_id)
    TextView tv_group_id;
    @BindView(R.id.tv_group_creat_time)
    TextView tv_group_creat_time;
    @BindView(R.id.tv_group_member_count)
    TextView tv_group_member_count;
    @BindView(R.id.tv_group_announcement)
    TextView tv_group_announcement;
    @BindView(R.id.vg_member)
    ViewGroup vg_member;
    @BindView(R.id.vg_company)
    ViewGroup vgCompany;
    @BindView(R.id.tv_service_date)
    TextView tv_service_date;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.vg_service_rest)
    ViewGroup vg_service_rest;
    @BindView(R.id.vg_order)
    ViewGroup vgOrder;
    @BindView(R.id.vg_service)
    ViewGroup vgService;
    @BindView(R.id.vg_group_announcement)
    ViewGroup vgGroupAnnouncement;
    @BindView(R.id.vg_group_log_search)
    ViewGroup vgGroupLogSearch;
    @BindView(R.id.vg_group_log)
    ViewGroup vgGroupLog;
    @BindView(R.id.vg_group_log_clear)
    ViewGroup vgGroupLogClear;
    @BindView(R.id.recycler_view_member)
    RecyclerView recyclerViewMember;
    @BindView(R.id.recycler_view_service)
    RecyclerView recyclerViewService;
    // 群组id
    private String tid;
    // 群主
    private String creator;
    // 当前群信息
    private Team team;
    /**
     * Deduplicated by account and sorted by addTeamMembers. memberAccounts holds the same accounts
     * in the same order and is what the grid is built from.
     */
    private List<TeamMember> members = new ArrayList<>();
    private List<String> memberAccounts = new ArrayList<>();
    // 管理员列表
    private List<String> managerList = new ArrayList<>();
    /**
     * Set from two places, whichever runs last: updateTeamInfo (creator equals the current
     * account) and addTeamMembers (the current account's member type is Owner).
     */
    private boolean isSelfAdmin = false;
    private boolean isSelfManager = false;
    /**
     * Only the first TEAM_MEMBERS_SHOW_LIMIT accounts are copied in here. adapter_member wraps
     * this same list object, so it must be changed in place and never reassigned.
     */
    private List<GroupMember> list_member = new ArrayList<>();
    private GroupMemberAdapter adapter_member = new GroupMemberAdapter(list_member);
    private List<GroupMemberInfo> list_saler = new ArrayList<>();
    /**
     * The list object is shared with adapter_service and is refilled in place by
     * getOrderDetailSuccess.
     */
    private List<OrderService> list_service = new ArrayList<>();
    private OrderServiceAdapter adapter_service = new OrderServiceAdapter(list_service);
    private UserInfoObserver userInfoObserver;

    /**
     * Passes the group ID under the "ID" extra, which initView reads back into tid.
     */
    public static void start(Context context, String tid) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("ID", tid);
        context.startActivity(intent);
    }

    @Override
    protected GroupDetailPresenter createPresenter() {
        return new GroupDetailPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected String setToolbarTitle() {
        return "群聊信息";
    }

    @Override
    protected void onLoad() {

    }

    @Override
    protected void initView() {
        tid = getIntent().getStringExtra("ID");
        // Five columns, equal to TEAM_MEMBERS_SHOW_LIMIT, so the visible members fit in one row.
        recyclerViewMember.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerViewMember.setAdapter(adapter_member);
        adapter_member.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the group name, or null if the team has not loaded yet.
                ContactDetailActivity.start(GroupDetailActivity.this, list_member.get(position).getAccount(), team != null ? team.getName() : null);
            }
        });
        recyclerViewService.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewService.setAdapter(adapter_service);
        vgGroupAnnouncement.setVisibility(View.VISIBLE);
        vgGroupLogSearch.setVisibility(View.VISIBLE);
        vgGroupLog.setVisibility(View.VISIBLE);
        vgGroupLogClear.setVisibility(View.VISIBLE);
        vg_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (order == null) {
                    return;
                }
                // Waits for the order because the member list screen needs its company name.
                GroupMemberListActivity.startForResult(GroupDetailActivity.this, tid, order.getCompanyName(), REQUEST_CODE_MEMBER_LIST);
            }
        });
        vgCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompanyDetailActivity.start(GroupDetailActivity.this, tid);
            }
        });
        vgOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order == null) {
                    return;
                }
                BillDetailActivity.start(GroupDetailActivity.this, tid, order);
            }
        });

        vgService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order == null) {
                    return;
                }
                // Gives the service list the order's ID as a string together with the group ID.
                ServiceListActivity.start(GroupDetailActivity.this, order.getOrdersId().toString(), tid);
            }
        });
        vgGroupAnnouncement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvancedTeamAnnounceActivity.start(GroupDetailActivity.this, tid);
            }
        });
        vgGroupLogSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchMessageActivity.start(GroupDetailActivity.this, tid, SessionTypeEnum.Team);
            }
        });
        vgGroupLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageHistoryActivity.start(GroupDetailActivity.this, tid, SessionTypeEnum.Team);
            }
        });
        vgGroupLogClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation. Only the OK action clears anything, and cancel does
                // nothing.
                EasyAlertDialogHelper.createOkCancelDiolag(GroupDetailActivity.this, null, "确定要清空吗？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        // Clears the group's chat history through the SDK, then notifies
                        // MessageListPanelHelper with the same tid so message lists showing this
                        // group can drop their messages.
                        NIMClient.getService(MsgService.class).clearChattingHistory(tid, SessionTypeEnum.Team);
                        MessageListPanelHelper.getInstance().notifyClearMessages(tid);
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
            }
        });
    }

    @Override
    protected void initData() {
        requestTeamInfo();
        // In GROUP_JOIN mode the members come from the UIKit fetch here; otherwise onCreate asks
        // the presenter for them.
        if (ActionHelper.isAction("GROUP_JOIN")) {
            requestMembers();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy.
        registerUserInfoChangedObserver(true);
        // Uses tid, which initView reads from the intent.
        presenter.getOrderDetail(tid);
        if (!ActionHelper.isAction("GROUP_JOIN")) {
            presenter.findImGroupMember(tid);
        }
    }

    @Override
    protected void onDestroy() {
        registerUserInfoChangedObserver(false);
        super.onDestroy();
    }

    private void registerUserInfoChangedObserver(boolean register) {
        if (register) {
            // Created lazily and reused, so unregistering in onDestroy passes the same observer
            // instance that was registered.
            if (userInfoObserver == null) {
                userInfoObserver = new UserInfoObserver() {
                    @Override
                    public void onUserInfoChanged(List<String> accounts) {
                        // Redraws the member grid so changed user info shows up. The list contents
                        // are not touched.
                        adapter_member.notifyDataSetChanged();
                    }
                };
            }

            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
        } else {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    @Override
    public void getOrderDetailSuccess(Order order) {
        this.order = order;
        // Formats both order timestamps as dates joined by "至". For example, start and end on the
        // 1st and 30th of a month give "yyyy-MM-01 至 yyyy-MM-30".
        tv_service_date.setText(String.format("%s 至 %s", TimeUtils.millis2String(order.getStartTime(), new SimpleDateFormat("yyyy-MM-dd")), TimeUtils.millis2String(order.getEndTime(), new SimpleDateFormat("yyyy-MM-dd"))));
        tv_company.setText(order.getCompanyName());
        tv_status.setText(order.getStatusName());
        // Clears before refilling so a repeated callback replaces the service rows instead of
        // appending to them.
        list_service.clear();
        list_service.addAll(order.getStockList());
        adapter_service.notifyDataSetChanged();
    }

    @Override
    public void updateGroupAnnouncementSuccess(String param) {
        tv_group_announcement.setText(param);
    }

    private void requestTeamInfo() {
        // 请求群基本信息
        Team t = NimUIKit.getTeamProvider().getTeamById(tid);
        // Uses the provider's cached team when there is one. Otherwise it fetches, and a failed or
        // empty result leaves the screen without group info.
        if (t != null) {
            updateTeamInfo(t);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(tid, new SimpleCallback<Team>() {

                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    }
                }
            });
        }
    }

    private void requestMembers() {
        NimUIKit.getTeamProvider().fetchTeamMemberList(tid, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                // Failed, null or empty results are dropped, so the grid keeps its previous
                // members.
                if (success && result != null && !result.isEmpty()) {
                    updateTeamMember(result);
                }
            }
        });
    }

    private void updateTeamInfo(final Team t) {
        team = t;
        // A null team shows a "not exist" toast and closes the screen. The return stops the fields
        // below from being read.
        if (team == null) {
            ToastHelper.showToast(this, getString(R.string.team_not_exist));
            this.finish();
            return;
        }

        creator = team.getCreator();
        if (creator.equals(NimUIKit.getAccount())) {
            isSelfAdmin = true;
        }
        setTitle(team.getName());
        iv_head.loadTeamIconByTeam(team);

        String name = team.getName();
        // A name with "[" is cut before the first bracket when the "show_product_name" preference
        // is false. For example, "Team A[X]" becomes "Team A". Without that preference the name is
        // shown whole.
        if (name.contains("[")) {
            SharedPreferences sp = AppContext.getInstance().getApplicationContext().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            if (sp != null) {
                boolean print_product_name = sp.getBoolean("show_product_name", true);
                if (!print_product_name) {
                    name = name.substring(0, name.indexOf("["));
                }
            }
        }
        tv_name.setText(name);
        tv_group_id.setText(String.format("ID  %s", team.getId()));
        tv_group_creat_time.setText(String.format("于%s 创建", TimeUtil.getTimeShowString(team.getCreateTime(), true)));
        // This count comes from the team object. updateTeamMemberDataSource later replaces it with
        // the number of loaded accounts.
        tv_group_member_count.setText(String.format("%d人", team.getMemberCount()));
        tv_group_announcement.setText(getAnnouncementContent());
    }

    @Override
    public void updateTeamMember(final List<TeamMember> result) {
        // A null list passes this check, but addTeamMembers then returns at once. An empty list is
        // ignored here, so neither case changes the shown members.
        if (result == null || !result.isEmpty()) {
            addTeamMembers(result, true);
        }
    }

    private void addTeamMembers(List<TeamMember> result, boolean joinCall) {
        if (result == null || result.isEmpty()) {
            return;
        }

        // Both role flags are reset and then recomputed from the member list below.
        isSelfManager = false;
        isSelfAdmin = false;
        if (joinCall) { // 进这里说明是刷新操作，需要将旧数据清空。
            members.clear();
            memberAccounts.clear();
        }

        // After a refresh the list is empty and takes all results. Otherwise new members are added
        // only if their account is not already in memberAccounts.
        if (members.isEmpty()) {
            members.addAll(result);
        } else {
            for (TeamMember member : result) {
                if (!memberAccounts.contains(member.getAccount())) {
                    members.add(member);
                }
            }
        }

        // Sorts with TeamHelper.teamMemberComparator before the account list is rebuilt, so the
        // five shown members follow that ordering.
        Collections.sort(members, TeamHelper.teamMemberComparator);
        memberAccounts.clear();
        managerList.clear();
        for (TeamMember m : members) {
            // Null entries are skipped, so they never reach memberAccounts or the grid.
            if (m == null) {
                continue;
            }
            if (m.getType() == TeamMemberType.Manager)
                managerList.add(m.getAccount());

            // Marks the current account as manager or owner. Being owner also makes it the
            // creator.
            if (m.getAccount().equals(NimUIKit.getAccount())) {
                if (m.getType() == TeamMemberType.Manager) {
                    isSelfManager = true;
                } else if (m.getType() == TeamMemberType.Owner) {
                    isSelfAdmin = true;
                    creator = NimUIKit.getAccount();
                }
            }
            memberAccounts.add(m.getAccount());
        }
        updateTeamMemberDataSource();
    }

    /**
     * 显示前5个群成员，并更新群成员总数
     */
    private void updateTeamMemberDataSource() {
        list_member.clear();
        // Counts every account but keeps only the first five. For example, 8 accounts give 5 grid
        // entries and the text "8人".
        int index = 0;
        for (String account : memberAccounts) {
            // 最多显示前5个群成员
            if (index < TEAM_MEMBERS_SHOW_LIMIT) {
                GroupMember groupMember = new GroupMember(tid, account);
                list_member.add(groupMember);
            }
            index++;
        }
        adapter_member.notifyDataSetChanged();
        tv_group_member_count.setText(String.format("%s人", index));
    }

    private void updateAnnounce(String param) {
        // The label changes only when the presenter reports success, through
        // updateGroupAnnouncementSuccess.
        presenter.updateGroupAnnouncement(tid, param);
    }

    private String getAnnouncementContent() {
        // A null announcement is shown as an empty string.
        if (team.getAnnouncement() == null) {
            return "";
        }
        return team.getAnnouncement();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies without RESULT_OK, such as a cancelled screen, are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_MEMBER_LIST:
                // Refetches through the UIKit provider whatever the GROUP_JOIN mode, and replaces
                // the members because updateTeamMember refreshes.
                requestMembers();
                break;
            case REQUEST_CODE_ANNOUNCEMENT:
                String announce = data.getStringExtra("CONTENT");
                updateAnnounce(announce);
                break;
        }
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(this, message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
