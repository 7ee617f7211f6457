/*
 * Paged, searchable customer list opened for a result. The presenter fetches pages of 15 matching
 * the current keyword, and the base list class receives each page through onLoadSuccess. Tapping a
 * row returns that customer under "customer" with RESULT_OK. A customer passed in marks its id in
 * the adapter.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.CustomerCompanyAdapter;
import com.galrevel.serviceclient.base.ListActivity;
import com.galrevel.serviceclient.model.CustomerCompany;

import java.util.List;

public class SelectCustomerActivity extends ListActivity<CustomerCompanyAdapter, CustomerCompany.RecordsBean,
    SelectCustomerPresenter>
    implements SelectCustomerContract.IView {

	/**
	 * Request code the caller matches in onActivityResult.
	 */
	public static final int Select_Customer = 999;

	public static void start(Activity activity, CustomerCompany.RecordsBean customer) {
		Intent intent = new Intent(activity, SelectCustomerActivity.class);
		intent.putExtra("customer", customer);
		activity.startActivityForResult(intent, Select_Customer);
	}

	@BindView(R.id.et_search)
	EditText etSearch;
	@BindView(R.id.tv_search)
	TextView tvSearch;
	/**
	 * An empty keyword means the request carries no name filter text.
	 */
	private String keyword="";
	/**
	 * Stays 0 when no customer was passed in.
	 */
	private long id;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_select_allot_clent_user;
	}

	@Override
	protected String setToolbarTitle() {
		return "选择客户";
	}

	@Override
	protected CustomerCompanyAdapter onCreateAdapter() {
		return new CustomerCompanyAdapter(list);
	}

	@Override
	public void getCustomerSucceed(int index,List<CustomerCompany.RecordsBean> customer) {
		onLoadSuccess(index,customer);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Reads the row from the adapter's current data, so the position must match the list last
		// delivered.
		CustomerCompany.RecordsBean customerUser = this.adapter.getData().get(position);
		Intent intent = new Intent();
		intent.putExtra("customer", customerUser);
		setResult(RESULT_OK, intent);
		finish();
	}


	@Override
	protected void initData() {
		// Both initData and initView request page 1 through refreshList.
		refreshList();
	}

	@Override
	public View getEmptyView() {
		return LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
	}

	@Override
	protected void initView() {
		super.initView();


		CustomerCompany.RecordsBean customerCompany = (CustomerCompany.RecordsBean) getIntent().getSerializableExtra("customer");
		if (customerCompany!=null){
			id = customerCompany.getId();
		}

		etSearch.setHint("请输入客户名称");
		adapter.setId(id);
		refreshList();
	}

	@Override
	protected SelectCustomerPresenter createPresenter() {
		return new SelectCustomerPresenter(this);
	}




	/**
	 * Left empty, so the view shows no loading indicator of its own.
	 */
	@Override
	public void showLoading(String s) {

	}

	@Override
	public void hideLoading() {

	}


	private void refreshList() {
		onLoad(1);


	}

	@Override
	public void onLoad(Integer index) {
		// The page size is fixed at 15, and the keyword is whatever was last committed by a search
		// tap.
		presenter.getCustomer(index, 15,keyword);
	}

	@OnClick(R.id.tv_search)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_search:
				// Typing alone does not filter the list; the keyword updates only on this tap, and
				// the list reloads from page 1.
				keyword = etSearch.getText().toString();
				refreshList();
				break;
		}
	}
}
