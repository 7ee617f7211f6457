/*
 * Collects a new customer's company details, region and dropdown choices in a list header, and its
 * contacts as list rows, then submits them all through the presenter. On start it asks the
 * presenter for the dropdown config. Each dropdown opens a single-choice bottom popup fed from
 * that config, or asks for the config again if it has not arrived. Province and city choices take
 * presenter round trips whose results arrive in getProvinceOrCitySucceed, and contacts arrive from
 * a picker screen in onActivityResult. The save menu item runs checkData and builds the request
 * only if it passes; success returns RESULT_OK and closes the screen.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.AddCustomerAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.entity.AddCustomerContacts;
import com.galrevel.serviceclient.entity.AddCustomerInfoEntity;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.CustomerContacts;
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

/**
 * Dropdown labels are for display only; the chosen ids live in the long fields below. There, -1
 * means nothing chosen for the config dropdowns, and 0 means none for province and city. checkData
 * relies on these sentinel values.
 */
public class AddCustomerActivity extends ProgressActivity<AddCustomerPresenter> implements AddCustomerContract.IView {

    // 添加客户列表
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    // 列表的header
    private EditTextItem et_name, et_dutyParagraph, et_address;
    /**
     * These are read-only choosers filled from popups or the date picker. Of them, only
     * tv_established's text is itself sent on save; the others reach the request through their id
     * fields.
     */
    private TextItem tv_established, tv_capital, tv_ownership, tv_industry, tv_type, tv_client_source;
    /**
     * Picking a province clears tv_city and cityId, so a city from the previous province is never
     * saved with the new one.
     */
    private TextItem tv_province, tv_city;
    private EditTextItem et_business_scope, et_company_introduction, et_remark;

    // 列表的footer
    private LinearLayout ll_add;

    // 传递省份id
    private long provinceId = 0;
    // 传递城市id
    private long cityId = 0;
    // 成立日期的装载
    private Date established = new Date();
    // 注册资本
    private long registeredCapitalId = -1;
    // 客户来源
    private long clientSourceId = -1;
    // 所有制
    private long ownershipId = -1;
    // 行业属性
    private long industryId = -1;
    // 客户类型
    private long typesId = -1;
    // 用于的配置文件的key
    String configKey[] = {"registered_capital", "client_source", "ownership", "industry", "client_type", "identity"};
    // config数据
    private ListConfig config;
    // 要操作的数据
    private AddCustomerAdapter addCustomerAdapter;

