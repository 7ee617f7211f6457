/*
 * Shows one customer's company details and contacts, and in edit mode lets the user change and
 * save them. initView reads the customer id and the isEdit flag from the launching Intent, builds
 * the header form and footer around an AddCustomerAdapter, and asks the presenter for picker
 * option lists and the customer record. The presenter's success callbacks store the options, fill
 * the form and open the province or city pickers. Picker dialogs write into the id fields, which
 * fillData also sets from the record. Saving validates these fields in checkData and sends a
 * ModifyCustomerInfoEntity; on success the activity returns RESULT_OK.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.RegexUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.AddCustomerAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.entity.AddCustomerContacts;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.entity.ModifyCustomerInfoEntity;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.CustomerContacts;
import com.galrevel.serviceclient.model.CustomerInfo;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomerDetailActivity extends ProgressActivity<CustomerDetailPresenter> implements CustomerDetailContract.IView {

    /**
     * Chooses between read-only and edit mode: it decides whether the save menu item appears,
     * whether the track-record footer is attached and which fields formatEnabled unlocks.
     */
    private boolean isEdit;
    private long id;
    private EditTextItem et_name, et_dutyParagraph, et_address, et_business_scope, et_company_introduction, et_remark;
    private TextItem tv_capital, tv_province, tv_city, tv_established, tv_ownership, tv_industry, tv_type, tv_client_source;
    private LinearLayout ll_track_record;
    /**
     * Empty values: province and city use 0 and the other selections use -1. The pickers skip
     * preselection on these values and checkData rejects them, so a save needs a real choice or a
     * value copied in by fillData.
     */
    private long provinceId = 0, cityId = 0, registeredCapitalId = -1, clientSourceId = -1, ownershipId = -1,
            industryId = -1, typesId = -1;
    /**
     * Set from the record as received, or by the date picker in yyyy-MM-dd form; checkData refuses
     * to save while it is empty.
     */
    private String established;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AddCustomerAdapter addCustomerAdapter;
    /**
     * Stays null until getListConfigSucceed runs, and every option picker returns without showing
     * anything while it is null.
     */
    private ListConfig config;
    private CustomerInfo customerInfo;

    /**
     * Keys sent to the presenter to fetch option lists. Only five of the lists are read directly
     * in this class; the whole result is also handed to the adapter.
     */
    private String[] configKey = {"registered_capital", "client_source", "ownership", "industry", "client_type", "identity", "ordered"};

    /**
     * Opens the screen with request code 1005, so the caller's onActivityResult receives RESULT_OK
     * after a successful save.
     */
    public static void start(Activity activity, long id, boolean isEdit) {
        Intent intent = new Intent(activity, CustomerDetailActivity.class);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 1005);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected String setToolbarTitle() {
        return "客户详情";
    }

    /**
     * The menu is cleared on every prepare so the save item is not added twice. In edit mode it
     * gets item id 0, which onOptionsItemSelected checks for.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.clear();
        if (isEdit) {
            menu.add(0, 0, 0, "保存").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 0 is the save item added in onPrepareOptionsMenu; nothing is sent if checkData
        // fails.
        if (item.getItemId() == 0) {
            if (checkData()) {
                // Mixes the text typed in the form with the id fields set by fillData or the
                // pickers. Each contact is reduced to its id and identity.
                ModifyCustomerInfoEntity.ClientInfo clientInfo = ModifyCustomerInfoEntity.ClientInfo.newInstance(id,
                        et_name.getContent(), et_dutyParagraph.getContent(), provinceId, cityId, et_address.getContent(),
                        established, registeredCapitalId, clientSourceId, ownershipId, industryId, typesId,
                        et_business_scope.getContent(), et_company_introduction.getContent(), et_remark.getContent());
                List<ModifyCustomerInfoEntity.Contacts> contactsList = new ArrayList<>();
                for (AddCustomerContacts addCustomerContacts : addCustomerAdapter.getData()) {
                    contactsList.add(ModifyCustomerInfoEntity.Contacts.newInstance(addCustomerContacts.getContactsId(),
                            addCustomerContacts.getContactsIdentity()));
                }
                presenter.modifyCustomerInfo(new ModifyCustomerInfoEntity(clientInfo, contactsList));
            }
        }
        // Called for every item, including save, so the base class still handles items such as
        // toolbar navigation.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initView() {
        // Without extras the screen opens read-only and asks for customer id 0.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        id = getIntent().getLongExtra("id", 0L);
        addCustomerAdapter = new AddCustomerAdapter(new ArrayList<>(), 1);
        View headView = LayoutInflater.from(this).inflate(R.layout.item_add_customer_head, null);
        initHeadView(headView);
        // The header holds the company form and must be wired by initHeadView before the adapter
        // is attached, because the click handlers use the view fields it assigns.
        addCustomerAdapter.addHeaderView(headView);
        View footView = LayoutInflater.from(this).inflate(R.layout.item_add_customer_foot3, null);
        // The footer is always wired, but it is attached only in read-only mode, so the
        // track-record entry never appears while editing.
        initFootView(footView);
        if (!isEdit) {
            addCustomerAdapter.addFooterView(footView);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addCustomerAdapter);
        // Two separate requests: the option lists enable the pickers and the customer record fills
        // the form through getCustomerInfoSucceed.
        presenter.getListConfig(new ListConfigKey(configKey));
        presenter.getCustomerInfo(id);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onLoad() {

    }

    private void initHeadView(View view) {
        et_name = view.findViewById(R.id.et_name);
        et_dutyParagraph = view.findViewById(R.id.et_dutyParagraph);
        et_address = view.findViewById(R.id.et_address);
        tv_capital = view.findViewById(R.id.tv_capital);
        et_business_scope = view.findViewById(R.id.et_business_scope);
        et_company_introduction = view.findViewById(R.id.et_company_introduction);
        et_remark = view.findViewById(R.id.et_remark);
        tv_province = view.findViewById(R.id.tv_province);
        tv_city = view.findViewById(R.id.tv_city);
        tv_established = view.findViewById(R.id.tv_established);
        tv_ownership = view.findViewById(R.id.tv_ownership);
        tv_industry = view.findViewById(R.id.tv_industry);
        tv_type = view.findViewById(R.id.tv_type);
        tv_client_source = view.findViewById(R.id.tv_client_source);

        // Parent -1 asks for the province list; getProvinceOrCitySucceed uses the same -1 to tell
        // the two cases apart.
        tv_province.setOnClickListener(v -> presenter.getProvinceOrCity(-1));
        tv_city.setOnClickListener(v -> {
            // With no province chosen yet, a tap on city opens the province picker instead.
            // Picking a province then chains straight into that province's city list.
            if (provinceId == 0)
                presenter.getProvinceOrCity(-1);
            else
                presenter.getProvinceOrCity(provinceId);
        });
        tv_established.setOnClickListener(v -> showEstablishedDialog());
        tv_capital.setOnClickListener(v -> showCapitalDialog());
        tv_ownership.setOnClickListener(v -> showOwnershipDialog());
        tv_industry.setOnClickListener(v -> showIndustryDialog());
        tv_type.setOnClickListener(v -> showTypeDialog());
        tv_client_source.setOnClickListener(v -> showSourceDialog());
    }

    private void initFootView(View view) {
        ll_track_record = view.findViewById(R.id.ll_track_record);
        // Opens the track-record screen for the same customer id.
        ll_track_record.setOnClickListener(v -> CustomerTrackRecordActivity.start(CustomerDetailActivity.this, id, true));
    }

    private void fillData() {
        // Does nothing until the record arrives. formatEnabled is skipped in that case too, so the
        // fields keep the enabled state they were inflated with.
        if (customerInfo == null || customerInfo.getClientInfo() == null)
            return;
        et_name.setContent(customerInfo.getClientInfo().getCompanyName());
        et_dutyParagraph.setContent(customerInfo.getClientInfo().getDutyParagraph());
        et_address.setContent(customerInfo.getClientInfo().getAddress());
        tv_capital.setContent(customerInfo.getClientInfo().getRegisteredCapitalStr());
        // Each display string is copied together with its id, so a save without changes posts back
        // the ids the server sent.
        registeredCapitalId = customerInfo.getClientInfo().getRegisteredCapital();
        et_business_scope.setContent(customerInfo.getClientInfo().getBusinessScope());
        et_company_introduction.setContent(customerInfo.getClientInfo().getCompanyIntroduction());
        et_remark.setContent(customerInfo.getClientInfo().getRemark());
        tv_province.setContent(customerInfo.getClientInfo().getProvinceName());
        provinceId = customerInfo.getClientInfo().getProvinceId();
        tv_city.setContent(customerInfo.getClientInfo().getCityName());
        cityId = customerInfo.getClientInfo().getCityId();
        tv_established.setContent(customerInfo.getClientInfo().getEstablished());
        established = customerInfo.getClientInfo().getEstablished();
        tv_ownership.setContent(customerInfo.getClientInfo().getOwnershipStr());
        ownershipId = customerInfo.getClientInfo().getOwnership();
        tv_industry.setContent(customerInfo.getClientInfo().getIndustryStr());
        industryId = customerInfo.getClientInfo().getIndustry();
        tv_type.setContent(customerInfo.getClientInfo().getClientTypeStr());
        typesId = customerInfo.getClientInfo().getClientType();
        tv_client_source.setContent(customerInfo.getClientInfo().getClientSourceStr());
        clientSourceId = customerInfo.getClientInfo().getClientSource();

        // Each contact value is passed twice into AddCustomerContacts, with an empty string and 0
        // as the last two arguments. When the record has no contact list, the adapter keeps its
        // current data.
        if (customerInfo.getContactsListInfo() != null) {
            List<AddCustomerContacts> contacts = new ArrayList<>();
            for (CustomerInfo.ContactsListInfoBean contactsListInfoBean : customerInfo.getContactsListInfo()) {
                contacts.add(new AddCustomerContacts(contactsListInfoBean.getId(), contactsListInfoBean.getId(),
                        contactsListInfoBean.getContactsName(), contactsListInfoBean.getContactsName(),
                        (long) contactsListInfoBean.getIdentity(), (long) contactsListInfoBean.getIdentity(), contactsListInfoBean.getPhone(), contactsListInfoBean.getPhone(), "", 0));
            }
            addCustomerAdapter.setNewData(contacts);
        }
        // Runs after the fields are filled, because whether the tax-number field is locked depends
        // on its loaded content.
        formatEnabled();
    }

    /**
     * Read-only mode disables every field. Edit mode locks the name, province and city, and also
     * the tax number once it has a value. These locked values are tinted with the accent colour;
     * every other field stays editable.
     */
    private void formatEnabled() {
        if (!isEdit) {
            et_name.setEnabled(false);
            et_dutyParagraph.setEnabled(false);
            et_address.setEnabled(false);
            tv_capital.setEnabled(false);
            et_business_scope.setEnabled(false);
            et_company_introduction.setEnabled(false);
            et_remark.setEnabled(false);
            tv_province.setEnabled(false);
            tv_city.setEnabled(false);
            tv_established.setEnabled(false);
            tv_ownership.setEnabled(false);
            tv_industry.setEnabled(false);
            tv_type.setEnabled(false);
            tv_client_source.setEnabled(false);
        } else {
            et_name.setEnabled(false);
            et_name.setContentTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            // An empty tax number stays editable so it can be filled in. A non-empty one, for
            // example any number loaded from the record, is locked and tinted.
            et_dutyParagraph.setEnabled(StringUtil.isEmpty(et_dutyParagraph.getContent()));
            if (!StringUtil.isEmpty(et_dutyParagraph.getContent()))
                et_dutyParagraph.setContentTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            et_address.setEnabled(true);
            tv_capital.setEnabled(true);
            et_business_scope.setEnabled(true);
            et_company_introduction.setEnabled(true);
            et_remark.setEnabled(true);
            tv_province.setEnabled(false);
            tv_province.setContentTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tv_city.setEnabled(false);
            tv_city.setContentTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tv_established.setEnabled(true);
            tv_ownership.setEnabled(true);
            tv_industry.setEnabled(true);
            tv_type.setEnabled(true);
            tv_client_source.setEnabled(true);
        }
    }

    /**
     * All five option pickers follow this pattern. Each shows a single-select list from config,
     * preselects the current id unless it is -1, and on selection stores the first picked entry's
     * id and text.
     */
    private void showSourceDialog() {
        if (config == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) config.getClient_source());
        bundle.putBoolean("isSingle", true);
        if (clientSourceId != -1) {
            List<Long> selectedIds = new ArrayList<>();
            selectedIds.add(clientSourceId);
            bundle.putSerializable("ids", (Serializable) selectedIds);
        }
        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> selectedList) {
                // Only index 0 is read, which relies on the dialog being opened in single-select
                // mode.
                clientSourceId = selectedList.get(0).getmId();
                tv_client_source.setContent(selectedList.get(0).getmText());
            }
        });
        popTextSelection.showDialog(this);
    }

    /**
     * Same pattern as showSourceDialog, over the client type list, writing typesId.
     */
    private void showTypeDialog() {
        if (config == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) config.getClient_type());
        bundle.putBoolean("isSingle", true);
        if (typesId != -1) {
            List<Long> selectedIds = new ArrayList<>();
            selectedIds.add(typesId);
            bundle.putSerializable("ids", (Serializable) selectedIds);
        }
        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> selectedList) {
                typesId = selectedList.get(0).getmId();
                tv_type.setContent(selectedList.get(0).getmText());
            }
        });
        popTextSelection.showDialog(this);
    }

    /**
     * Same pattern as showSourceDialog, over the industry list, writing industryId.
     */
    private void showIndustryDialog() {
        if (config == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) config.getIndustry());
        bundle.putBoolean("isSingle", true);
        if (industryId != -1) {
            List<Long> selectedIds = new ArrayList<>();
            selectedIds.add(industryId);
            bundle.putSerializable("ids", (Serializable) selectedIds);
        }
        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> selectedList) {
                industryId = selectedList.get(0).getmId();
                tv_industry.setContent(selectedList.get(0).getmText());
            }
        });
        popTextSelection.showDialog(this);
    }

    /**
     * Same pattern as showSourceDialog, over the ownership list, writing ownershipId.
     */
    private void showOwnershipDialog() {
        if (config == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) config.getOwnership());
        bundle.putBoolean("isSingle", true);
        if (ownershipId != -1) {
            List<Long> selectedIds = new ArrayList<>();
            selectedIds.add(ownershipId);
            bundle.putSerializable("ids", (Serializable) selectedIds);
        }
        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> selectedList) {
                ownershipId = selectedList.get(0).getmId();
                tv_ownership.setContent(selectedList.get(0).getmText());
            }
        });
        popTextSelection.showDialog(this);
    }

    /**
     * Same pattern as showSourceDialog, over the registered capital list, writing
     * registeredCapitalId.
     */
    private void showCapitalDialog() {
        if (config == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) config.getRegistered_capital());
        bundle.putBoolean("isSingle", true);
        if (registeredCapitalId != -1) {
            List<Long> selectedIds = new ArrayList<>();
            selectedIds.add(registeredCapitalId);
            bundle.putSerializable("ids", (Serializable) selectedIds);
        }
        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> selectedList) {
                registeredCapitalId = selectedList.get(0).getmId();
                tv_capital.setContent(selectedList.get(0).getmText());
            }
        });
        popTextSelection.showDialog(this);
    }

    /**
     * Opens a date picker showing only year, month and day. It starts at the current time with
     * minutes and seconds zeroed, and setRangDate(null, calendar) uses that same instant as the
     * upper bound of the range.
     */
    private void showEstablishedDialog() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);

        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same yyyy-MM-dd string is stored for saving and shown in the field, so the
                // display and the submitted value match.
                established = TimeUtil.dateToString(date, "yyyy-MM-dd");
                tv_established.setContent(TimeUtil.dateToString(date, "yyyy-MM-dd"));
            }
        })
                .setTitleText("请选择时间")
                .setDate(calendar)
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))
                .setSubCalSize(14)
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleSize(15)
                .setContentTextSize(17)
                .setRangDate(null, calendar)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒，默认全部显示
                .build().show();
    }

    /**
     * A parentId of -1 means the data is the province list; any other value is the province id
     * whose cities were loaded. A null or empty list only shows a toast naming which of the two
     * failed.
     */
    @Override
    public void getProvinceOrCitySucceed(long parentId, List<IdName> data) {
        if (data == null || data.size() == 0) {
            ToastUtils.show("获取" + (parentId > -1 ? "城市" : "省份") + "数据失败，请稍后重试");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) data);
        bundle.putBoolean("isSingle", true);
        // Preselects the current city or province, but only when it is non-zero, the value used
        // for no selection.
        if (parentId > -1) {
            if (cityId != 0) {
                List<Long> selectedIds = new ArrayList<>();
                selectedIds.add(cityId);
                bundle.putSerializable("ids", (Serializable) selectedIds);
            }
        } else {
            if (provinceId != 0) {
                List<Long> selectedIds = new ArrayList<>();
                selectedIds.add(provinceId);
                bundle.putSerializable("ids", (Serializable) selectedIds);
            }
        }
        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> selectedList) {
                // Choosing a province resets the city to 0 and clears its text, so the old city
                // cannot be saved with the new province. It then requests that province's cities,
                // which comes back here with parentId equal to the new provinceId and opens the
                // city picker.
                if (parentId < 0) {
                    cityId = 0;
                    tv_city.setContent("");
                    provinceId = selectedList.get(0).getmId();
                    tv_province.setContent(selectedList.get(0).getmText());
                    presenter.getProvinceOrCity(provinceId);
                } else {
                    cityId = selectedList.get(0).getmId();
                    tv_city.setContent(selectedList.get(0).getmText());
                }
            }
        });
        popTextSelection.showDialog(this);
    }

    @Override
    public void getListConfigSucceed(ListConfig listConfig) {
        // Stored for the option pickers and also handed to the adapter.
        config = listConfig;
        addCustomerAdapter.setConfig(listConfig);
    }

    @Override
    public void modifyCustomerInfoSucceed() {
        // RESULT_OK lets the caller of start, via request code 1005, see that the customer was
        // changed.
        ToastUtils.show("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getCustomerInfoSucceed(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
        fillData();
    }

    @Override
    protected CustomerDetailPresenter createPresenter() {
        return new CustomerDetailPresenter(this);
    }

    /**
     * Checks run in a fixed order; the first failing check shows its toast and returns false, so
     * only one message appears per save attempt.
     */
    private Boolean checkData() {
        if (StringUtil.isEmpty(et_name.getContent())) {
            ToastUtils.show("请输入客户名称");
            return false;
        } else if (StringUtil.isEmpty(et_dutyParagraph.getContent())) {
            ToastUtils.show("请输入税号");
            return false;
        } else if (StringUtil.isEmpty(et_address.getContent())) {
            ToastUtils.show("请输入详细地址");
            return false;
        } else if (StringUtil.isEmpty(et_business_scope.getContent())) {
            ToastUtils.show("请输入经营范围");
            return false;
        } else if (provinceId == 0) {
            ToastUtils.show("请选择省份");
            return false;
        } else if (cityId == 0) {
            ToastUtils.show("请选择城市");
            return false;
        } else if (StringUtil.isEmpty(established)) {
            ToastUtils.show("请选择成立时间");
            return false;
        } else if (registeredCapitalId == -1) {
            ToastUtils.show("请选择注册资本");
            return false;
        } else if (clientSourceId == -1) {
            ToastUtils.show("请选择客户来源");
            return false;
        } else if (ownershipId == -1) {
            ToastUtils.show("请选择所有制");
            return false;
        } else if (industryId == -1) {
            ToastUtils.show("请选择行业属性");
            return false;
        } else if (typesId == -1) {
            ToastUtils.show("请选择客户类型");
            return false;
        }
        // Exactly one contact must have identity 1. For example, identities 1, 2 and 1 give
        // legalPerson 2 and fail, while 2 and 3 give 0 and also fail. Every other contact needs a
        // non-negative identity, a name and a phone that passes RegexUtils.isMobileExact.
        int legalPerson = 0;
        for (AddCustomerContacts addCustomerContacts : addCustomerAdapter.getData()) {
            if (addCustomerContacts.getContactsIdentity() == 1) {
                // the legal person skips the name and phone checks
                legalPerson++;
                continue;
            } else if (addCustomerContacts.getContactsIdentity() < 0) {
                ToastUtils.show("联系人必须选择身份");
                return false;
            }
            if (StringUtil.isEmpty(addCustomerContacts.getContactsName())) {
                ToastUtils.show("请输入联系人姓名");
                return false;
            }
            if (StringUtil.isEmpty(addCustomerContacts.getContactsPhone())) {
                ToastUtils.show("请输入联系人" + addCustomerContacts.getContactsName() + "电话");
                return false;
            }
            if (!RegexUtils.isMobileExact(addCustomerContacts.getContactsPhone())) {
                ToastUtils.show("联系人" + addCustomerContacts.getContactsName() + "电话格式不正确");
                return false;
            }
        }
        // Runs only after all contacts passed their own checks, so this message appears only when
        // the per-contact data is otherwise complete.
        if (legalPerson > 1) {
            ToastUtils.show("联系人身份只允许一个法人");
            return false;
        } else if (legalPerson == 0) {
            ToastUtils.show("联系人身份必须有一个法人");
            return false;
        }
        return true;
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Handles results with request code 1004 that carry a "contact" extra, turning the picked
     * contact into a new adapter row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1004) {
            CustomerContacts.RecordsBean contact = (CustomerContacts.RecordsBean) data.getSerializableExtra("contact");
            if (contact != null) {
                // The new row gets identity -1, null for the duplicated second values, the
                // contact's email and 2 as the last argument, then is appended after the existing
                // contacts.
                AddCustomerContacts addCustomerContacts = new AddCustomerContacts(
                        contact.getId(), null, contact.getContactsName(), null,
                        -1L, null, contact.getPhone(), null, contact.getEmail(), 2);
                addCustomerAdapter.addData(addCustomerContacts);
            }
        }
    }
}
