/*
 * A form that adds a member to a team; the team id and company name arrive as extras. The role is
 * picked from a two-item dialog that writes its label into tv_role. getIdentity later turns that
 * label back into a code, so the displayed text is the only record of the choice. On commit,
 * checkData validates the fields and the presenter receives them. addMemberSuccess then returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.galrevel.serviceclient.module.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nim.uikit.common.ui.dialog.MenuDialog;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ToolbarActivity;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.utils.Validator;

import java.util.Arrays;
import java.util.List;

public class GroupMemberAddActivity extends ToolbarActivity implements GroupMemberAddContract.IGroupMemberAddView {

    private static final String TAG = GroupMemberAddActivity.class.getSimpleName();
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tv_role)
    TextView tv_role;
    @BindView(R.id.cb_send_message)
    CheckBox cb_send_message;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    private MenuDialog roleDialog;
    /**
     * The team id from the "ID" extra, sent with every add request.
     */
    private String tid;
    private String companyName;
    /**
     * Created during field initialization, with this activity as its view.
     */
    private GroupMemberAddPresenter presenter = new GroupMemberAddPresenter(this);

    /**
     * The caller receives requestCode in its onActivityResult, with RESULT_OK after a successful
     * add.
     */
    public static void startForResult(Activity aty, String tid, String companyName, int requestCode) {
        Intent intent = new Intent(aty, GroupMemberAddActivity.class);
        intent.putExtra("ID", tid);
        intent.putExtra("COMPANY_NAME", companyName);
        aty.startActivityForResult(intent, requestCode);
    }

    private void init() {
        companyName = getIntent().getStringExtra("COMPANY_NAME");
        tid = getIntent().getStringExtra("ID");
        tv_company.setText(companyName);
        tv_role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRoleDialog();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {
                    // Name and phone are trimmed the same way as in checkData, so the values sent
                    // are the ones that were validated. Email is sent as typed and checkData does
                    // not look at it.
                    String name = et_name.getText().toString().trim();
                    String phone = et_phone.getText().toString().trim();
                    String email = et_email.getText().toString();
                    // Not null here, because checkData already rejected a null identity.
                    Integer identity = getIdentity();
                    Integer isRemind = getIsRemind();
                    presenter.addMember(tid, name, phone, email, identity, isRemind);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_add);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected String setToolbarTitle() {
        return "新增成员";
    }

    /**
     * Maps the displayed role label to a code: the first dialog label gives 2 and the second gives
     * 3. Any other text, such as whatever tv_role shows before a choice, gives null.
     */
    private Integer getIdentity() {
        String roleName = tv_role.getText().toString();
        switch (roleName) {
            case "合伙人":
                return 2;
            case "员工":
                return 3;
        }
        return null;
    }

    /**
     * 1 when the send-message box is checked, else 0.
     */
    private Integer getIsRemind() {
        if (cb_send_message.isChecked()) {
            return 1;
        }
        return 0;
    }

    /**
     * Runs its checks in order and stops at the first failure with a toast: empty name, empty
     * phone, a phone that Validator.isMobile rejects, then no role. Example: a name made only of
     * spaces trims to empty and fails the first check.
     */
    private Boolean checkData() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机不能为空");
            return false;
        }
        if (!Validator.isMobile(phone)) {
            ToastUtils.show("请输入正确手机号");
            return false;
        }
        if (getIdentity() == null) {
            ToastUtils.show("角色不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void addMemberSuccess() {
        ToastUtils.show("添加成功");
        // The result is set before finish so the caller's onActivityResult sees RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Positions 0 and 1 must stay in step with the items list and with the labels getIdentity
     * matches. Picking position 1 sets the second label, which getIdentity maps to 3.
     */
    public void showRoleDialog() {
        List<String> items = Arrays.asList("合伙人", "员工");
        new MaterialDialog.Builder(this)
                .contentColor(getResources().getColor(R.color.color_text_dark))
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                tv_role.setText("合伙人");
                                break;
                            case 1:
                                tv_role.setText("员工");
                                break;
                        }
                    }
                })
                .show();
    }
}
