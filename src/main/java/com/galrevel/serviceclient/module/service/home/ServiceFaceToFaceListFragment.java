/*
 * Shows a paged list of service items in three categories, each split by status tabs, and sends
 * each row's buttons to dialogs, detail screens or presenter calls. The field type picks the
 * category (2, 1 and 3 for the first, second and third top tab) and status picks the lower tab;
 * every page request in onLoad sends both with a page size of 15. The presenter answers through
 * the IView callbacks: pages arrive in getServiceListSuccess and tab counts in getLisCountSucceed.
 * Notices registered in onCreateView trigger a single-item fetch, and getServiceListByIdSucceed
 * then replaces or drops that row in place. Switching a top tab always resets status to 1 through
 * initStatus, which also reloads page 1.
 */
package com.galrevel.serviceclient.module.service.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.ServiceFaceToFace;
import com.galrevel.serviceclient.model.ServiceFaceToFaceListCount;
import com.galrevel.serviceclient.module.cause_visit_law_case_service.CauseVisitDetailActivity;
import com.galrevel.serviceclient.module.cause_visit_law_case_service.ConfirmVisitDoneActivity;
import com.galrevel.serviceclient.module.cause_visit_law_case_service.LawCaseDetailActivity;
import com.galrevel.serviceclient.module.cause_visit_law_case_service.ServiceCauseVisitLawCaseSearchActivity;
import com.galrevel.serviceclient.module.common.MapActivity_2;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.CommonDefinedDialog;
import com.galrevel.serviceclient.view.custom_time_picker.CustomTimePickerBuilder;
import com.galrevel.serviceclient.view.pop.PopConfirmTooltip;
import com.galrevel.serviceclient.view.pop.PopToLawCase;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServiceFaceToFaceListFragment extends ListFragment<CauseVisitLawCaseServiceAdapter, ServiceFaceToFace.ListBean, ServiceFaceToFaceListPresenter>
        implements ServiceFaceToFaceListContract.IView, NoticeManager.Notice {
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.rl_5)
    RelativeLayout rl5;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.vg_search)
    ViewGroup vg_search;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Category sent with every request: 2 for the first top tab, 1 for the second, 3 for the
     * third. It starts at 2 because initData marks rl1 selected.
     */
    private int type = 2;
    /**
     * Lower-tab filter: 1, 2 or 3 for rl4, rl5 and rl6. Only type 1 shows rl6, so 3 is reachable
     * only there.
     */
    private int status = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_face_to_face;
    }

    @Override
    protected CauseVisitLawCaseServiceAdapter onCreateAdapter() {
        return new CauseVisitLawCaseServiceAdapter(list);
    }

    @Override
    protected ServiceFaceToFaceListPresenter createPresenter() {
        return new ServiceFaceToFaceListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same three keys are removed in onDestroyView, so notices reach this fragment only
        // while its bound views exist.
        NoticeManager.registerNotice(this, "REFRESH_CAUSE", "REFRESH_VISIT", "REFRESH_LAW_CASE");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        NoticeManager.removeNotice(this, "REFRESH_CAUSE", "REFRESH_VISIT", "REFRESH_LAW_CASE");
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        // A pull to refresh reloads page 1 and the top-tab counts; hideLoading stops the spinner
        // once the presenter finishes.
        swipeRefreshLayout.setColorSchemeResources(Constant.SWIPE_REFRESH_LAYOUT_COLORS);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onLoad(1);
                presenter.getListCount();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's bean is taken by position, and the lambdas below keep it so the dialog
                // callback acts on the same row.
                ServiceFaceToFace.ListBean bean = (ServiceFaceToFace.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_confirm_cause:
                        // Confirming a source time is keyed by resourceId, while the visit buttons
                        // further down use serviceId.
                        showConfirmCauseTimeDialog(bean.getResourceId());
                        break;
                    case R.id.tv_visit_done:
                        ConfirmVisitDoneActivity.start(getActivity(), bean.getServiceId());
                        break;
                    case R.id.tv_reset:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("content", "确认重新审核？");
                        // The reset request is sent only if the confirm popup reports true; false
                        // or dismissal sends nothing.
                        PopConfirmTooltip popConfirmTooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
                        popConfirmTooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                            @Override
                            public void onEvent(Boolean isSubmit) {
                                if (isSubmit) {
                                    presenter.causeReset(bean.getResourceId());
                                }
                            }
                        });
                        popConfirmTooltip.showDialog(getActivity());
                        break;
                    case R.id.tv_to_law_case:
                        // The id sent depends on dataType: a row with dataType 2 sends its
                        // resourceId, any other row sends its serviceId. For example dataType 1
                        // with serviceId 40 sends 40, together with the dataType itself.
                        toLawCase(bean.getDataType() == 2 ? bean.getResourceId() : bean.getServiceId(), bean.getDataType());
                        break;
                    case R.id.tv_contact_client:
                        // An empty phone only shows a toast; the call dialog appears only when a
                        // number exists.
                        if (StringUtils.isEmpty(bean.getPhone())) {
                            ToastUtils.show("未获取到联系电话，请稍后重试");
                        } else {
                            callPhone(bean.getPhone());
                        }
                        break;
                    case R.id.tv_location:
                        // A zero latitude or longitude counts as missing coordinates, so a row
                        // with lat 0 and a real address still gets the toast and no map.
                        if (StringUtils.isEmpty(bean.getAddress()) || bean.getLat() == 0 || bean.getLng() == 0) {
                            ToastUtils.show("经纬度信息有误，请自行搜索导航");
                        } else {
                            MapActivity_2.start(getActivity(), bean.getLat(), bean.getLng(), bean.getAddress());
                        }
                        break;
                    case R.id.tv_complete_info:
                        LawCaseDetailActivity.start(getActivity(), bean.getCaseLawId());
                        break;
                    case R.id.tv_confirm_visit_time:
                        showConfirmVisitTimeDialog(bean.getServiceId());
                        break;
                }
            }
        });

        // The initial selection matches the default type of 2, so the first top tab starts
        // highlighted in bold.
        rl1.setSelected(true);
        text1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // initStatus sets the lower-tab labels for type 2, selects the first lower tab and loads
        // page 1. getListCount then fills the counts on the three top tabs.
        initStatus();

        presenter.getListCount();
        onLoad(1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceFaceToFace.ListBean listBean = (ServiceFaceToFace.ListBean) adapter.getItem(position);
        // dataType decides the detail screen: 1 opens the detail by serviceId in mode 1, 2 opens
        // it by resourceId in mode 2, and 3 opens the case detail by caseLawId. Any other value
        // does nothing.
        if (listBean.getDataType() == 1) {
            CauseVisitDetailActivity.start(getActivity(), listBean.getServiceId(), 1);
        } else if (listBean.getDataType() == 2) {
            CauseVisitDetailActivity.start(getActivity(), listBean.getResourceId(), 2);
        } else if (listBean.getDataType() == 3) {
            LawCaseDetailActivity.start(getActivity(), listBean.getCaseLawId());
        }
    }

    @Override
    public void onLoad(Integer page) {
        // The page size of 15 matches the size that onNotice passes to getServiceListById.
        presenter.getServiceList(page, 15, type, status);
    }

    @Override
    public void getServiceListSuccess(int page, List<ServiceFaceToFace.ListBean> listBeans, int totalRows) {
        // The inherited onLoadSuccess handles the rows; the count label below changes only for
        // page 1 of the first lower tab.
        onLoadSuccess(page, listBeans);
        if (page == 1) {
            if (status == 1) {
                // With totalRows 7 the first lower tab shows its label plus "(7)"; with 0 it shows
                // the bare label. The other lower tabs never get a count here.
                text4.setText(totalRows == 0 ? "进行中" : String.format("进行中(%d)", totalRows));
            }
        }
    }

    @Override
    public void getServiceListByIdSucceed(ServiceFaceToFace.ListBean listBean) {
        // Each branch below first requires the row's key id for its category to be nonzero and the
        // row to be on screen. contains and indexOf compare with the bean's equals, so a fetched
        // bean matches a listed row only as that equality decides.
        if (listBean == null) {
            return;
        }
        if (type == 2) {
            if (listBean.getResourceId() == 0) {
                //不明的数据 不处理
                return;
            }
            if (!adapter.getData().contains(listBean)) {
                //进度列表 不包含此条数据 不处理
                return;
            }
            // For type 2, the first lower tab keeps item statuses 4, 5 and 6, and the second keeps
            // 99. Any other status removes the row. For example, a row on the first tab that comes
            // back with status 99 is removed, because it now belongs to the second tab.
            if (status == 1) {
                if (listBean.getStatus() == 4 || listBean.getStatus() == 5 || listBean.getStatus() == 6) {
                    adapter.setData(adapter.getData().indexOf(listBean), listBean);
                } else {
                    adapter.remove(adapter.getData().indexOf(listBean));
                }
            } else if (status == 2) {
                if (listBean.getStatus() == 99) {
                    adapter.setData(adapter.getData().indexOf(listBean), listBean);
                } else {
                    adapter.remove(adapter.getData().indexOf(listBean));
                }
            }
        } else if (type == 1) {
            // For type 1, rows are keyed by serviceId. Lower tab 1 keeps statuses 2 and 7, tab 2
            // keeps 4 and tab 3 keeps 3; any other status drops the row.
            if (listBean.getServiceId() == 0) {
                return;
            }
            if (!adapter.getData().contains(listBean)) {
                return;
            }
            if (status == 1) {
                if (listBean.getStatus() == 2 || listBean.getStatus() == 7) {
                    adapter.setData(adapter.getData().indexOf(listBean), listBean);
                } else {
                    adapter.remove(adapter.getData().indexOf(listBean));
                }
            } else if (status == 2) {
                if (listBean.getStatus() == 4) {
                    adapter.setData(adapter.getData().indexOf(listBean), listBean);
                } else {
                    adapter.remove(adapter.getData().indexOf(listBean));
                }
            } else if (status == 3) {
                if (listBean.getStatus() == 3) {
                    adapter.setData(adapter.getData().indexOf(listBean), listBean);
                } else {
                    adapter.remove(adapter.getData().indexOf(listBean));
                }
            }
        } else if (type == 3) {
            // For type 3, rows are keyed by caseLawId. Lower tab 1 keeps statuses 2 and 3, tab 2
            // keeps 5, and anything else is removed.
            if (listBean.getCaseLawId() == 0) {
                return;
            }
            if (!adapter.getData().contains(listBean)) {
                return;
            }
            if (status == 1) {
                if (listBean.getStatus() == 2 || listBean.getStatus() == 3) {
                    adapter.setData(adapter.getData().indexOf(listBean), listBean);
                } else {
                    adapter.remove(adapter.getData().indexOf(listBean));
                }
            } else if (status == 2) {
                if (listBean.getStatus() == 5) {
                    adapter.setData(adapter.getData().indexOf(listBean), listBean);
                } else {
                    adapter.remove(adapter.getData().indexOf(listBean));
                }
            }
        }
    }

    @Override
    public void getSearchListSucceed(List<ServiceFaceToFace.ListBean> listBeans) {

    }

    @Override
    public void confirmCauseTimeSucceed(int requestCode, String msg) {
        // Only a toast is shown; the row itself is updated later when a notice triggers a by-id
        // fetch.
        ToastUtils.show(msg);
    }

    @Override
    public void causeResetSucceed(int requestCode, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void confirmVisitTimeSucceed(int requestCode, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void getLisCountSucceed(ServiceFaceToFaceListCount listCount) {
        // Each top-tab label shows its bare text when its count is zero; otherwise the count is
        // appended in parentheses, for example 3 gives "(3)".
        if (listCount.getCaseResourceCount() == 0) {
            text1.setText("我的案源");
        } else {
            text1.setText(String.format("我的案源(%d)", listCount.getCaseResourceCount()));
        }
        if (listCount.getDoorServiceCount() == 0) {
            text2.setText("我的上门");
        } else {
            text2.setText(String.format("我的上门(%d)", listCount.getDoorServiceCount()));
        }
        if (listCount.getCaseLawCount() == 0) {
            text3.setText("我的案件");
        } else {
            text3.setText(String.format("我的案件(%d)", listCount.getCaseLawCount()));
        }
    }

    @Override
    public void toLawCaseSucceed(int caseLawId, String msg) {
        ToastUtils.show(msg);
    }


    @Override
    public void showLoading(String message) {
        showLoadingDialog(getActivity(), message);
    }

    @Override
    public void hideLoading() {
        // Besides the dialog, this clears a running pull-to-refresh spinner, so each presenter
        // request that ends with hideLoading also ends a refresh.
        hideLoadingDialog();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * The top tabs rl1 to rl3 set type, the lower tabs rl4 to rl6 set status, and vg_search only
     * opens the search screen.
     */
    @OnClick({R.id.vg_search, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.rl_6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vg_search:
                ServiceCauseVisitLawCaseSearchActivity.start(getActivity());
                break;
            case R.id.rl_1:
                // Tapping the top tab that is already selected skips the highlight change, but
                // initStatus still runs, so status goes back to 1 and page 1 reloads.
                if (!rl1.isSelected()) {
                    type = 2;
                    rl1.setSelected(true);
                    rl2.setSelected(false);
                    rl3.setSelected(false);
                    text1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    text2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    text3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                initStatus();
                break;
            case R.id.rl_2:
                if (!rl2.isSelected()) {
                    type = 1;
                    rl1.setSelected(false);
                    rl2.setSelected(true);
                    rl3.setSelected(false);
                    text1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    text2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    text3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                initStatus();
                break;
            case R.id.rl_3:
                if (!rl3.isSelected()) {
                    type = 3;
                    rl1.setSelected(false);
                    rl2.setSelected(false);
                    rl3.setSelected(true);
                    text1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    text2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    text3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                initStatus();
                break;
            case R.id.rl_4:
                // A lower tab reloads only when it changes; tapping the selected lower tab does
                // nothing.
                if (!rl4.isSelected()) {
                    status = 1;
                    rl4.setSelected(true);
                    rl5.setSelected(false);
                    rl6.setSelected(false);
                    text4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    text5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    text6.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    onLoad(1);
                }
                break;
            case R.id.rl_5:
                if (!rl5.isSelected()) {
                    status = 2;
                    rl4.setSelected(false);
                    rl5.setSelected(true);
                    rl6.setSelected(false);
                    text4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    text5.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    text6.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    onLoad(1);
                }
                break;
            case R.id.rl_6:
                if (!rl6.isSelected()) {
                    status = 3;
                    rl4.setSelected(false);
                    rl5.setSelected(false);
                    rl6.setSelected(true);
                    text4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    text5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    text6.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    onLoad(1);
                }
                break;
        }
    }

    /**
     * The label set depends on type. rl6 is visible only for type 1, so text6 is set only then.
     * After the labels, it always selects the first lower tab and loads page 1, whatever status
     * was before.
     */
    private void initStatus() {
        //title
        if (type == 2) {
            text4.setText("进行中");
            text5.setText("已关闭");
            rl6.setVisibility(View.GONE);

        } else if (type == 1) {
            text4.setText("进行中");
            text5.setText("完成上门");
            text6.setText("取消上门");
            rl6.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            text4.setText("进行中");
            text5.setText("已结案");
            rl6.setVisibility(View.GONE);
        }
        //选择
        status = 1;
        // status is set to 1 just above, so this selection and bold typeface keep the lower tabs
        // matching the filter that onLoad(1) sends.
        rl4.setSelected(true);
        rl5.setSelected(false);
        rl6.setSelected(false);
        text4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        text5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        text6.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        onLoad(1);
    }


    /**
     * The third argument to presenter.toLawCase is 2 when the popup reports true and 1 when it
     * reports false, so both answers send a request.
     */
    private void toLawCase(final int serviceId, final int dataType) {
        PopToLawCase popToLawCase = new PopToLawCase();
        popToLawCase.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
            @Override
            public void onEvent(Boolean isConfirm) {
                if (isConfirm) {
                    presenter.toLawCase(serviceId, dataType, 2);
                } else {
                    presenter.toLawCase(serviceId, dataType, 1);
                }
            }
        });
        popToLawCase.showDialog(getActivity());
    }


    private void showConfirmCauseTimeDialog(final int resourceId) {
        // The soft keyboard is hidden before the picker opens.
        KeyboardUtils.hideSoftInput(getActivity());

        // The picker opens at the current time and allows dates from now up to 100 years ahead, so
        // past times cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 100);


        CustomTimePickerBuilder pvBuilder = new CustomTimePickerBuilder(getActivity(), new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted to the minute, matching the five enabled picker
                // columns; seconds are left out.
                presenter.confirmCauseTime(resourceId, TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
            }
        });

        // The flag array in setType enables year, month, day, hour and minute but not seconds, in
        // the pickerview column order.
        pvBuilder.setTitleText("确认案源时间")//标题文字
                .setCancelColor(getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))//确定按钮文字颜色
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleSize(15)//标题文字大小
                .setContentTextSize(17)//滚轮文字大小
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setTitleColor(Color.parseColor("#4a4a4a"))//标题文字颜色
                .setType(new boolean[]{true, true, true, true, true, false})
                .build()
                .show();
    }

    /**
     * This works like the source-time dialog, but it builds the library TimePickerBuilder and
     * sends the serviceId to confirmVisitTime.
     */
    private void showConfirmVisitTimeDialog(final int serviceId) {

        KeyboardUtils.hideSoftInput(getActivity());

        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 100);


        TimePickerBuilder pvBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                presenter.confirmVisitTime(serviceId, TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
            }
        });

        pvBuilder.setTitleText("上门时间")//标题文字
                .setCancelColor(getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))//确定按钮文字颜色
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleSize(15)//标题文字大小
                .setContentTextSize(17)//滚轮文字大小
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setTitleColor(Color.parseColor("#4a4a4a"))//标题文字颜色
                .setType(new boolean[]{true, true, true, true, true, false})
                .build()
                .show();
    }

    @Override
    public void onNotice(String key, Object value) {
        // Each key acts only when its category is the one on screen: REFRESH_CAUSE for type 2,
        // REFRESH_VISIT for type 1 and REFRESH_LAW_CASE for type 3. Other notices are ignored.
        switch (key) {
            case "REFRESH_CAUSE":
                if (type == 2) {
                    // The notice value must be an Integer id, because the cast to int unboxes it.
                    // A null or other type throws.
                    int caseResourceId = (int) value;
                    // The status argument is null, so the fetch does not filter by the lower tab.
                    // getServiceListByIdSucceed then decides whether the row stays. The counts are
                    // also refreshed because the item may have changed tab.
                    presenter.getServiceListById(1, 15, type, null, caseResourceId);
                    presenter.getListCount();
                }
                break;
            case "REFRESH_VISIT":
                if (type == 1) {
                    int serviceId = (int) value;
                    presenter.getServiceListById(1, 15, type, null, serviceId);
                    presenter.getListCount();
                }
                break;

            case "REFRESH_LAW_CASE":
                if (type == 3) {
                    int caseLawId = (int) value;
                    presenter.getServiceListById(1, 15, type, null, caseLawId);
                    presenter.getListCount();
                }
                break;
        }
    }

    /**
     * 确认后拨打电话，未授权时先申请拨打电话权限
     *
     * @param phone
     */
    private void callPhone(String phone) {
        // The prompt shows the number. The listener registered with setNegativeListener runs the
        // permission check and the call.
        CommonDefinedDialog dialog = new CommonDefinedDialog(getActivity(), "提示", "是否拨打电话" + phone + "？");
        dialog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
            @Override
            public void OnClick() {
                // Without CALL_PHONE granted, it asks for the permission, and the rationale
                // continues at once. It shows a toast instead of calling. The call goes through
                // PhoneUtils only when the permission is already held.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    AndPermission.with(getActivity()).runtime().permission(Manifest.permission.CALL_PHONE).rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                            executor.execute();
                        }
                    }).start();
                    com.blankj.utilcode.util.ToastUtils.showShort("正在获取拨打电话权限。。。");
                } else {
                    PhoneUtils.call(phone);
                }
            }
        });
        dialog.show();
    }
}