    /**
     * Starts for result with request code 1005; the caller gets RESULT_OK only after a customer is
     * added.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddCustomerActivity.class);
        activity.startActivityForResult(intent, 1005);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu is cleared before the item is added, so repeated preparation never stacks
        // several save buttons.
        menu.clear();
        // Item id 0 is the one onOptionsItemSelected treats as save.
        menu.add(0, 0, 0, "保存").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            // Nothing is sent when a check fails; checkData has already shown a toast naming the
            // first missing or wrong field.
            if (checkData()) {
                // The founding date is sent as the yyyy-MM-dd text set by the date picker, not as
                // the established Date field.
                AddCustomerInfoEntity.ClientInfo client = AddCustomerInfoEntity.ClientInfo.newInstance(et_name.getContent(), et_dutyParagraph.getContent(),provinceId,
                        cityId, et_address.getContent(),
                        tv_established.getContent(), registeredCapitalId, clientSourceId, ownershipId, industryId,
                        typesId, et_business_scope.getContent(), et_company_introduction.getContent(), et_remark.getContent());
                List<AddCustomerInfoEntity.Contacts> contactsList = new ArrayList<>();
                // The header and footer are not in getData, so only contact rows become request
                // contacts, each reduced to its id and identity.
                for (AddCustomerContacts addCustomerContacts : addCustomerAdapter.getData()) {
                    contactsList.add(AddCustomerInfoEntity.Contacts.newInstance(addCustomerContacts.getContactsId(), addCustomerContacts.getContactsIdentity()));
                }
                AddCustomerInfoEntity addCustomerInfoEntity = new AddCustomerInfoEntity(client, contactsList);
                presenter.addCustomerInfo(addCustomerInfoEntity);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initView() {
        // The config request goes out before the views exist. A dropdown tapped before
        // getListConfigSucceed runs shows a toast and asks again.
        presenter.getListConfig(new ListConfigKey(configKey));
        // The adapter starts with no contacts; rows come only from the contact picker's result.
        addCustomerAdapter = new AddCustomerAdapter(new ArrayList<>(), 0);
        // 添加header
        View head = LayoutInflater.from(this).inflate(R.layout.item_add_customer_head, null);
        initHeadView(head);
        addCustomerAdapter.addHeaderView(head);

        // 添加footer
        View foot = LayoutInflater.from(this).inflate(R.layout.item_add_customer_foot, null);
        initFootView(foot);
        addCustomerAdapter.addFooterView(foot);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addCustomerAdapter);
    }

    private void initFootView(View view) {
        ll_add = view.findViewById(R.id.ll_add);
        // The picker's result is read in onActivityResult, which handles only request code 1004.
        ll_add.setOnClickListener(v -> SelectCustomerContactActivity.start(this));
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

        // A pid of -1 asks for the province list.
        tv_province.setOnClickListener(v -> presenter.getProvinceOrCity(-1));
        tv_city.setOnClickListener(v -> {
            // With no province chosen yet (provinceId 0), tapping city shows the province list
            // instead, so a city is always picked under a known province.
            if (provinceId == 0) {
                presenter.getProvinceOrCity(-1);
            } else {
                presenter.getProvinceOrCity(provinceId);
            }
        });
        tv_established.setOnClickListener(v -> showEstablishedDialog());
        tv_capital.setOnClickListener(v -> showCapitalDialog());
        tv_ownership.setOnClickListener(v -> showOwnershipDialog());
        tv_industry.setOnClickListener(v -> showIndustryDialog());
        tv_type.setOnClickListener(v -> showTypeDialog());
        tv_client_source.setOnClickListener(v -> showSourceDialog());

    }

    /**
     * The other config dropdown methods follow the same flow. Each opens a single-choice popup
     * from one config list and pre-marks the current id unless it is -1. On pick it stores the id
     * and label. A missing or empty list shows a toast and fetches the config again.
     */
    private void showSourceDialog() {
        if (config != null && config.getClient_source() != null && config.getClient_source().size() != 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) config.getClient_source());
            // 客户来源只能是单选
            bundle.putBoolean("isSingle", true);
            // -1 means no source chosen yet, so no preselection is passed.
            if (clientSourceId != -1) {
                List<Long> ids = new ArrayList<>();
                ids.add(clientSourceId);
                // 已经选中的数据的部分
                bundle.putSerializable("ids", (Serializable) ids);
            }
            PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
            popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
                @Override
                public void onEvent(List<SelectEntity> selectEntities) {
                    // 说明这个只会选择一次，所以我们使用list的第一个
                    clientSourceId = (selectEntities.get(0).getmId());
                    tv_client_source.setContent(selectEntities.get(0).getmText());
                }
            });
            popTextSelection.showDialog(AddCustomerActivity.this);
        } else {
            ToastUtils.show("获取下拉属性失败,请稍后重试");
            presenter.getListConfig(new ListConfigKey(configKey));
        }
    }

    /**
     * Same flow as showSourceDialog over the client type list, keeping typesId.
     */
    private void showTypeDialog() {
        if (config != null && config.getClient_type() != null && config.getClient_type().size() != 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) config.getClient_type());
            // 只能是单选
            bundle.putBoolean("isSingle", true);
            if (typesId != -1) {
                List<Long> ids = new ArrayList<>();
                ids.add(typesId);
                // 已经选中的数据的部分
                bundle.putSerializable("ids", (Serializable) ids);
            }
            PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
            popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
                @Override
                public void onEvent(List<SelectEntity> selectEntities) {
                    // 说明这个只会选择一次，所以我们使用list的第一个
                    typesId = (selectEntities.get(0).getmId());
                    tv_type.setContent(selectEntities.get(0).getmText());
                }
            });
            popTextSelection.showDialog(AddCustomerActivity.this);
        } else {
            ToastUtils.show("获取下拉属性失败,请稍后重试");
            presenter.getListConfig(new ListConfigKey(configKey));
        }
    }

    /**
     * Same flow over the industry list, keeping industryId.
     */
    private void showIndustryDialog() {
        if (config != null && config.getIndustry() != null && config.getIndustry().size() != 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) config.getIndustry());
            // 只能是单选
            bundle.putBoolean("isSingle", true);
            if (industryId != -1) {
                List<Long> ids = new ArrayList<>();
                ids.add(industryId);
                // 已经选中的数据的部分
                bundle.putSerializable("ids", (Serializable) ids);
            }
            PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
            popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
                @Override
                public void onEvent(List<SelectEntity> selectEntities) {
                    // 说明这个只会选择一次，所以我们使用list的第一个
                    industryId = (selectEntities.get(0).getmId());
                    tv_industry.setContent(selectEntities.get(0).getmText());
                }
            });
            popTextSelection.showDialog(AddCustomerActivity.this);
        } else {
            ToastUtils.show("获取下拉属性失败,请稍后重试");
            presenter.getListConfig(new ListConfigKey(configKey));
        }
    }

    /**
     * Same flow over the ownership list, keeping ownershipId.
     */
    private void showOwnershipDialog() {
        if (config != null && config.getOwnership() != null && config.getOwnership().size() != 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) config.getOwnership());
            // 只能是单选
            bundle.putBoolean("isSingle", true);
            if (ownershipId != -1) {
                List<Long> ids = new ArrayList<>();
                ids.add(ownershipId);
                // 已经选中的数据的部分
                bundle.putSerializable("ids", (Serializable) ids);
            }
            PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
            popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
                @Override
                public void onEvent(List<SelectEntity> selectEntities) {
                    // 说明这个只会选择一次，所以我们使用list的第一个
                    ownershipId = selectEntities.get(0).getmId();
                    tv_ownership.setContent(selectEntities.get(0).getmText());
                }
            });
            popTextSelection.showDialog(AddCustomerActivity.this);
        } else {
            ToastUtils.show("获取下拉属性失败,请稍后重试");
            presenter.getListConfig(new ListConfigKey(configKey));
        }
    }

    /**
     * Same flow over the registered capital list, keeping registeredCapitalId.
     */
    private void showCapitalDialog() {
        if (config != null && config.getRegistered_capital() != null && config.getRegistered_capital().size() != 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) config.getRegistered_capital());
            // 只能是单选
            bundle.putBoolean("isSingle", true);
            if (registeredCapitalId != -1) {
                List<Long> ids = new ArrayList<>();
                ids.add(registeredCapitalId);
                // 已经选中的数据的部分
                bundle.putSerializable("ids", (Serializable) ids);
            }
            PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
            popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
                @Override
                public void onEvent(List<SelectEntity> selectEntities) {
                    // 说明这个只会选择一次，所以我们使用list的第一个
                    registeredCapitalId = selectEntities.get(0).getmId();
                    tv_capital.setContent(selectEntities.get(0).getmText());
                }
            });
            popTextSelection.showDialog(AddCustomerActivity.this);
        } else {
            ToastUtils.show("获取下拉属性失败,请稍后重试");
            presenter.getListConfig(new ListConfigKey(configKey));
        }
    }

    /**
     * Opens a year-month-day picker on the last chosen date. On first use that is today, because
     * established starts as new Date().
     */
    private void showEstablishedDialog() {
        // Hides the soft keyboard first, since a header text field may still have focus.
        KeyboardUtils.hideSoftInput(this);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(established);
        // The time of day is zeroed; setType below shows only the year, month and day columns.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // The range ends at the current moment, so no future founding date can be chosen; the
        // start bound is left null.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                established = date;
                // This yyyy-MM-dd label is what checkData tests for emptiness and what is sent on
                // save.
                tv_established.setContent(TimeUtil.dateToString(date, "yyyy-MM-dd"));
            }
        })
                .setTitleText("请选择时间")
                .setDate(calendar)
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))
                .setSubCalSize(14)
                .setTitleBgColor(Color.WHITE)
                .setTitleSize(15)
                .setContentTextSize(17)
                .setRangDate(null, Calendar.getInstance())
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();

    }

    /**
     * Serves both lists: a parentId above -1 marks a city list, otherwise a province list.
     * Example: a province tap passes -1, and picking province 12 clears the city and requests
     * again with 12. A result carrying parentId 12 then opens as cities, with cityId pre-marked if
     * nonzero.
     */
    @Override
    public void getProvinceOrCitySucceed(long parentId, List<IdName> idNames) {
        if (idNames == null || idNames.size() == 0) {
            // The toast names city or province by the same parentId test.
            ToastUtils.show("获取" + (parentId > -1 ? "城市" : "省份") + "数据失败，请稍后重试");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) idNames);
            // 只能是单选
            bundle.putBoolean("isSingle", true);
            // Pre-marks the current city or province so a reopened popup shows what was chosen; 0
            // means nothing to mark.
            if (parentId > -1) {
                if (cityId != 0) {
                    List<Long> ids = new ArrayList<>();
                    ids.add(cityId);
                    // 已经选中的数据的部分
                    bundle.putSerializable("ids", (Serializable) ids);
                }
            } else {
                if (provinceId != 0) {
                    List<Long> ids = new ArrayList<>();
                    ids.add(provinceId);
                    // 已经选中的数据的部分
                    bundle.putSerializable("ids", (Serializable) ids);
                }
            }
            PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
            popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
                @Override
                public void onEvent(List<SelectEntity> selectEntities) {
                    // 说明这个只会选择一次，所以我们使用list的第一个
                    if (parentId < 0) {
                        cityId = 0;
                        tv_city.setContent("");
                        provinceId = selectEntities.get(0).getmId();
                        tv_province.setContent(selectEntities.get(0).getmText());
                        // 查询城市
                        presenter.getProvinceOrCity(provinceId);
                    } else {
                        cityId = selectEntities.get(0).getmId();
                        tv_city.setContent(selectEntities.get(0).getmText());
                    }
                }
            });
            popTextSelection.showDialog(AddCustomerActivity.this);
        }
    }

    /**
     * 配置文件
     */
    @Override
    public void getListConfigSucceed(ListConfig listConfig) {
        this.config = listConfig;
        // The adapter also gets the config, which includes the identity list requested with the
        // other keys; this screen itself reads only the first five keys.
        addCustomerAdapter.setConfig(listConfig);
    }

    @Override
    public void addCustomerInfoSucceed() {
        ToastUtils.show("添加成功");
        // RESULT_OK tells the caller that used start() with 1005 that a customer was added.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected AddCustomerPresenter createPresenter() {
        return new AddCustomerPresenter(this);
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
     * 检查数据是否完整正确
     */
    private Boolean checkData() {
        // Checks run in a fixed order and stop at the first failure, so each save tap shows at
        // most one toast.
        if (StringUtil.isEmpty(et_name.getContent())) {
            ToastUtils.show("请输入客户名称");
            return false;
        }
        if (StringUtil.isEmpty(et_dutyParagraph.getContent())) {
            ToastUtils.show("请输入税号");
            return false;
        }
        if (StringUtil.isEmpty(et_address.getContent())) {
            ToastUtils.show("请输入详细地址");
            return false;
        }
        if (StringUtil.isEmpty(tv_established.getContent())) {
            ToastUtils.show("请选择成立时间");
            return false;
        }
        if (StringUtil.isEmpty(et_business_scope.getContent())) {
            ToastUtils.show("请输入经营范围");
            return false;
        }

        // Province and city use 0 as "not chosen", while the dropdown ids use -1.
        if (provinceId == 0) {
            ToastUtils.show("请选择省份");
            return false;
        }
        if (cityId == 0) {
            ToastUtils.show("请选择城市");
            return false;
        }

        if (registeredCapitalId == -1) {
            ToastUtils.show("请选择注册资本");
            return false;
        }
        if (clientSourceId == -1) {
            ToastUtils.show("请选择客户来源");
            return false;
        }
        if (ownershipId == -1) {
            ToastUtils.show("请选择所有制");
            return false;
        }
        if (industryId == -1) {
            ToastUtils.show("请选择行业属性");
            return false;
        }
        if (typesId == -1) {
            ToastUtils.show("请选择客户类型");
            return false;
        }

        // 联系人的判断
        Integer legalPerson = 0;
        // Each contact row is checked in turn, and a row with identity 1 is counted as the legal
        // person. Because the branches are else-if, such a row skips the name and phone checks
        // below. Other rows need an identity of 0 or more, a name, and a phone that
        // RegexUtils.isMobileExact accepts.
        for (AddCustomerContacts addCustomerContacts : addCustomerAdapter.getData()) {
            if (addCustomerContacts.getContactsIdentity() == 1) {
                legalPerson++;
            } else if (addCustomerContacts.getContactsIdentity() < 0) {
                ToastUtils.show("联系人必须选择身份");
                return false;
            } else if (StringUtil.isEmpty(addCustomerContacts.getContactsName())) {
                ToastUtils.show("请输入联系人姓名");
                return false;
            } else if (StringUtil.isEmpty(addCustomerContacts.getContactsPhone())) {
                ToastUtils.show("请输入联系人" + addCustomerContacts.getContactsName() + "电话");
                return false;
            } else if (!RegexUtils.isMobileExact(addCustomerContacts.getContactsPhone())) {
                ToastUtils.show("联系人" + addCustomerContacts.getContactsName() + "电话格式不正确");
                return false;
            }
        }
        // Exactly one legal person is required. Identities 1, 2, 1 give a count of 2 and fail
        // here. No rows at all, or none with identity 1, give 0 and fail at the next check, so a
        // customer with no contacts cannot be saved.
        if (legalPerson > 1) {
            ToastUtils.show("联系人身份只允许一个法人");
            return false;
        }

        if (legalPerson == 0) {
            ToastUtils.show("联系人身份必须有一个法人");
            return false;
        }


        return true;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onLoad() {

    }

    @Override
    protected int setLayoutId() {
        // Uses a shared list layout; everything specific to this screen is in the header and
        // footer added in initView.
        return R.layout.activity_common_list;
    }

    @Override
    protected String setToolbarTitle() {
        return "添加客户";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1004 adds a row, and a null contact extra
        // adds nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1004) {
                CustomerContacts.RecordsBean contact = (CustomerContacts.RecordsBean) data.getSerializableExtra("contact");
                if (contact != null) {
                    // The new row takes its id, name, phone and email from the picked contact. It
                    // is appended after existing rows, and picking the same contact twice adds it
                    // twice.
                    AddCustomerContacts addCustomerContacts = new AddCustomerContacts(contact.getId(),
                            null, contact.getContactsName(), null, -1L, null,
                            contact.getPhone(), null, contact.getEmail(), 2);
                    addCustomerAdapter.addData(addCustomerContacts);
                }
            }
        }
    }
}
