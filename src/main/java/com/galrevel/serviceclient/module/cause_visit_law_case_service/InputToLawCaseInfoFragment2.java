/*
 * Collects the second page of the same case intake: the docking contact and the principal, each
 * with name, phone, email, sex, department and position. Both are stored in the bean taken from
 * InputToLawCaseInfoActivity. Unlike the first page, initView fills the widgets itself by calling
 * refreshView, which returns early when the activity or bean is missing. This page never calls the
 * presenter, so both presenter callbacks do nothing.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.widget.RadioButton;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.Area;
import com.galrevel.serviceclient.model.LawCaseInfo;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.view.EditTextItem;

import java.util.List;

/**
 * 入案
 */
public class InputToLawCaseInfoFragment2 extends ProgressFragment<InputToLawCaseInfoFragmentPresenter> implements InputToLawCaseInfoFragmentContract.IView {

    @BindView(R.id.et_docking_people)
    EditTextItem etDockingPeople;
    @BindView(R.id.et_docking_people_phone)
    EditTextItem etDockingPeoplePhone;
    @BindView(R.id.et_docking_people_e_mail)
    EditTextItem etDockingPeopleEMail;
    @BindView(R.id.et_department)
    EditTextItem etDepartment;
    @BindView(R.id.et_position)
    EditTextItem etPosition;
    @BindView(R.id.et_principal)
    EditTextItem etPrincipal;
    @BindView(R.id.et_principal_phone)
    EditTextItem etPrincipalPhone;
    @BindView(R.id.et_principal_e_mail)
    EditTextItem etPrincipalEMail;
    @BindView(R.id.et_principal_department)
    EditTextItem etPrincipalDepartment;
    @BindView(R.id.et_principal_position)
    EditTextItem etPrincipalPosition;
    @BindView(R.id.rb_men)
    RadioButton rbMen;
    @BindView(R.id.rb_principal_men)
    RadioButton rbPrincipalMen;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rb_principal_woman)
    RadioButton rbPrincipalWoman;

    /**
     * Stays null until refreshView finds both activity and bean. getData dereferences it without a
     * check, so calling getData before that throws.
     */
    private LawCaseInfo.CaseLawInfoBean info;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_input_to_law_case_info2;
    }

    @Override
    protected void initView() {
        refreshView();
    }

    public void refreshView() {
        // Without an activity or bean, refreshView returns early and leaves the widgets and info
        // as they were.
        if (getActivity() == null) return;
        info = ((InputToLawCaseInfoActivity) getActivity()).getInfoBean();
        if (info == null) return;
        etDockingPeople.setContent(StringUtils.isEmpty(info.getDockingName()) ? "" : info.getDockingName());
        etDockingPeoplePhone.setContent(StringUtils.isEmpty(info.getDockingPhone()) ? "" : info.getDockingPhone());
        etDockingPeopleEMail.setContent(StringUtils.isEmpty(info.getDockingEmail()) ? "" : info.getDockingEmail());
        // Only a sex value of exactly 2 selects the woman button. Null or any other value selects
        // men, so a null getDockingSex() leaves rbMen checked.
        rbMen.setChecked(info.getDockingSex() == null || info.getDockingSex() != 2);
        rbWoman.setChecked((info.getDockingSex() != null && info.getDockingSex() == 2));
        etDepartment.setContent(StringUtils.isEmpty(info.getDockingDepartment()) ? "" : info.getDockingDepartment());
        etPosition.setContent(StringUtils.isEmpty(info.getDockingPosition()) ? "" : info.getDockingPosition());
        etPrincipal.setContent(StringUtils.isEmpty(info.getPrincipalName()) ? "" : info.getPrincipalName());
        etPrincipalPhone.setContent(StringUtils.isEmpty(info.getPrincipalPhone()) ? "" : info.getPrincipalPhone());
        etPrincipalEMail.setContent(StringUtils.isEmpty(info.getPrincipalEmail()) ? "" : info.getPrincipalEmail());
        // Same rule for the principal: 2 selects woman, and anything else, including null, selects
        // men.
        rbPrincipalMen.setChecked(info.getPrincipalSex() == null || info.getPrincipalSex() != 2);
        rbPrincipalWoman.setChecked((info.getPrincipalSex() != null && info.getPrincipalSex() == 2));
        etPrincipalDepartment.setContent(StringUtils.isEmpty(info.getPrincipalDepartment()) ? "" : info.getPrincipalDepartment());
        etPrincipalPosition.setContent(StringUtils.isEmpty(info.getPrincipalPosition()) ? "" : info.getPrincipalPosition());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected InputToLawCaseInfoFragmentPresenter createPresenter() {
        return new InputToLawCaseInfoFragmentPresenter(this);
    }

    /**
     * Only the docking name and the docking phone are required. Every principal field is optional,
     * and the first failure shows a toast and returns false.
     */
    public boolean checkData() {
        if (StringUtils.isEmpty(etDockingPeople.getContent())) {
            ToastUtils.showShort("请输入对接人");
            return false;
        }

        if (StringUtils.isEmpty(etDockingPeoplePhone.getContent())) {
            ToastUtils.showShort("请输入联系人电话");
            return false;
        }

        return true;
    }

    /**
     * Docking sex is always written, as 1 for men and 2 otherwise. Every other optional field is
     * written only when non-empty, so clearing a field leaves the bean's earlier value in place.
     */
    public void getData() {
        info.setDockingName(etDockingPeople.getContent());
        info.setDockingPhone(etDockingPeoplePhone.getContent());
        if (!StringUtils.isEmpty(etDockingPeopleEMail.getContent())) {
            info.setDockingEmail(etDockingPeopleEMail.getContent());
        }
        info.setDockingSex(rbMen.isChecked() ? 1 : 2);
        if (!StringUtils.isEmpty(etDepartment.getContent())) {
            info.setDockingDepartment(etDepartment.getContent());
        }
        if (!StringUtils.isEmpty(etPosition.getContent())) {
            info.setDockingPosition(etPosition.getContent());
        }
        if (!StringUtils.isEmpty(etPrincipal.getContent())) {
            info.setPrincipalName(etPrincipal.getContent());
            // Principal sex is written only together with a principal name. With the name left
            // blank, the principal sex buttons have no effect on the bean.
            info.setPrincipalSex(rbPrincipalMen.isChecked() ? 1 : 2);
        }
        if (!StringUtils.isEmpty(etPrincipalPhone.getContent())) {
            info.setPrincipalPhone(etPrincipalPhone.getContent());
        }
        if (!StringUtils.isEmpty(etPrincipalEMail.getContent())) {
            info.setPrincipalEmail(etPrincipalEMail.getContent());
        }
        if (!StringUtils.isEmpty(etPrincipalDepartment.getContent())) {
            info.setPrincipalDepartment(etPrincipalDepartment.getContent());
        }
        if (!StringUtils.isEmpty(etPrincipalPosition.getContent())) {
            info.setPrincipalPosition(etPrincipalPosition.getContent());
        }

    }

    /**
     * Intentionally empty, because this page makes no area or config requests.
     */
    @Override
    public void getAreaListSuccess(Integer type, List<Area> areaList) {

    }

    @Override
    public void getListConfigSucceed(ListConfigKey listConfigKey, ListConfig listConfig) {

    }
}
