/*
 * Shows a search screen listing records of data types 1, 2 and 3 from one keyword query, and lets
 * the user act on each row. The keyword is set from the search box and reused on swipe refresh;
 * refreshList sends it to the presenter, whose getSearchListSucceed callback replaces the whole
 * list. Row buttons open time pickers, confirmation popups or a phone-call prompt, each ending in
 * a presenter call whose result comes back as a toast. Notices registered in initData and removed
 * in onDestroy make the presenter reload a single record, which getServiceListByIdSucceed swaps
 * into its existing row.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.CauseVisitLawCaseServiceAdapter;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.base.ListActivity;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.ServiceFaceToFace;
import com.galrevel.serviceclient.model.ServiceFaceToFaceListCount;
import com.galrevel.serviceclient.module.service.home.ServiceFaceToFaceListContract;
import com.galrevel.serviceclient.module.service.home.ServiceFaceToFaceListPresenter;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.CommonDefinedDialog;
import com.galrevel.serviceclient.view.pop.PopConfirmTooltip;
import com.galrevel.serviceclient.view.pop.PopToLawCase;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServiceCauseVisitLawCaseSearchActivity extends ListActivity<CauseVisitLawCaseServiceAdapter, ServiceFaceToFace.ListBean, ServiceFaceToFaceListPresenter> implements ServiceFaceToFaceListContract.IView, NoticeManager.Notice {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Last submitted search text. It starts empty, so the first load in initData searches with an
     * empty keyword. Swipe refresh reuses it rather than reading the box again, so edits are
     * ignored until the search key is pressed.
     */
    private String keyword = "";


    @Override
    protected CauseVisitLawCaseServiceAdapter onCreateAdapter() {
        return new CauseVisitLawCaseServiceAdapter(list, true);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ServiceCauseVisitLawCaseSearchActivity.class));
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceFaceToFace.ListBean bean = this.adapter.getItem(position);
        // Picks the detail screen by data type. Type 1 passes the service ID and type 2 the
        // resource ID, each with its type, to CauseVisitDetailActivity. Type 3 passes the law-case
        // ID to LawCaseDetailActivity, and any other type does nothing.
        if (bean.getDataType() == 1) {
            //拜访
            CauseVisitDetailActivity.start(this, bean.getServiceId(), 1);
        } else if (bean.getDataType() == 2) {
            //立案
            CauseVisitDetailActivity.start(this, bean.getResourceId(), 2);
        } else if (bean.getDataType() == 3) {
            //案件
            LawCaseDetailActivity.start(this, bean.getCaseLawId());
        }
    }

    @Override
    protected void initData() {
        // These tags must match the ones removed in onDestroy, and onNotice handles each of them.
        NoticeManager.registerNotice(this, "REFRESH_CAUSE", "REFRESH_VISIT", "REFRESH_LAW_CASE");
        swipeRefreshLayout.setColorSchemeResources(Constant.SWIPE_REFRESH_LAYOUT_COLORS);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action, or IME_NULL only when a key event is present, as
                // with an Enter key from a hardware keyboard. It then stores the text as the
                // keyword and reloads. Returning false leaves the editor's default handling in
                // place.
                if (actionId == EditorInfo.IME_NULL ||
                        actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        keyword = etSearch.getText().toString();
                        refreshList();
                    }
                }
                return false;
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every button case below reads the bean at the clicked position.
                ServiceFaceToFace.ListBean bean = (ServiceFaceToFace.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_contact_client:
                        if (StringUtils.isEmpty(bean.getPhone())) {
                            ToastUtils.show("未获取到联系电话，请稍后重试");
                        } else {
                            callPhone(bean.getPhone());
                        }
                        break;
                    case R.id.tv_confirm_cause:
                        showConfirmCauseTimeDialog(bean.getResourceId());
                        break;
                    case R.id.tv_to_law_case:
                        // Type 2 rows send their resource ID and all other types their service ID,
                        // each together with the type.
                        toLawCase(bean.getDataType() == 2 ? bean.getResourceId() : bean.getServiceId(), bean.getDataType());
                        break;
                    case R.id.tv_reset:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("content", "确认重新审核？");
                        PopConfirmTooltip tooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
                        tooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                            @Override
                            public void onEvent(Boolean event) {
                                // Only a confirmed popup triggers the reset; a false result sends
                                // nothing.
                                if (event) {
                                    presenter.causeReset(bean.getResourceId());
                                }
                            }
                        });
                        tooltip.showDialog(ServiceCauseVisitLawCaseSearchActivity.this);
                        break;
                    case R.id.tv_confirm_visit_time:
                        showConfirmVisitTimeDialog(bean.getServiceId());
                        break;
                    case R.id.tv_visit_done:
                        ConfirmVisitDoneActivity.start(ServiceCauseVisitLawCaseSearchActivity.this, bean.getServiceId());
                        break;
                }
            }
        });
        // Initial load with the empty keyword, after all listeners are in place.
        refreshList();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same tags before teardown, so notices no longer reach this destroyed
        // activity.
        NoticeManager.removeNotice(this, "REFRESH_CAUSE", "REFRESH_VISIT", "REFRESH_LAW_CASE");
        super.onDestroy();
    }

    @Override
    public View getEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
    }

    @Override
    protected ServiceFaceToFaceListPresenter createPresenter() {
        return new ServiceFaceToFaceListPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_face_to_face_service_search_list;
    }

    @Override
    protected String setToolbarTitle() {
        return "搜索";
    }


    @Override
    public void getServiceListSuccess(int count, List<ServiceFaceToFace.ListBean> list, int start) {

    }

    private void refreshList() {
        presenter.getSearchList(keyword);
    }


    @Override
    public void showLoading(String message) {
        showLoadingDialog(this, message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
        // Also stops the pull-to-refresh spinner, so it ends along with any loading dialog once
        // the presenter finishes.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void getServiceListByIdSucceed(ServiceFaceToFace.ListBean bean) {
        // Drops null beans and beans whose resource ID is 0, then replaces the matching row in
        // place. contains and indexOf rely on ListBean's equals, so the fetched bean must compare
        // equal to the listed one, or the update is skipped.
        if (bean == null) {
            return;
        }
        if (bean.getResourceId() == 0) {
            return;
        }

        if (!adapter.getData().contains(bean)) {
            return;
        }

        adapter.setData(adapter.getData().indexOf(bean), bean);
    }

    @Override
    public void confirmCauseTimeSucceed(int code, String message) {
        ToastUtils.show(message);
    }

    @Override
    public void causeResetSucceed(int code, String message) {
        ToastUtils.show(message);
    }

    @Override
    public void confirmVisitTimeSucceed(int code, String message) {
        ToastUtils.show(message);
    }

    @Override
    public void getLisCountSucceed(ServiceFaceToFaceListCount count) {

    }

    @Override
    public void getSearchListSucceed(List<ServiceFaceToFace.ListBean> list) {
        // The search result replaces the list whole, and load-more is turned off because this
        // screen never requests further pages.
        adapter.setNewData(list);
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void toLawCaseSucceed(int code, String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onNotice(String tag, Object data) {
        // Maps each tag to the type argument of getServiceListById: cause 2, visit 1, law case 3.
        // The notice data is passed as the last argument. The data must be an Integer: null throws
        // NullPointerException on the cast and any other type throws ClassCastException. Unknown
        // tags are ignored.
        switch (tag) {
            case "REFRESH_CAUSE":
                presenter.getServiceListById(1, 15, 2, null, (int) data);
                break;
            case "REFRESH_VISIT":
                presenter.getServiceListById(1, 15, 1, null, (int) data);
                break;
            case "REFRESH_LAW_CASE":
                presenter.getServiceListById(1, 15, 3, null, (int) data);
                break;
        }
    }


    /**
     * serviceId holds a resource ID for type 2 rows; see the caller.
     */
    private void toLawCase(int serviceId, int type) {
        PopToLawCase popToLawCase = new PopToLawCase();
        popToLawCase.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
            @Override
            public void onEvent(Boolean event) {
                // The popup's answer picks the third argument: true sends 2 and false sends 1.
                if (event) {
                    presenter.toLawCase(serviceId, type, 2);
                } else {
                    presenter.toLawCase(serviceId, type, 1);
                }
            }
        });
        popToLawCase.showDialog(this);
    }

    private void showConfirmCauseTimeDialog(int resourceId) {
        // Hides the soft keyboard first, since the search box may still have it open over the
        // picker.
        KeyboardUtils.hideSoftInput(this);

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The selectable range runs from now to 100 years ahead, with the current time
        // preselected, so earlier times cannot be picked.
        endDate.add(Calendar.YEAR, 100);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats to minute precision, matching the year-to-minute columns set below, so
                // seconds never reach the presenter.
                presenter.confirmCauseTime(resourceId, TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
            }
        });

        timePickerBuilder.setTitleText("上门时间");
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.color_999999));
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.color_fd7b0b));
        timePickerBuilder.setSubCalSize(14);
        timePickerBuilder.setTitleBgColor(Color.WHITE);
        timePickerBuilder.setTitleSize(15);
        timePickerBuilder.setContentTextSize(17);
        timePickerBuilder.setRangDate(startDate, endDate);
        timePickerBuilder.setDate(selectedDate);
        timePickerBuilder.setTitleColor(Color.parseColor("#4a4a4a"));
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});//分别对应年月日时分秒
        TimePickerView pickerView = timePickerBuilder.build();
        pickerView.show();
    }

    /**
     * Builds the same picker as showConfirmCauseTimeDialog, but the chosen time goes to
     * confirmVisitTime with the service ID.
     */
    private void showConfirmVisitTimeDialog(int serviceId) {
        KeyboardUtils.hideSoftInput(this);

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 100);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                presenter.confirmVisitTime(serviceId, TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
            }
        });

        timePickerBuilder.setTitleText("上门时间");
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.color_999999));
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.color_fd7b0b));
        timePickerBuilder.setSubCalSize(14);
        timePickerBuilder.setTitleBgColor(Color.WHITE);
        timePickerBuilder.setTitleSize(15);
        timePickerBuilder.setContentTextSize(17);
        timePickerBuilder.setRangDate(startDate, endDate);
        timePickerBuilder.setDate(selectedDate);
        timePickerBuilder.setTitleColor(Color.parseColor("#4a4a4a"));
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});//分别对应年月日时分秒
        TimePickerView pickerView = timePickerBuilder.build();
        pickerView.show();
    }

    private void callPhone(String phone) {
        CommonDefinedDialog definedDialog = new CommonDefinedDialog(this, "提示", "是否拨打电话？");
        // The prompt's negative listener carries the dial action.
        definedDialog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
            @Override
            public void OnClick() {
                if (ActivityCompat.checkSelfPermission(ServiceCauseVisitLawCaseSearchActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without CALL_PHONE, it requests the permission through a rationale that
                    // proceeds at once, shows a toast and returns. The call is not placed after
                    // the grant, so the user must tap again.
                    AndPermission.with(ServiceCauseVisitLawCaseSearchActivity.this).runtime().permission(Manifest.permission.CALL_PHONE).rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                            executor.execute();
                        }
                    }).start();
                    com.blankj.utilcode.util.ToastUtils.showShort("正在获取拨打电话权限。。。");
                    return;
                }
                // Dials directly, which needs the CALL_PHONE permission checked above.
                PhoneUtils.call(phone);
            }
        });
        definedDialog.show();
    }
}
