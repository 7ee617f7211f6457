/*
 * Shows one company as a list screen. SimpleListActivity owns the list, adapter and load handling;
 * this class adds a header view with the company's fields above the contact rows. initView reads
 * the team id and adds the header, and initData starts onLoad. A single request then returns both
 * the header fields and the contacts for the rows. There is no presenter: the request goes
 * directly through CompanyService and is bound to the activity's lifetime.
 */
package com.galrevel.serviceclient.module.company;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.CompanyContactAdapter;
import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.SimpleListActivity;
import com.galrevel.serviceclient.model.Company;
import com.galrevel.serviceclient.model.CompanyContact;
import com.galrevel.serviceclient.service.CompanyService;

/**
 * 公司详情: the client company of a customer group (by team id) with its contacts below.
 */
public class CompanyDetailActivity extends SimpleListActivity<CompanyContactAdapter, CompanyContact, Object> {

    /**
     * Read from the extras in initView and passed to every onLoad request.
     */
    private String tid;
    /**
     * Inflated once in initView. setText looks fields up inside it, so showCompany must not run
     * before initView.
     */
    private View headView;

    public static void start(Context context, String tid) {
        Intent intent = new Intent(context, CompanyDetailActivity.class);
        intent.putExtra("tid", tid);
        context.startActivity(intent);
    }

    @Override
    protected CompanyContactAdapter onCreateAdapter() {
        // Built over the base class's list field.
        return new CompanyContactAdapter(list);
    }

    @Override
    protected Object createPresenter() {
        // No presenter; onLoad calls CompanyService itself.
        return null;
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected String setToolbarTitle() {
        return "公司详情";
    }

    @Override
    protected void initView() {
        // Read before super.initView, so tid is already set by the time any load runs.
        tid = getIntent().getStringExtra("tid");
        super.initView();
        // Inflated with no parent, then given to the adapter as a header so it scrolls together
        // with the contacts.
        headView = LayoutInflater.from(this).inflate(R.layout.layout_company_detail_head, null);
        adapter.addHeaderView(headView);
    }

    @Override
    protected void initData() {
        // The first load uses the same path as a reload, so both fill the header and the rows the
        // same way.
        onLoad();
    }

    @Override
    public void onLoad() {
        // Bound to the activity through bindUntilDestroy. On success the header is filled first,
        // then the contacts go to the base's list handling.
        CompanyService.getCompanyInfo(tid)
                .compose(bindUntilDestroy())
                .subscribe(new BaseHttpObserver<Company>(this) {
                    @Override
                    protected void onSucceed(Company company) {
                        showCompany(company);
                        onLoadSuccess(company.getContactsList());
                    }
                });
    }

    private void showCompany(Company company) {
        setText(R.id.tv_company_name, company.getCompanyName());
        setText(R.id.tv_duty_paragraph, company.getDutyParagraph());
        // Province and city are joined with no separator, and empty parts are dropped; e.g. "广东省"
        // and "深圳市" give "广东省深圳市", while both empty give "", which setText shows as "-".
        String area = (TextUtils.isEmpty(company.getProvinceName()) ? "" : company.getProvinceName())
                + (TextUtils.isEmpty(company.getCityName()) ? "" : company.getCityName());
        setText(R.id.tv_area, area);
        setText(R.id.tv_address, company.getAddress());
        setText(R.id.tv_industry, company.getIndustry());
        setText(R.id.tv_registered_capital, company.getRegisteredCapital());
        setText(R.id.tv_business_scope, company.getBusinessScope());
    }

    /**
     * Any null or empty value is shown as "-", so no header row appears blank.
     */
    private void setText(int id, String text) {
        ((TextView) headView.findViewById(id)).setText(TextUtils.isEmpty(text) ? "-" : text);
    }

    /**
     * Company contacts are shown only; they have no screen of their own.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
