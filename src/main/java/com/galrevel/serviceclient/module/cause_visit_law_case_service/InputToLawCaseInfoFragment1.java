/*
 * Collects the first page of a case intake form: client name, bailor, nominal type, province and
 * city, address, phone, fax and client type. All of it lives in a LawCaseInfo.CaseLawInfoBean
 * taken from the hosting InputToLawCaseInfoActivity. refreshView must run before getData, since
 * only refreshView assigns the bean that getData writes the widgets back into. Province and city
 * are picked in two rounds: tapping the city item asks the presenter for areas, getAreaListSuccess
 * opens a single-choice popup, and choosing a province starts a second request for its cities.
 * Client type takes a similar route through getListConfig and getListConfigSucceed.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.entity.NameValue;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.Area;
import com.galrevel.serviceclient.model.LawCaseInfo;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 入案
 */
public class InputToLawCaseInfoFragment1 extends ProgressFragment<InputToLawCaseInfoFragmentPresenter> implements InputToLawCaseInfoFragmentContract.IView {

    @BindView(R.id.ti_client_name)
    TextItem tiClientName;
    @BindView(R.id.rb_t)
    RadioButton rbT;
    @BindView(R.id.rb_f)
    RadioButton rbF;
    @BindView(R.id.ti_city)
    TextItem tiCity;
    @BindView(R.id.et_address)
    EditTextItem etAddress;
    @BindView(R.id.et_phone)
    EditTextItem etPhone;
    @BindView(R.id.et_fax)
    EditTextItem etFax;
    @BindView(R.id.ti_type)
    TextItem tiType;
    @BindView(R.id.et_bailor)
    EditTextItem etBailor;

    /**
     * Zero means nothing chosen. checkData rejects a zero in either id, and refreshView turns a
     * null id from the bean into zero.
     */
    private int provinceId, cityId;
    /**
     * provinceName carries the province text from the first popup round to the second, where it is
     * joined with the city text for display.
     */
    private String provinceName, cityName;
    /**
     * Stays null until refreshView runs; getData dereferences it without a check.
     */
    private LawCaseInfo.CaseLawInfoBean info;

