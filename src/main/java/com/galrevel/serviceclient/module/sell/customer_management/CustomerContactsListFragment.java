/*
 * Shows a paged, searchable list of customer contacts and lets the user open, edit or add a
 * contact, or offer to phone one. Loads go through onLoad, which asks the presenter for a page of
 * 15 using the last searched keyword. The presenter answers through getContactsListSucceed, which
 * hands the page to the base list's onLoadSuccess. Pull-to-refresh, the search button and initView
 * each reload from page 1. The add button appears only when the stored user permissions allow
 * adding.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.CustomerContactAdapter;
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.model.CustomerContacts;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.CommonDefinedDialog;

import java.util.List;

/**
 * 客户联系人
 */
public class CustomerContactsListFragment extends ListFragment<CustomerContactAdapter,
        CustomerContacts.RecordsBean, CustomerContactsListPresenter> implements CustomerContactsListContract.IView {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Holds the keyword from the last search tap, not the live text box. Paging and
     * pull-to-refresh reuse it, so text typed without tapping search has no effect on loads.
     */
    private String mKeyword = "";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_customer_contacts_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected CustomerContactAdapter onCreateAdapter() {
        return new CustomerContactAdapter(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a row opens the detail screen with that record and false. The edit link passes
        // true, and the add button passes null with true.
        CustomerContactsDetailActivity.start(getActivity(), (CustomerContacts.RecordsBean) adapter.getData().get(position), false);
    }

    @Override
    protected void initView() {
        super.initView();
        // GONE rather than INVISIBLE, so the button takes no space when the permission check
        // fails.
        ivAdd.setVisibility(UserInfoSPUtil.checkPermission("contactslist.contactslist.add") ? View.VISIBLE : View.GONE);

        swipeRefreshLayout.setColorSchemeResources(Constant.SWIPE_REFRESH_LAYOUT_COLORS);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onLoad(1);
            }
        });

        // Child clicks are dispatched by view id; ids other than the edit link and the call icon
        // fall through and do nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        CustomerContactsDetailActivity.start(getActivity(), ((CustomerContactAdapter) CustomerContactsListFragment.this.adapter).getItem(position), true);
                        break;
                    case R.id.iv_call:
                        callPhone(((CustomerContactAdapter) CustomerContactsListFragment.this.adapter).getItem(position).getPhone());
                        break;

                    default:
                }
            }
        });
        onLoad(1);
    }

    /**
     * 拨打电话
     */
    private void callPhone(String phone) {
        // Dialling happens only inside the listener registered with setNegativeListener, after the
        // dialog has been shown.
        CommonDefinedDialog dialog = new CommonDefinedDialog(getActivity(), "提示", "是否拨打电话？");
        dialog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
            @Override
            public void OnClick() {
                // Without CALL_PHONE, no call is placed on this tap. The runtime request starts,
                // the rationale step proceeds straight away, a toast is shown and the method
                // returns, so the user must confirm again once permission is granted.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    AndPermission.with(getActivity())
                            .runtime()
                            .permission(Manifest.permission.CALL_PHONE)
                            .rationale(new Rationale<List<String>>() {
                                @Override
                                public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                                    executor.execute();
                                }
                            })
                            .start();
                    ToastUtils.showShort("正在获取拨打电话权限。。。");
                    return;
                }
                PhoneUtils.call(phone);
            }
        });
        dialog.show();
    }

    @Override
    protected CustomerContactsListPresenter createPresenter() {
        return new CustomerContactsListPresenter(this);
    }

    @Override
    public void onLoad(Integer page) {
        // Page size is fixed at 15 here; every reload in this class starts at page 1.
        presenter.getContactsList(page, 15, mKeyword);
    }

    @Override
    public void getContactsListSucceed(int pageNo, List<CustomerContacts.RecordsBean> records) {
        onLoadSuccess(pageNo, records);
    }

    @Override
    public void hideLoading() {
        // The check leaves the spinner untouched when the load did not come from pull-to-refresh.
        if(swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
    }

    @OnClick({R.id.iv_add, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                CustomerContactsDetailActivity.start(getActivity(), null, true);
                break;
            case R.id.tv_search:
                // The box text is copied into mKeyword before reloading page 1, so later pages of
                // the same search keep using it.
                mKeyword = etSearch.getText().toString();
                onLoad(1);
                break;

            default:
        }
    }
}
