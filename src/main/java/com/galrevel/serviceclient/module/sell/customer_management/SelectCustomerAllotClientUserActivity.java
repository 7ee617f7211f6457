/*
 * A two-stage picker that assigns a customer to a sales user. It first loads organizations.
 * Tapping one, or confirming a selected one, sets companyId and requests that organization's
 * users. When the users arrive they replace the shared list, and the confirm menu item appears.
 * Confirming the chosen user sends the allot request, and on success the screen returns RESULT_OK
 * and closes. companyId and userList together decide which stage each tap, search and menu action
 * applies to. Search filters the stored full list locally instead of making a request.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.SelectAllotClientUserAdapter;
import com.galrevel.serviceclient.base.ListActivity;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户分配，选择销售负责人
 */
public class SelectCustomerAllotClientUserActivity extends ListActivity<SelectAllotClientUserAdapter, IdName, SelectCustomerAllotClientUserPresenter> implements SelectCustomerAllotClientUserContract.IView {

  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.tv_search)
  TextView tvSearch;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;


  /**
   * The screen works in two stages. companyId below 0, or no user list loaded yet, means an organization is still being chosen.
   * Once it is set, the list holds that organization's users and a user is picked for clientId.
   */
  private long companyId = -1;
  /**
   * The customer being assigned, read from the "id" extra. It defaults to 0 when the extra is
   * absent.
   */
  private long clientId = -1;
  private long userId = -1;

  /**
   * The last search text. It is cleared when the user list replaces the organization list.
   */
  private String mKeyword;

  /**
   * The full, unfiltered organization list, so each search filters from everything. It starts
   * empty, so a search before loading finds nothing.
   */
  private List<IdName> companyList = new ArrayList<>();
  private List<IdName> userList;

  /**
   * Uses request code 1006. The caller gets RESULT_OK back only after a successful allot.
   */
  public static void start(Activity activity, long clientId) {
    Intent intent = new Intent(activity, SelectCustomerAllotClientUserActivity.class);
    intent.putExtra("id", clientId);
    activity.startActivityForResult(intent, 1006);
  }

  @Override
  protected String setToolbarTitle() {
    return "分配";
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_select_allot_clent_user;
  }

  @Override
  protected SelectAllotClientUserAdapter onCreateAdapter() {
    return new SelectAllotClientUserAdapter(list);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    if (companyId >= 0 && userList != null) {
      menu.clear();
      menu.add(0, 0, 0, "确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == 0) {
      if (companyId < 0) {
        companyId = adapter.getId();
        if (companyId < 0) {
          ToastUtils.show("请选择所在组织");
          return super.onOptionsItemSelected(item);
        }
        presenter.getCompanyUserList(companyId);
      } else {
        userId = adapter.getId();
        if (userId < 0) {
          ToastUtils.show("请选择销售负责人");
          return super.onOptionsItemSelected(item);
        }
        presenter.allotClient(clientId, userId);
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (companyId < 0 || userList == null) {
      companyId = ((SelectAllotClientUserAdapter) this.adapter).getData().get(position).getId();
      presenter.getCompanyUserList(companyId);
    } else {
      // In the second stage a tap only marks the selection, and the allot is sent from the confirm
      // item.
      this.adapter.setId(((SelectAllotClientUserAdapter) this.adapter).getData().get(position).getId());
    }
  }

  @Override
  protected void initView() {
    super.initView();
    clientId = getIntent().getLongExtra("id", 0);
    presenter.getCompanyList();
    etSearch.setHint("请输入所在组织");
  }

  @Override
  protected void initData() {

  }

  @Override
  protected SelectCustomerAllotClientUserPresenter createPresenter() {
    return new SelectCustomerAllotClientUserPresenter(this);
  }

  @Override
  public void getCustomerCompanyListSucceed(List<IdName> customerCompanyList) {
    companyList = customerCompanyList;
    list.clear();
    list.addAll(customerCompanyList);
    adapter.notifyDataSetChanged();
    adapter.loadMoreEnd();
  }

  @Override
  public void getCustomerCompanyUserListSucceed(List<IdName> customerCompanyUserList) {
    userList = customerCompanyUserList;
    list.clear();
    list.addAll(customerCompanyUserList);
    adapter.notifyDataSetChanged();
    adapter.loadMoreEnd();
    // Clears the selection so the confirm item needs an explicit user tap rather than a leftover
    // organization selection.
    adapter.setId(-1);
    etSearch.setHint("请输入销售负责人");
    etSearch.setText("");
    mKeyword = "";
    // Rebuilds the menu so onPrepareOptionsMenu now adds the confirm item.
    invalidateOptionsMenu();
  }

  @Override
  public void allotClientSucceed() {
    ToastUtils.show("分配成功");
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onLoad(Integer refreshOrMore) {
  }

  @Override
  public void showLoading(String s) {
  }

  @Override
  public void hideLoading() {
  }

  @OnClick(R.id.tv_search)
  public void onViewClicked(View view) {
    if (view.getId() == R.id.tv_search) {
      mKeyword = etSearch.getText().toString();
      List<IdName> list = new ArrayList<>();
      if (companyId < 0 || userList == null) {
        for (IdName idName : companyList) {
          if (idName.getName().contains(mKeyword)) {
            list.add(idName);
          }
        }
      } else {
        for (IdName idName : userList) {
          if (idName.getName().contains(mKeyword)) {
            list.add(idName);
          }
        }
      }
      this.list.clear();
      this.list.addAll(list);
      adapter.setId(-1);
      adapter.notifyDataSetChanged();
    }
  }
}
