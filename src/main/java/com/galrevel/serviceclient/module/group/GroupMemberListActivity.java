/*
 * Shows one group's members as a five-column grid and lets permitted users add or remove them.
 * Members come either from the NIM UIKit team provider, when GROUP_JOIN is allowed, or from the
 * server through GroupMemberListPresenter. Both paths end in updateTeamMember, which sorts the
 * members, rebuilds the account list and refills the adapter's list in place. When GROUP_MEMBER is
 * allowed, an add tile and a delete-toggle tile follow the members. A deletion or a successful add
 * sets RESULT_OK for the caller.
 */
package com.galrevel.serviceclient.module.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.GroupMemberAdapter;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.model.GroupMember;
import com.galrevel.serviceclient.module.contact.ContactDetailActivity;
import com.galrevel.serviceclient.utils.ActionHelper;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.CommonDefinedDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupMemberListActivity extends ProgressActivity<GroupMemberListPresenter> implements GroupMemberListContract.IGroupMemberListView {

    private static final String TAG = GroupMemberListActivity.class.getSimpleName();
    /**
     * onActivityResult reacts only to this code, and only when the add screen returns RESULT_OK.
     */
    private static final int REQUEST_CODE_MEMBER_ADD = 101;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_commit)
    Button btnCommit;


    private String tid;
    private String creator;
    private String companyName;
    private UserInfoObserver userInfoObserver;
    /**
     * Holds the sorted TeamMember objects from the latest load. memberAccounts keeps their
     * accounts in the same order, and the tiles are built from memberAccounts.
     */
    private List<TeamMember> members = new ArrayList<>();
    private List<String> memberAccounts = new ArrayList<>();
    private List<String> managerList = new ArrayList<>();

    /**
     * These flags are set when the current account appears as Manager or Owner. No later load
     * resets them to false.
     */
    private boolean isSelfAdmin = false;
    private boolean isSelfManager = false;

    /**
     * The adapter is built over this exact instance, so this list must be cleared and refilled in
     * place, followed by notifyDataSetChanged, and never reassigned.
     */
    private List<GroupMember> list = new ArrayList<>();
    private GroupMemberAdapter adapter = new GroupMemberAdapter(list);

    /**
     * initView reads back the "ID" and "COMPANY_NAME" extras, so the keys must match.
     */
    public static void startForResult(Activity activity, String tid, String companyName, int requestCode) {
        Intent intent = new Intent(activity, GroupMemberListActivity.class);
        intent.putExtra("ID", tid);
        intent.putExtra("COMPANY_NAME", companyName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onLoad() {

    }

    @Override
    protected void initView() {
        tid = getIntent().getStringExtra("ID");
        companyName = getIntent().getStringExtra("COMPANY_NAME");

        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete mode is read from the activity's field, because the listener's adapter
                // parameter shadows that name.
                boolean isDeleteSelectMode = GroupMemberListActivity.this.adapter.isDeleteSelectMode();
                // Types 2 and 3 match the values that updateTeamMemberDataSource sets on the
                // trailing add and toggle tiles.
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        if (isDeleteSelectMode == true) {
                            // In delete mode, tapping your own tile does nothing, so users cannot
                            // remove themselves here. Any other member gets a confirmation dialog.
                            if (!list.get(position).getAccount().equals(UserInfoSPUtil.getIMAccount())) {
                                CommonDefinedDialog dialog = new CommonDefinedDialog(GroupMemberListActivity.this, "提示", "是否删除群成员？");
                                dialog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
                                    @Override
                                    public void OnClick() {
                                        // The dialog's negative-button callback sends the request.
                                        // The tile goes away only when deleteMemberSuccess reports
                                        // back.
                                        presenter.deleteMember(tid, list.get(position).getAccount());
                                    }
                                });
                                dialog.show();
                            }
                        } else {
                            Team team = NimUIKit.getTeamProvider().getTeamById(tid);
                            // The team name comes from the local cache, or is null if the team is
                            // not cached.
                            ContactDetailActivity.start(GroupMemberListActivity.this, list.get(position).getAccount(), team != null ? team.getName() : null);
                        }
                        break;
                    case 2:
                        GroupMemberAddActivity.startForResult(GroupMemberListActivity.this, tid, companyName, REQUEST_CODE_MEMBER_ADD);
                        break;
                    case 3:
                        // Toggles delete mode and redraws every tile. The commit button is shown
                        // either way, and that button or the back key leaves the mode.
                        GroupMemberListActivity.this.adapter.setIsDeleteSelectMode(!isDeleteSelectMode);
                        GroupMemberListActivity.this.adapter.notifyDataSetChanged();
                        btnCommit.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });



        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only leaves delete mode, because each deletion was already sent from its own
                // dialog.
                GroupMemberListActivity.this.adapter.setIsDeleteSelectMode(false);
                GroupMemberListActivity.this.adapter.notifyDataSetChanged();
                btnCommit.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initData() {
        // creator is taken from the cached team. When GROUP_JOIN is allowed, members come from the
        // NIM team provider; otherwise onCreate asks the server.
        requestTeamInfo();
        if (ActionHelper.isAction("GROUP_JOIN")) {
            requestMembers();
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_group_member_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerUserInfoChangedObserver(true);
        // Checks the same flag as initData, so only one load runs. This call needs tid, which
        // initView reads from the intent.
        if (!ActionHelper.isAction("GROUP_JOIN")) {
            presenter.findImGroupMember(tid);
        }
    }

    @Override
    protected void onDestroy() {
        registerUserInfoChangedObserver(false);
        super.onDestroy();
    }

    @Override
    protected GroupMemberListPresenter createPresenter() {
        return new GroupMemberListPresenter(this);
    }

    @Override
    protected String setToolbarTitle() {
        return "群聊信息";
    }

    @Override
    public void onBackPressed() {
        // Back first leaves delete mode; only a later press closes the screen.
        if (adapter.isDeleteSelectMode()) {
            adapter.setIsDeleteSelectMode(false);
            adapter.notifyDataSetChanged();
            btnCommit.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void registerUserInfoChangedObserver(boolean register) {
        if (register) {
            // The observer is created once and kept, so unregistering removes the same instance.
            // Any change in user info redraws the whole grid.
            if (userInfoObserver == null) {
                userInfoObserver = new UserInfoObserver() {
                    @Override
                    public void onUserInfoChanged(List<String> accounts) {
                        adapter.notifyDataSetChanged();
                    }
                };
            }
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
        } else {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    private void requestTeamInfo() {
        Team t = NimUIKit.getTeamProvider().getTeamById(tid);
        if (t != null) {
            creator = t.getCreator();
        }
    }

    @Override
    public void deleteMemberSuccess(String account) {
        ToastUtils.show("删除成功");
        // Removes the first tile with that account and marks the result OK. The break must follow
        // list.remove, because continuing the for-each loop would throw
        // ConcurrentModificationException. If no tile matches, only the toast is shown.
        for (GroupMember member : list) {
            if (member.getAccount().equals(account)) {
                list.remove(member);
                adapter.notifyDataSetChanged();
                setResult(RESULT_OK);
                break;
            }
        }
    }

    private void requestMembers() {
        NimUIKit.getTeamProvider().fetchTeamMemberList(tid, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                // A failed, null or empty fetch is dropped, and the grid keeps what it showed.
                if (success && result != null && !result.isEmpty()) {
                    updateTeamMember(result);
                }
            }
        });
    }

    @Override
    public void updateTeamMember(List<TeamMember> data) {
        // An empty list returns here, and addTeamMembers rejects null, so the grid stays. A
        // non-empty list replaces the grid, because needClear is true.
        if (data != null && data.isEmpty()) {
            return;
        }

        addTeamMembers(data, true);
    }

    private void addTeamMembers(List<TeamMember> data, boolean needClear) {
        if (data == null || data.isEmpty()) {
            return;
        }

        if (needClear) {
            members.clear();
            memberAccounts.clear();
        }
        // After clearing, members is empty, so data is copied as is. Accounts already in
        // memberAccounts are skipped only when needClear is false and members is non-empty.
        if (members.isEmpty()) {
            members.addAll(data);
        } else {
            for (TeamMember m : data) {
                if (!memberAccounts.contains(m.getAccount())) {
                    members.add(m);
                }
            }
        }
        // The comparator fixes the tile order, and memberAccounts and managerList are rebuilt from
        // the sorted list. Example: if A, B, C sort to B, A, C, memberAccounts becomes [B, A, C].
        Collections.sort(members, TeamHelper.teamMemberComparator);

        memberAccounts.clear();
        managerList.clear();

        for (TeamMember m : members) {
            initManagerList(m);

            if (m.getAccount().equals(NimUIKit.getAccount())) {
                if (m.getType() == TeamMemberType.Manager) {
                    isSelfManager = true;
                } else if (m.getType() == TeamMemberType.Owner) {
                    // is admin
                    isSelfAdmin = true;
                    // update creator
                    creator = NimUIKit.getAccount();
                }
            }

            memberAccounts.add(m.getAccount());
        }


        updateTeamMemberDataSource();
    }

    private void initManagerList(TeamMember tm) {
        if (tm.getType() == TeamMemberType.Manager) {
            managerList.add(tm.getAccount());
        }
    }

    private void updateTeamMemberDataSource() {
        // With no members nothing is redrawn, so the add and toggle tiles never appear alone.
        if (members.size() <= 0) {
            return;
        }
        list.clear();

        for (String account : memberAccounts) {
            GroupMember member = new GroupMember(tid, account);
            list.add(member);
        }

        // Example: 4 members give 6 items, with the add tile (type 2) at position 4 and the toggle
        // tile (type 3) at position 5.
        if (ActionHelper.isAction("GROUP_MEMBER")) {
            GroupMember groupMember = new GroupMember(null, null);
            groupMember.setType(2);
            list.add(groupMember);


            GroupMember groupMember1 = new GroupMember(null, null);
            groupMember1.setType(3);
            list.add(groupMember1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_MEMBER_ADD:
                // Reloads from the NIM team provider, whichever source the first load used, and
                // passes RESULT_OK on to this screen's caller.
                requestMembers();
                setResult(RESULT_OK);
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
