/*
 * Lets a salesperson look up a customer by full company name or tax number and then act on the
 * match. The search button and the bottom button both go through onViewClicked. A search reads the
 * text box in getData and asks CustomerCheckPresenter to check it, and the presenter answers
 * through checkCustomerSucceed or checkCustomerFailure. The first returned record is kept in
 * recordsBean, and its isGet value picks both the bottom button's label and what a tap on it does.
 * After a successful receive, or an apply screen returning RESULT_OK with request code 1008, the
 * same search runs again so the shown state refreshes.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.model.CustomerCheck;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.TextItem;
import com.galrevel.serviceclient.view.pop.PopTooltip;

import java.util.List;

public class CustomerCheckFragment extends ProgressFragment<CustomerCheckPresenter> implements CustomerCheckContract.IView {
    @BindView(R.id.ti_plan_company_name)
    TextItem tiPlanCompanyName;
    @BindView(R.id.ti_plan_dutyParagraph)
    TextItem tiPlanDutyParagraph;
    @BindView(R.id.ti_plan_contacts_name)
    TextItem tiPlanContactsName;
    @BindView(R.id.ti_plan_phone)
    TextItem tiPlanPhone;
    @BindView(R.id.ti_plan_trueName)
    TextItem tiPlanTrueName;
    @BindView(R.id.ti_plan_affiliation_name)
    TextItem tiPlanAffiliationName;
    @BindView(R.id.ti_plan_ordered)
    TextItem tiPlanOrdered;
    @BindView(R.id.ti_plan_protection_date)
    TextItem tiPlanProtectionDate;
    @BindView(R.id.ti_plan_overdue_date)
    TextItem tiPlanOverdueDate;
    @BindView(R.id.bottom_button)
    TextView bottomButton;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.hint)
    LinearLayout hint;
    /**
     * The record currently shown. It is set on a non-empty result and set back to null whenever
     * the info panel and bottom button are hidden.
     */
    private CustomerCheck.RecordsBean recordsBean;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_customer_check;
    }

    @Override
    protected void initView() {
        // Both hints are HTML so the quoted example and replies render in orange. They ask for the
        // full company name or tax number, and say that protected customers only report as already
        // entered while ordered customers report as already ordered.
        textView1.setText(Html.fromHtml("①.为避免撞单，请输公司全称/税号/搜索，如<font color=\"#FF8D3F\">“示例市演示商贸股份公司”</font>，" +
                " 输入<font color=\"#FF8D3F\">“示例市演示商贸股份公司”</font>"));
        textView2.setText(Html.fromHtml("②.支持查询所有客户，其中客保期内的客户，只提示<font color=\"#FF8D3F\">“该客户已被录入”</font>，不显示具体信息；已成交客户提示<font color=\"#FF8D3F\">“该客户已下单”</font>"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected CustomerCheckPresenter createPresenter() {
        return new CustomerCheckPresenter(this);
    }

    @Override
    public void checkCustomerSucceed(List<CustomerCheck.RecordsBean> records) {
        // A null or empty list counts as no match and takes the else branch; with several records
        // only the first is displayed.
        if (records != null && records.size() != 0) {
            hint.setVisibility(View.GONE);
            llInfo.setVisibility(View.VISIBLE);
            bottomButton.setVisibility(View.VISIBLE);
            this.recordsBean = records.get(0);
            tiPlanCompanyName.setContent(this.recordsBean.getCompanyName());
            tiPlanDutyParagraph.setContent(this.recordsBean.getDutyParagraph());
            tiPlanContactsName.setContent(this.recordsBean.getContactsName());
            //联系电话不能直接显示，4位隐藏
            tiPlanPhone.setContent(StringUtil.hideMobilePhone4(this.recordsBean.getPhone()));
            tiPlanTrueName.setContent(this.recordsBean.getTrueName());
            tiPlanAffiliationName.setContent(this.recordsBean.getAffiliationName());
            tiPlanOrdered.setContent(this.recordsBean.getOrderedStr());
            // Dates arrive as "yyyy-MM-dd HH:mm:ss" and are shown as "yyyy-MM-dd", so the time of
            // day is dropped.
            tiPlanProtectionDate.setContent(TimeUtil.dateToString(TimeUtil.stringToDate(this.recordsBean.getProtectionDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
            tiPlanOverdueDate.setContent(TimeUtil.dateToString(TimeUtil.stringToDate(this.recordsBean.getOverdueDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
            // isGet picks the button: 1 shows apply only with the client.highseas.apply
            // permission, 2 shows receive only with client.highseas.receive, and 3 stays visible
            // with the already-in-own-pool label. Any other value leaves the button visible with
            // whatever text it last had.
            switch (this.recordsBean.getIsGet()) {
                case 1:
                    bottomButton.setVisibility(UserInfoSPUtil.checkPermission("client.highseas.apply")?View.VISIBLE:View.GONE);
                    bottomButton.setText("申请");
                    break;
                case 2:
                    bottomButton.setVisibility(UserInfoSPUtil.checkPermission("client.highseas.receive")?View.VISIBLE:View.GONE);
                    bottomButton.setText("领用");
                    break;
                case 3:
                    bottomButton.setText("已在自己库里");
                    break;
            }
        } else {
            this.recordsBean = null;
            llInfo.setVisibility(View.GONE);
            hint.setVisibility(View.VISIBLE);
            bottomButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkCustomerFailure(String desc) {
        // The message goes to a PopTooltip dialog under the key "content", and the panel is reset
        // the same way as for an empty result.
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", desc);
        BaseDialogFragment.newInstance(PopTooltip.class, bundle).showDialog(getActivity());
        this.recordsBean = null;
        llInfo.setVisibility(View.GONE);
        hint.setVisibility(View.VISIBLE);
        bottomButton.setVisibility(View.GONE);
    }

    @Override
    public void receiveClientSucceed() {
        ToastUtils.show("领用成功");
        //领取成功后，刷新界面
        getData();
    }

    /**
     * Used by the search button and by both refresh paths. It searches with whatever the text box
     * holds at that moment, so a refresh uses the current text. Empty input only shows a toast and
     * sends no request.
     */
    private void getData() {
        if (StringUtil.isEmpty(etSearch.getText().toString())) {
            ToastUtils.show("请输入客户全称/税号");
        } else {
            presenter.checkCustomer(etSearch.getText().toString());
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @OnClick({R.id.tv_search, R.id.bottom_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                KeyboardUtils.hideSoftInput(getActivity());
                getData();
                break;
            case R.id.bottom_button:
                // Mirrors the isGet cases in checkCustomerSucceed: 1 opens the apply screen for
                // the record id, 2 asks the presenter to receive the customer, and 3 only repeats
                // the label as a toast.
                switch (this.recordsBean.getIsGet()) {
                    case 1:
                        CustomerApplyActivity.start(getActivity(), this.recordsBean.getId());
                        break;
                    case 2:
                        presenter.receiveClient(this.recordsBean.getId());
                        break;
                    case 3:
                        ToastUtils.show("已在自己库里");
                        break;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with request code 1008 starts a new search.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1008) {//申请回调刷新界面
                getData();
            }
        }
    }
}