    /**
     * -1 marks "no client type chosen". getData then skips writing it, and showSelectDialog skips
     * preselection.
     */
    private int clientType = -1;
    /**
     * Compared with equals in getListConfigSucceed and the popup callback to recognise the answer
     * to this page's client type request.
     */
    private ListConfigKey clientTypeKey = new ListConfigKey(new String[]{"client_type"});

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_input_to_law_case_info1;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Starts the area pick with 0 and type 1; the popup callback treats type 1 as the province
        // round and then asks again with the province id and type 2.
        tiCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getAreaList(0, 1);
            }
        });
        tiType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getListConfig(clientTypeKey);
            }
        });
    }

    /**
     * Checks bailor, province and city, address and phone in that order, and stops at the first
     * failure with a short toast. Fax and client type are optional. For example, after choosing a
     * province but no city, cityId is 0, so the second check fails.
     */
    public boolean checkData() {
        if (StringUtils.isEmpty(etBailor.getContent())) {
            ToastUtils.showShort("请输入委托方");
            return false;
        }
        if (provinceId == 0 || cityId == 0) {
            ToastUtils.showShort("请选择省市");
            return false;
        }
        if (StringUtils.isEmpty(etAddress.getContent())) {
            ToastUtils.showShort("请输入详细地址");
            return false;
        }
        if (StringUtils.isEmpty(etPhone.getContent())) {
            ToastUtils.showShort("请输入客户电话");
            return false;
        }
        return true;
    }

    /**
     * Nominal type becomes 1 if rbT is checked, otherwise 2. Client type and fax are only written
     * when set, so a blank fax leaves whatever the bean already held.
     */
    public void getData() {
        info.setClientName(tiClientName.getContent());
        info.setBailorName(etBailor.getContent());
        info.setNominalType(rbT.isChecked() ? 1 : 2);
        if (clientType != -1) {
            info.setClientType(clientType);
        }
        info.setProvinceId(provinceId);
        info.setCityId(cityId);
        info.setAddress(etAddress.getContent());
        info.setPhone(etPhone.getContent());
        if (!StringUtils.isEmpty(etFax.getContent())) {
            info.setFaxNo(etFax.getContent());
        }
    }

    /**
     * Passes the request type straight through, so the popup knows whether this list holds
     * provinces or cities.
     */
    @Override
    public void getAreaListSuccess(final Integer type, List<Area> list) {
        showSelectProvinceCityDialog(type, list);
    }

    // type 1: province list, otherwise: city list of the chosen province
    private void showSelectProvinceCityDialog(final Integer type, List<Area> list) {
        // Hides the soft keyboard first so it does not cover the bottom popup.
        KeyboardUtils.hideSoftInput(getActivity());
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException if the presenter's list class does not implement
        // Serializable.
        bundle.putSerializable("data", (Serializable) list);
        bundle.putBoolean("isSingle", true);
        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> list) {
                // Reads only the first entry, because the popup is opened single-choice. Choosing
                // a province resets cityId to 0, so until a city is picked checkData fails and
                // tiCity still shows the old text.
                if (type == 1) {
                    provinceId = (int) list.get(0).getmId();
                    cityId = 0;
                    provinceName = list.get(0).getmText();
                    presenter.getAreaList(provinceId, 2);
                } else {
                    cityId = (int) list.get(0).getmId();
                    cityName = list.get(0).getmText();
                    // The display text is province and city joined with no separator, for example
                    // provinceName "A" and cityName "B" give "AB".
                    tiCity.setContent(provinceName + cityName);
                }
            }
        });
        popTextSelection.showDialog(getActivity());
    }

    /**
     * Fills every widget from the bean, with empty text for null or empty values. A nominal type
     * of exactly 1 checks rbT; null or any other value checks rbF. When isEditNominalType is
     * false, both radios are disabled, and nothing in this class enables them again.
     */
    public void refreshView() {
        info = ((InputToLawCaseInfoActivity) getActivity()).getInfoBean();

        tiClientName.setContent(StringUtils.isEmpty(info.getClientName()) ? "" : info.getClientName());

        etBailor.setContent(StringUtils.isEmpty(info.getBailorName()) ? "" : info.getBailorName());

        rbT.setChecked(info.getNominalType() != null && info.getNominalType() == 1);
        rbF.setChecked(info.getNominalType() == null || info.getNominalType() != 1);
        if (!info.isEditNominalType()) {
            rbT.setEnabled(false);
            rbF.setEnabled(false);
        }

        String provinceName1 = StringUtils.isEmpty(info.getProvinceName()) ? "" : info.getProvinceName();
        String cityName1 = StringUtils.isEmpty(info.getCityName()) ? "" : info.getCityName();
        tiCity.setContent(provinceName1 + cityName1);
        // Only the ids are copied into fields. provinceName and cityName stay unset until the user
        // picks again through the popup.
        provinceId = info.getProvinceId() == null ? 0 : info.getProvinceId();
        cityId = info.getCityId() == null ? 0 : info.getCityId();

        etAddress.setContent(StringUtils.isEmpty(info.getAddress()) ? "" : info.getAddress());

        etPhone.setContent(StringUtils.isEmpty(info.getPhone()) ? "" : info.getPhone());

        etFax.setContent(StringUtils.isEmpty(info.getFaxNo()) ? "" : info.getFaxNo());

        tiType.setContent(StringUtils.isEmpty(info.getClientTypeDesc()) ? "" : info.getClientTypeDesc());
        // Restores the -1 sentinel when the bean has no client type, so showSelectDialog will not
        // preselect anything.
        clientType = info.getClientType() == null ? -1 : info.getClientType();
    }

    @Override
    protected InputToLawCaseInfoFragmentPresenter createPresenter() {
        return new InputToLawCaseInfoFragmentPresenter(this);
    }

    @Override
    public void getListConfigSucceed(final ListConfigKey configKey, ListConfig configList) {
        List<NameValue> nameValues;
        if (configKey.equals(clientTypeKey)) {
            nameValues = configList.getClient_type();
        } else {
            return;
        }

        showSelectDialog(configKey, nameValues);
    }

    private void showSelectDialog(final ListConfigKey configKey, List<NameValue> nameValues) {
        KeyboardUtils.hideSoftInput(getActivity());

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) nameValues);
        bundle.putBoolean("isSingle", true);

        // preselect the current client type
        if (configKey.equals(clientTypeKey) && clientType != -1) {
            // The popup's preselection list holds Long values, so the int id is widened, for
            // example clientType 3 becomes 3L.
            List<Long> ids = new ArrayList<>();
            ids.add((long) clientType);
            bundle.putSerializable("ids", (Serializable) ids);
        }

        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> list) {
                if (configKey.equals(clientTypeKey)) {
                    // Stores the chosen id for getData and shows the chosen text on the item.
                    clientType = (int) list.get(0).getmId();
                    tiType.setContent(list.get(0).getmText());
                }
            }
        });
        popTextSelection.showDialog(getActivity());
    }
}
