/*
 * Shows one customer contact, either read-only or as an edit form, and saves it. Callers use
 * start, which passes the contact and an isEdit flag and opens the screen for a result with
 * request code 1005. initView reads both extras, fills the fields, and enables or disables them.
 * In edit mode a confirm menu item runs checkData and then asks the presenter to add a new contact
 * when none was passed, or to edit the passed one by its id. Either success sets RESULT_OK and
 * finishes.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.CustomerContacts;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerContactsDetailActivity extends ProgressActivity<CustomerContactsDetailPresenter> implements CustomerContactsDetailContract.IView {
    @BindView(R.id.et_contacts_name)
    EditTextItem etContactsName;
    @BindView(R.id.et_phone)
    EditTextItem etPhone;
    @BindView(R.id.et_phone2)
    EditTextItem etPhone2;
    @BindView(R.id.tv_sex)
    TextItem tvSex;
    @BindView(R.id.et_company)
    EditTextItem etCompany;
    @BindView(R.id.et_department)
    EditTextItem etDepartment;
    @BindView(R.id.et_post)
    EditTextItem etPost;
    @BindView(R.id.et_email)
    EditTextItem etEmail;
    private CustomerContacts.RecordsBean contacts;
    /**
     * Holds the sex code sent to the presenter; it starts as unknown and changes only from the
     * loaded contact or the selection dialog.
     */
    private int sex = 2;//1 男  0 女 2未知
    /**
     * Read from the intent in initView; it decides the toolbar title, whether the fields are
     * enabled, and whether the confirm item exists.
     */
    private boolean isEdit = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_customer_contacts_detail;
    }

    @Override
    protected String setToolbarTitle() {
        return isEdit ? "编辑" : "联系人详情";
    }

    public static void start(Activity activity, CustomerContacts.RecordsBean contacts, boolean isEdit) {
        Intent intent = new Intent(activity, CustomerContactsDetailActivity.class);
        // A null contact is left out of the intent, so initView reads it back as null and saving
        // adds a new contact.
        if (contacts != null) intent.putExtra("contacts", contacts);
        intent.putExtra("isEdit", isEdit);
        activity.startActivityForResult(intent, 1005);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu is cleared and rebuilt on each preparation, so the confirm item appears only in
        // edit mode and never twice.
        menu.clear();
        if (isEdit) {
            menu.add(0, 0, 0, "确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 0 is the confirm item added in onPrepareOptionsMenu. Invalid input stops at
        // checkData, which has already shown a toast.
        if (item.getItemId() == 0) {
            if (checkData()) {
                if (contacts == null) {
                    //点击添加
                    presenter.addContacts(etContactsName.getContent(), etPhone.getContent(), etPhone2.getContent(), sex,
                            etEmail.getContent(), etCompany.getContent(), etDepartment.getContent(), etPost.getContent());
                } else {
                    //点击编辑
                    presenter.editContacts(contacts.getId(), etContactsName.getContent(), etPhone.getContent(), etPhone2.getContent(), sex,
                            etEmail.getContent(), etCompany.getContent(), etDepartment.getContent(), etPost.getContent());
                }
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onLoad() {
    }

    /*加载数据*/
    @Override
    protected void initView() {
        contacts = (CustomerContacts.RecordsBean) getIntent().getSerializableExtra("contacts");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (contacts != null) {
            etContactsName.setContent(contacts.getContactsName());
            etPhone.setContent(contacts.getPhone());
            etPhone2.setContent(contacts.getPhone2());
            etCompany.setContent(contacts.getCompany());
            etDepartment.setContent(contacts.getDepartment());
            etPost.setContent(contacts.getPost());
            etEmail.setContent(contacts.getEmail());
            // The stored sex string maps "0" and "1" to their codes; anything else becomes unknown
            // (2).
            switch (contacts.getSex()) {
                case "0":
                    tvSex.setContent("女");
                    sex = 0;
                    break;
                case "1":
                    tvSex.setContent("男");
                    sex = 1;
                    break;
                default:
                    tvSex.setContent("未知");
                    sex = 2;
                    break;
            }
        }
        if (isEdit) {
            etContactsName.setEnabled(true);
            etPhone.setEnabled(true);
            etPhone2.setEnabled(true);
            etCompany.setEnabled(true);
            etDepartment.setEnabled(true);
            etPost.setEnabled(true);
            tvSex.setEnabled(true);
            etEmail.setEnabled(true);
        } else {
            etContactsName.setEnabled(false);
            etPhone.setEnabled(false);
            etPhone2.setEnabled(false);
            etCompany.setEnabled(false);
            etDepartment.setEnabled(false);
            etPost.setEnabled(false);
            tvSex.setEnabled(false);
            etEmail.setEnabled(false);
        }
        // The listener is always set, but the sex field is disabled outside edit mode.
        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSexSelectDialog();
            }
        });
    }

    private void ShowSexSelectDialog() {
        // The dialog offers only male (1) and female (0) as a single choice and passes the current
        // code as the preselected id.
        List<IdName> idNames = new ArrayList<>();
        idNames.add(new IdName("男", 1L));
        idNames.add(new IdName("女", 0L));
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) idNames);
        bundle.putBoolean("isSingle", true);
        List<Long> lables = new ArrayList<>();
        lables.add((long) sex);
        bundle.putSerializable("ids", (Serializable) lables);
        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> selectedList) {
                // The chosen entry's id becomes the new code and its text becomes the displayed
                // label; only the first selected entry is read.
                sex = (int) selectedList.get(0).getmId();
                tvSex.setContent(selectedList.get(0).getmText());
            }
        });
        popTextSelection.showDialog(this);
    }

    @Override
    protected CustomerContactsDetailPresenter createPresenter() {
        return new CustomerContactsDetailPresenter(this);
    }

    /**
     * 验证数据
     */
    private Boolean checkData() {
        // Name and first phone are required, and the first phone must pass
        // RegexUtils.isMobileExact. The second phone is checked only when filled in. Email,
        // company, department and post are not checked. The first failing rule shows its toast and
        // returns false.
        if (StringUtil.isEmpty(etContactsName.getContent())) {
            ToastUtils.show("请输入姓名");
            return false;
        }
        if (StringUtil.isEmpty(etPhone.getContent())) {
            ToastUtils.show("请输入联系电话");
            return false;
        }
        if (!RegexUtils.isMobileExact(etPhone.getContent())) {
            ToastUtils.show("联系电话格式不正确");
            return false;
        }
        if (!StringUtil.isEmpty(etPhone2.getContent())) {
            if (!RegexUtils.isMobileExact(etPhone2.getContent())) {
                ToastUtils.show("联系电话2格式不正确");
                return false;
            }
        }
        return true;
    }

    @Override
    public void addContactsSucceed() {
        ToastUtils.show("添加成功");
        // RESULT_OK lets the caller, which started this screen with request code 1005, tell a
        // saved contact apart from a screen left without saving.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void editContactsSucceed() {
        ToastUtils.show("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void initData() {

    }
}
