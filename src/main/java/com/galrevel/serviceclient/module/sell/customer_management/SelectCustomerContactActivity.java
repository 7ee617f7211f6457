/*
 * Lets the user pick one customer contact from a paged, keyword-searchable list and return it to
 * the caller as an activity result. Both initView and initData call refreshList, which asks the
 * presenter for page 1 with page size 15 and the current keyword. getCustomerContactsSucceed
 * passes each loaded page to onLoadSuccess. Tapping a row marks it as selected on the adapter. The
 * confirm menu item then puts the adapter's selected bean in the "contact" extra, sets RESULT_OK
 * and finishes.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.SelectCustomerContactsAdapter;
import com.galrevel.serviceclient.base.ListActivity;
import com.galrevel.serviceclient.model.CustomerContacts;

import java.util.List;

public class SelectCustomerContactActivity extends ListActivity<SelectCustomerContactsAdapter, CustomerContacts.RecordsBean, SelectCustomerContactsPresenter> implements SelectCustomerContactsContract.IView {

    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Starts as an empty string, so the first loads send "" as the search term until the search
     * button is pressed.
     */
    private String keyword = "";
    private long id;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SelectCustomerContactActivity.class);
        // Request code 1004; the caller's onActivityResult must check this code to read the
        // "contact" extra.
        activity.startActivityForResult(intent, 1004);
    }

    @Override
    protected SelectCustomerContactsAdapter onCreateAdapter() {
        return new SelectCustomerContactsAdapter(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // The adapter holds one selection, so each tap replaces the previous choice.
        adapter.setSelectBean(adapter.getData().get(position));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Clearing first keeps the confirm item from being added again each time the menu is
        // prepared.
        menu.clear();
        menu.add(0, 0, 0, "确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 0 matches the item added in onPrepareOptionsMenu.
        if (item.getItemId() == 0) {
            Intent intent = new Intent();
            intent.putExtra("contact", adapter.getSelectBean());
            setResult(RESULT_OK, intent);
            finish();
        }
        // The event is still passed to the superclass after finishing, so base handling such as
        // the home button keeps working.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        refreshList();
    }

    @Override
    public View getEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
    }

    @Override
    protected void initView() {
        super.initView();
        refreshList();
    }

    @Override
    protected String setToolbarTitle() {
        return "选择添加联系人";
    }


    @Override
    protected SelectCustomerContactsPresenter createPresenter() {
        return new SelectCustomerContactsPresenter(this);
    }

    @Override
    public void getCustomerContactsSucceed(int pageNo, List<CustomerContacts.RecordsBean> records) {
        onLoadSuccess(pageNo, records);
    }

    private void refreshList() {
        this.onLoad(1);
    }

    @Override
    public void onLoad(Integer pageNo) {
        // Every page request uses the stored keyword, so paging after a search stays filtered.
        presenter.getCustomerContacts(pageNo, 15, keyword);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_allot_clent_user;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_search) {
            // Stores the text before reloading so that later page loads reuse the same filter;
            // refreshList restarts at page 1.
            keyword = etSearch.getText().toString();
            refreshList();
        }
    }
}
