/*
 * Shows and edits the case-details step of a law case form, using the bean held by the host
 * activity, which must be an InputToLawCaseInfoActivity. refreshView copies that bean into the
 * title, cause, source, synopsis, two yes/no radio pairs and the parties list. checkData validates
 * the inputs, and getData writes them back into the same bean. The cause is chosen from a
 * single-select bottom popup whose options come from the presenter's list-config request.
 * caseCauseId carries the current choice between refreshView, the popup, checkData and getData.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.InputToLawCaseInfoPartiesAdapter;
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

public class InputToLawCaseInfoFragment3 extends ProgressFragment<InputToLawCaseInfoFragmentPresenter>
        implements InputToLawCaseInfoFragmentContract.IView {
    @BindView(R.id.et_title)
    EditTextItem etTitle;
    @BindView(R.id.ti_case_cause)
    TextItem     tiCaseCause;
    @BindView(R.id.tv_case_source)
    TextView     tvCaseSource;
    @BindView(R.id.et_case_synopsis)
    EditText     etCaseSynopsis;
    @BindView(R.id.rb1_t)
    RadioButton  rb1T;
    @BindView(R.id.rb1_f)
    RadioButton  rb1F;
    @BindView(R.id.rb2_t)
    RadioButton  rb2T;
    @BindView(R.id.rb2_f)
    RadioButton  rb2F;
    @BindView(R.id.et_other_case_cause)
    EditTextItem etOtherCaseCause;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the editable list of opposing parties; checkData reads its rows and getData hands its
     * list to the bean.
     */
    private InputToLawCaseInfoPartiesAdapter partiesAdapter;

    /**
     * Set only by refreshView; getData writes into it and needs it to be non-null.
     */
    private LawCaseInfo.CaseLawInfoBean info; // 父窗口传过来的数据
    private int type;
    /**
     * -1 means no cause is chosen yet; checkData rejects it and showSelectDialog then skips
     * preselection.
     */
    private int caseCauseId = -1; // 案由ID

    // 案由配置key
    private ListConfigKey caseReasonKey = new ListConfigKey(new String[]{"case_v2_reason"});

    @Override
    protected void initView() {
        // Starts empty; refreshView replaces its rows with the bean's party list.
        partiesAdapter = new InputToLawCaseInfoPartiesAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(partiesAdapter);

        // Each tap requests the cause options again; the reply arrives in getListConfigSucceed,
        // which opens the popup.
        tiCaseCause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getListConfig(caseReasonKey);
            }
        });

        // Fills the views now if the activity already holds a bean; the activity can call
        // refreshView again later.
        refreshView();
    }

    @Override
    protected InputToLawCaseInfoFragmentPresenter createPresenter() {
        return new InputToLawCaseInfoFragmentPresenter(this);
    }

    public void refreshView() {
        // A detached fragment has no activity, so there is no bean to read.
        if (getActivity() == null) return;
        info = ((InputToLawCaseInfoActivity) getActivity()).getInfoBean();
        if (info == null) return;
        etTitle.setContent(StringUtils.isEmpty(info.getCaseTitle()) ? "" : info.getCaseTitle());
        tiCaseCause.setContent(StringUtils.isEmpty(info.getReasonTypeDesc()) ? "" : info.getReasonTypeDesc());
        // The null check comes first because comparing the Integer with 6 unboxes it and would
        // throw on null; cause 6 is the only value that shows the extra free-text field.
        if (null != info.getReasonType() && info.getReasonType() == 6) {
            etOtherCaseCause.setVisibility(View.VISIBLE);
            etOtherCaseCause.setContent(info.getReasonOtherDesc());
        } else {
            etOtherCaseCause.setVisibility(View.GONE);
        }
        // A missing reason type becomes -1, so checkData asks for a cause.
        caseCauseId = info.getReasonType() == null ? -1 : info.getReasonType().intValue();
        tvCaseSource.setText(StringUtils.isEmpty(info.getSourceTypeDesc()) ? "" : info.getSourceTypeDesc());
        etCaseSynopsis.setText(StringUtils.isEmpty(info.getCaseDescribe()) ? "" : info.getCaseDescribe());
        // Each pair is set so exactly one button is checked: 1 checks the T button, and null or
        // any other value checks the F button, e.g. isTwoYear 0 checks rb1F.
        rb1T.setChecked(null != info.getIsTwoYear() && info.getIsTwoYear() == 1);
        rb1F.setChecked(null == info.getIsTwoYear() || info.getIsTwoYear() != 1);
        rb2T.setChecked(null != info.getIsLaw() && info.getIsLaw() == 1);
        rb2F.setChecked(null != info.getIsLaw() && info.getIsLaw() == 1 ? false : true);

        partiesAdapter.setNewData(info.getCasePartyPersonList());
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast and returns false;
     * the free-text cause is required only when caseCauseId is 6.
     */
    public boolean checkData() {
        if (StringUtils.isEmpty(etTitle.getContent())) {
            ToastUtils.showShort("请输入案件标题");
            return false;
        } else if (caseCauseId == -1) {
            ToastUtils.showShort("请选择案由");
            return false;
        } else if (caseCauseId == 6 && StringUtils.isEmpty(etOtherCaseCause.getContent())) {
            ToastUtils.showShort("请输入其它案由");
            return false;
        } else if (StringUtils.isEmpty(etCaseSynopsis.getText().toString())) {
            ToastUtils.showShort("请输入案件介绍");
            return false;
        }
        // Every party row needs both a name and a phone; an empty party list passes.
        for (LawCaseInfo.CaseLawInfoBean.CasePartyPersonListBean personBean : partiesAdapter.getData()) {
            if (StringUtils.isEmpty(personBean.getName()) || StringUtils.isEmpty(personBean.getPhone())) {
                ToastUtils.showShort("对方当事人姓名/手机号为必填项，请检查");
                return false;
            }
        }

        return true;
    }

    /**
     * Call after refreshView has set info; radio states are stored as 1 or 0. The free-text cause
     * is written only for cause 6, so for other causes the bean keeps whatever value it already
     * had.
     */
    public void getData() {
        info.setCaseTitle(etTitle.getContent());
        info.setReasonType(caseCauseId);
        if (caseCauseId == 6) {
            info.setReasonOtherDesc(etOtherCaseCause.getContent());
        }
        info.setCaseDescribe(etCaseSynopsis.getText().toString());
        info.setIsTwoYear(rb1T.isChecked() ? 1 : 0);
        info.setIsLaw(rb2T.isChecked() ? 1 : 0);
        // Hands over the adapter's own data list, so rows added later would also appear in the
        // bean.
        info.setCasePartyPersonList(partiesAdapter.getData());
    }

    /**
     * Adds a blank party row, which checkData will then require to have a name and phone.
     */
    @OnClick(R.id.ll_add)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                partiesAdapter.addData(new LawCaseInfo.CaseLawInfoBean.CasePartyPersonListBean());
                break;
        }
    }

    @Override
    public void getAreaListSuccess(Integer type, List<Area> areas) {
        
    }

    @Override
    public void getListConfigSucceed(ListConfigKey configKey, ListConfig listConfig) {
        // Only the cause key is handled; replies for other keys are ignored.
        if (configKey.equals(caseReasonKey)) {
            showSelectDialog(configKey, listConfig.getCase_v2_reason());
        }
    }

    /**
     * Builds the popup arguments: the option list, single-choice mode, and the current cause as
     * the preselected id when one exists.
     */
    private void showSelectDialog(ListConfigKey configKey, List<NameValue> list) {
        // Hides the keyboard first so it does not cover the bottom popup.
        KeyboardUtils.hideSoftInput(getActivity());

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        bundle.putBoolean("isSingle", true);
        if (configKey.equals(caseReasonKey) && caseCauseId != -1) {
            List<Long> ids = new ArrayList<>();
            // The popup takes ids as a list of longs, so the int cause id is widened and wrapped,
            // e.g. 6 becomes [6L].
            ids.add((long) caseCauseId);
            bundle.putSerializable("ids", (Serializable) ids);
        }
        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        popTextSelection.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> data) {
                if (configKey.equals(caseReasonKey)) {
                    // In single-choice mode only the first entry is used; its long id is narrowed
                    // back to int.
                    caseCauseId = (int) data.get(0).getmId();
                    tiCaseCause.setContent(data.get(0).getmText());
                    // Keeps the free-text field visible only while cause 6 is chosen, matching
                    // refreshView.
                    if (caseCauseId == 6) {
                        etOtherCaseCause.setVisibility(View.VISIBLE);
                    } else {
                        etOtherCaseCause.setVisibility(View.GONE);
                    }
                }
            }
        });
        popTextSelection.showDialog(getActivity());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_input_to_law_case_info3;
    }

}
