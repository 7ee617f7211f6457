package com.galrevel.serviceclient.module.sell.customer_management;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.AddCustomerAdapter;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.entity.AddCustomerContacts;
import com.galrevel.serviceclient.entity.CustomerModifyApplyEntity;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.CustomerContacts;
import com.galrevel.serviceclient.model.CustomerInfo;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user request changes to a customer's company name, dutyParagraph and contacts. initView
 * builds a list with a header for the current and new values and a footer for adding contacts and
 * entering a reason. It then requests the "identity" option list and the customer record. The
 * record fills the header and lists existing contacts as type 0. Contacts picked elsewhere return
 * under request code 1004 and are appended as type 2 with identity -1. Saving validates the reason
 * and contacts, sends a CustomerModifyApplyEntity, and on success returns RESULT_OK to the caller
 * of request 1005.
 */
public class CustomerApplyModifyingActivity extends ProgressActivity<CustomerModifyApplyPresenter> implements CustomerModifyApplyContract.IView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private EditTextItem et_name;
    private EditTextItem et_dutyParagraph;
    private TextItem tv_name;
    private TextItem tv_dutyParagraph;
    private LinearLayout ll_add;
    private EditText et_reason;
    private AddCustomerAdapter addCustomerAdapter;
    private ListConfig config;
    private CustomerInfo customerInfo;
    private long id;
    /**
     * Only key requested through getListConfig; the resulting ListConfig is handed to the adapter
     * in getListConfigSucceed.
     */
    private String[] configKey = {"identity",};

    public static void start(Activity activity, long id) {
        Intent intent = new Intent(activity, CustomerApplyModifyingActivity.class);
        intent.putExtra("id", id);
        // Request code 1005 lets the caller refresh when a modification request was submitted.
        activity.startActivityForResult(intent, 1005);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected String setToolbarTitle() {
        return "客户资料申请修改";
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.clear();
        MenuItem item = menu.add(0, 0, 0, "保存");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            // Until getCustomerInfoSucceed has delivered client info, tapping save does nothing
            // and shows no message; checkData runs only after both null checks pass.
            if (customerInfo != null && customerInfo.getClientInfo() != null && checkData()) {
                List<AddCustomerContacts> contacts = new ArrayList<>();
                for (AddCustomerContacts contact : addCustomerAdapter.getData()) {
                    // Entries still at type 0, the value fillData gives loaded contacts, are
                    // omitted; entries of any other type, such as the type 2 contacts from
                    // onActivityResult, are sent.
                    if (contact.getType() != 0) {
                        contacts.add(contact);
                    }
                }
                // Contacts removed in the adapter are appended after the kept ones, so the request
                // carries both additions and deletions.
                contacts.addAll(addCustomerAdapter.getDeleteContacts());
                // This local shadows the field, so the old values are read through
                // this.customerInfo. A blank new name or dutyParagraph is sent as null beside the
                // current value; the reason is sent as typed.
                CustomerModifyApplyEntity customerInfo = new CustomerModifyApplyEntity(
                        this.id,
                        StringUtil.isEmpty(et_name.getContent()) ? null : et_name.getContent(),
                        this.customerInfo.getClientInfo().getCompanyName(),
                        StringUtil.isEmpty(et_dutyParagraph.getContent()) ? null : et_dutyParagraph.getContent(),
                        this.customerInfo.getClientInfo().getDutyParagraph(),
                        et_reason.getText().toString(),
                        contacts
                );
                presenter.customerModifyApply(customerInfo);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initView() {
        id = getIntent().getLongExtra("id", 0);
        addCustomerAdapter = new AddCustomerAdapter(new ArrayList<>(), 2);

        View headView = LayoutInflater.from(this).inflate(R.layout.item_add_customer_head2, null);
        initHeadView(headView);
        // Header and footer are attached before the adapter is set, and their child views are
        // looked up first so fillData and checkData can use them.
        addCustomerAdapter.addHeaderView(headView);

        View footView = LayoutInflater.from(this).inflate(R.layout.item_add_customer_foot2, null);
        initFootView(footView);
        addCustomerAdapter.addFooterView(footView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addCustomerAdapter);
        // Both requests start together and may complete in either order; the config and the
        // contact list are applied independently.
        presenter.getListConfig(new ListConfigKey(configKey));
        presenter.getCustomerInfo(id);
    }

    private void initFootView(View view) {
        ll_add = view.findViewById(R.id.ll_add);
        // Opens the contact selector; onActivityResult handles request code 1004 with a "contact"
        // extra.
        ll_add.setOnClickListener(v -> SelectCustomerContactActivity.start(this));
        et_reason = view.findViewById(R.id.et_reason);
    }

    private void initHeadView(View view) {
        et_name = view.findViewById(R.id.et_name);
        et_dutyParagraph = view.findViewById(R.id.et_dutyParagraph);
        tv_name = view.findViewById(R.id.tv_name);
        tv_dutyParagraph = view.findViewById(R.id.tv_dutyParagraph);
    }

    private void fillData() {
        // Without client info nothing is shown. A null contact list leaves the adapter's empty
        // initial list in place.
        if (customerInfo != null && customerInfo.getClientInfo() != null) {
            tv_name.setContent(customerInfo.getClientInfo().getCompanyName());
            tv_dutyParagraph.setContent(customerInfo.getClientInfo().getDutyParagraph());
            if (customerInfo.getContactsListInfo() != null) {
                List<AddCustomerContacts> addCustomerContacts = new ArrayList<>();
                for (CustomerInfo.ContactsListInfoBean contactsListInfo : customerInfo.getContactsListInfo()) {
                    // Each pair of arguments receives the same id, name, identity and phone twice,
                    // whereas contacts picked at 1004 get null in the second slot of each pair;
                    // email is empty and the type is 0.
                    addCustomerContacts.add(new AddCustomerContacts(
                            contactsListInfo.getId(),
                            contactsListInfo.getId(),
                            contactsListInfo.getContactsName(),
                            contactsListInfo.getContactsName(),
                            (long) contactsListInfo.getIdentity(),
                            (long) contactsListInfo.getIdentity(),
                            contactsListInfo.getPhone(),
                            contactsListInfo.getPhone(),
                            "",
                            0));
                }
                addCustomerAdapter.setNewData(addCustomerContacts);
            }
        }
    }

    @Override
    protected CustomerModifyApplyPresenter createPresenter() {
        return new CustomerModifyApplyPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onLoad() {

    }

    @Override
    public void getListConfigSucceed(ListConfig listConfig) {
        this.config = listConfig;
        addCustomerAdapter.setConfig(listConfig);
    }

    @Override
    public void customerModifyApplySucceed() {
        ToastUtils.show("提交申请成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void getCustomerInfoSucceed(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
        fillData();
    }

    /**
     * Requires a reason, then checks every contact currently in the adapter; deleted contacts are
     * not checked. Contacts with identity 1 are only counted, and the messages require exactly one
     * of them, the legal person. Example: identities [1, 3, 1] give i = 2 and are rejected; [3]
     * gives i = 0 and is also rejected.
     */
    private Boolean checkData() {
        if (StringUtil.isEmpty(et_reason.getText().toString())) {
            ToastUtils.show("请输入修改原因");
            return false;
        }
        int i = 0;
        for (AddCustomerContacts contact : addCustomerAdapter.getData()) {
            if (contact.getContactsIdentity() == 1L) {
                i++;
            } else {
                // A negative identity means none was chosen; contacts added at 1004 start at -1,
                // so they block saving until an identity is set.
                if (contact.getContactsIdentity() < 0L) {
                    ToastUtils.show("联系人必须选择身份");
                    return false;
                }
                if (StringUtil.isEmpty(contact.getContactsName())) {
                    ToastUtils.show("请输入联系人姓名");
                    return false;
                }
                if (StringUtil.isEmpty(contact.getContactsPhone())) {
                    ToastUtils.show("请输入联系人" + contact.getContactsName() + "电话");
                    return false;
                }
                // Besides being non-empty, the phone must pass RegexUtils.isMobileExact.
                if (!RegexUtils.isMobileExact(contact.getContactsPhone())) {
                    ToastUtils.show("联系人" + contact.getContactsName() + "电话格式不正确");
                    return false;
                }
            }
        }
        if (i > 1) {
            ToastUtils.show("联系人身份只允许一个法人");
            return false;
        } else if (i == 0) {
            ToastUtils.show("联系人身份必须有一个法人");
            return false;
        }
        return true;
    }

    @Override
    public void showLoading(String msg) {
        // Unlike the apply screen, this one shows a dialog while requests run.
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1004) {
                // Read as a Serializable under "contact"; a missing extra yields null and no
                // contact is added.
                CustomerContacts.RecordsBean recordsBean = (CustomerContacts.RecordsBean) data.getSerializableExtra("contact");
                if (recordsBean != null) {
                    // The picked contact's id, name, phone and email are kept. Identity -1 forces
                    // a choice before saving, and type 2 makes the save filter include it.
                    AddCustomerContacts addCustomerContacts = new AddCustomerContacts(
                            recordsBean.getId(), null,
                            recordsBean.getContactsName(), null,
                            -1L, null,
                            recordsBean.getPhone(), null,
                            recordsBean.getEmail(), 2);
                    addCustomerAdapter.addData(addCustomerContacts);
                }
            }
        }
    }
}
