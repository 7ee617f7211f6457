/*
 * Shows a paged list of services for one order and lets the user narrow it with three pop-up
 * filters pinned to the top of the screen: service type, service state and creation-time order.
 * The choices live in the type, state and orderBy fields as strings, each starting at "0". Every
 * change to them, and every successful edit returned from a detail screen, reloads page 1 through
 * ServiceListPresenter. The presenter answers through getServiceListSuccess and
 * getServiceTypeListSuccess; the second stores the type-and-state catalogue that both chip dialogs
 * are built from. Each filter checkbox stays in step with its dialog: checking opens it and
 * dismissing it unchecks the box.
 */
package com.galrevel.serviceclient.module.service.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ServiceAdapter;
import com.galrevel.serviceclient.base.ListActivity;
import com.galrevel.serviceclient.model.Service;
import com.galrevel.serviceclient.model.ServiceListInitInfo;
import com.galrevel.serviceclient.model.ServiceListInitInfoServiceType;
import com.galrevel.serviceclient.model.ServiceState;
import com.galrevel.serviceclient.module.service.detail.ServiceAdviceDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceComplaintDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceContractCheckDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceContractDraftDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceFaceToFaceDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceLaywerLetterDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceMoneyPressDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceOtherDetailActivity;
import com.galrevel.serviceclient.utils.DensityUtil;
import com.galrevel.serviceclient.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ServiceListActivity extends ListActivity<ServiceAdapter, Service, ServiceListPresenter> implements ServiceListContract.IServiceListView {

    private static final String TAG = ServiceListActivity.class.getSimpleName();
    /**
     * Request code handed to every detail screen opened from a row; onActivityResult matches it to
     * know that a returned edit needs a reload.
     */
    private static final int REQUEST_CODE_SERVICE_EDIT = 0x65;

    @BindView(R.id.cb_type)
    CheckBox cb_type;
    @BindView(R.id.cb_state)
    CheckBox cb_state;
    @BindView(R.id.cb_time)
    CheckBox cb_time;

    /**
     * Type catalogue from the presenter, null until getServiceTypeListSuccess runs; until then the
     * type dialog stays empty and the state dialog has no chips.
     */
    private ServiceListInitInfo info;
    /**
     * Chip currently highlighted in the type dialog, kept so a click can reset its colours before
     * highlighting the new one.
     */
    private TextView tvServiceType;
    /**
     * Chip currently highlighted in the state dialog; it is dropped when the type changes, because
     * the state chips belong to the old type.
     */
    private TextView tvServiceState;

    /**
     * Rebuilt on each opening; kept so the checkbox listeners and chip clicks can dismiss
     * whichever instance is showing.
     */
    private DialogPlus dialogServiceType;
    private DialogPlus dialogServiceState;
    private DialogPlus dialogTimeSort;

    /**
     * Extras read in initView: orderId scopes each list request and tid scopes the type catalogue
     * request.
     */
    private String orderId;
    private String tid;
    /**
     * Filter values sent to the server as strings. orderBy "0" is shown as the descending option
     * and "1" as the ascending one in freshTimeUI, while type and state hold the chosen catalogue
     * keys.
     */
    private String orderBy = "0";
    private String type = "0";
    private String state = "0";

    /**
     * Content views are inflated once in initData and reused by every dialog instance, so chips
     * are rebuilt into the same FlowLayout on each opening.
     */
    private View rootViewServiceState, rootViewServiceType, rootViewTimeSort;
    private ViewHolder holderServiceState, holderServiceType, holderTimeSort;

    /**
     * Extras are stored under "ORDER_ID" and "TID", the same keys initView reads back.
     */
    public static void start(Context context, String orderId, String tid) {
        Intent intent = new Intent(context, ServiceListActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("TID", tid);

        context.startActivity(intent);
    }

    @Override
    protected ServiceAdapter onCreateAdapter() {
        return new ServiceAdapter(list);
    }

    @Override
    protected void onLoad() {
        // empty
    }

    @Override
    protected ServiceListPresenter createPresenter() {
        return new ServiceListPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_service_list;
    }

    @Override
    protected String setToolbarTitle() {
        return "服务记录";
    }

    @Override
    protected void initView() {
        super.initView();

        orderId = getIntent().getStringExtra("ORDER_ID");
        tid = getIntent().getStringExtra("TID");

        // Checking a filter box opens its dialog and unchecking dismisses it; each dialog's
        // dismiss listener unchecks its box, so closing the dialog in any way also resets the box.
        cb_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showServiceTypeDialog();
                } else {
                    if (dialogServiceType != null)
                        dialogServiceType.dismiss();
                }
            }
        });
        cb_state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showServiceStateDialog();
                } else {
                    if (dialogServiceState != null)
                        dialogServiceState.dismiss();
                }
            }
        });
        cb_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showCreateTimeDialog();
                } else {
                    if (dialogTimeSort != null)
                        dialogTimeSort.dismiss();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The two chip dialogs share one layout resource but get separate inflated copies, because
        // each copy's FlowLayout is filled with different chips.
        rootViewServiceType = LayoutInflater.from(this).inflate(R.layout.layout_dialog_flowlayout_select, null);
        holderServiceType = new ViewHolder(rootViewServiceType);

        rootViewServiceState = LayoutInflater.from(this).inflate(R.layout.layout_dialog_flowlayout_select, null);
        holderServiceState = new ViewHolder(rootViewServiceState);

        rootViewTimeSort = LayoutInflater.from(this).inflate(R.layout.layout_dialog_time_sort, null);
        holderTimeSort = new ViewHolder(rootViewTimeSort);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Service service = list.get(position);

        // Routes by service type code to the matching detail screen, passing the id as a string
        // along with the edit request code; codes without a case, such as 2, 7 or 10, open
        // nothing.
        switch (service.getServiceType()) {
            case 1:
                ServiceAdviceDetailActivity.start(this, service.getServiceId().toString(), REQUEST_CODE_SERVICE_EDIT);
                break;
            case 3:
                ServiceContractDraftDetailActivity.start(this, service.getServiceId().toString(), REQUEST_CODE_SERVICE_EDIT);
                break;
            case 4:
                ServiceLaywerLetterDetailActivity.start(this, service.getServiceId().toString(), REQUEST_CODE_SERVICE_EDIT);
                break;
            case 5:
                ServiceContractCheckDetailActivity.start(this, service.getServiceId().toString(), REQUEST_CODE_SERVICE_EDIT);
                break;
            case 6:
                ServiceFaceToFaceDetailActivity.start(this, service.getServiceId().toString(), REQUEST_CODE_SERVICE_EDIT);
                break;
            case 8:
                ServiceComplaintDetailActivity.start(this, service.getServiceId().toString(), REQUEST_CODE_SERVICE_EDIT);
                break;
            case 9:
                ServiceMoneyPressDetailActivity.start(this, service.getServiceId().toString(), REQUEST_CODE_SERVICE_EDIT);
                break;
            case 11:
                ServiceOtherDetailActivity.start(this, service.getServiceId().toString(), REQUEST_CODE_SERVICE_EDIT);
                break;
            default:

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests page 1 with the default filters and, separately, the type catalogue; the list
        // request sends orderId as read in initView, so initView must already have run by this
        // point.
        onLoad(1);
        presenter.getServiceTypeList(tid);
    }

    @Override
    public void onLoad(Integer page) {
        // Page size is fixed at 15, and every filter field is read at call time, so whatever the
        // dialogs last stored is what gets sent.
        presenter.getServiceList(page, 15, type, state, orderId, orderBy);
    }

    @Override
    public void getServiceListSuccess(int page, List<Service> list) {
        onLoadSuccess(page, list);
    }

    @Override
    public void getServiceTypeListSuccess(ServiceListInitInfo info) {
        this.info = info;
        // Inserts a key-0 entry at the front of each type's state list, so every state dialog
        // offers the default "0" state as a chip. The lists are changed in place, so delivering
        // the same object a second time would add a second such entry.
        for (ServiceListInitInfoServiceType type : info.getList())
        {
            ServiceState state = new ServiceState();
            state.setKey(0);
            state.setValue("全部");
            type.getList().add(0, state);
        }
    }

    private void showServiceTypeDialog() {
        addServiceTypeItem();
        // A new dialog is built on each opening over the shared holder, pinned to the top with an
        // 88dp top margin.
        dialogServiceType = DialogPlus.newDialog(this)
                .setContentHolder(holderServiceType)
                .setGravity(Gravity.TOP)
                .setMargin(0, DensityUtil.dip2px(this, 88), 0, 0)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        cb_type.setChecked(false);
                    }
                })
                .create();

        dialogServiceType.show();
    }

    private void showServiceStateDialog() {
        List<ServiceState> list = new ArrayList<>();
        // Takes the state list of the type whose key string equals the current type; if none
        // matches, or info is still null, the dialog opens with no chips.
        for (int i = 0; info != null && i < info.getList().size(); i++) {
            if (info.getList().get(i).getServiceType().toString().equals(type)) {
                list = info.getList().get(i).getList();
                break;
            }
        }
        addServiceStateItem(list);

        dialogServiceState = DialogPlus.newDialog(this)
                .setContentHolder(holderServiceState)
                .setGravity(Gravity.TOP)
                .setMargin(0, DensityUtil.dip2px(this, 88), 0, 0)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        cb_state.setChecked(false);
                    }
                })
                .create();

        dialogServiceState.show();
    }

    private void showCreateTimeDialog()
    {
        freshTimeUI();
        dialogTimeSort = DialogPlus.newDialog(this)
                .setContentHolder(holderTimeSort)
                .setGravity(Gravity.TOP)
                .setMargin(0, DensityUtil.dip2px(this, 88), 0, 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Only the two sort views change orderBy; a click anywhere else keeps the
                        // current value but still repaints, reloads page 1 and closes the dialog.
                        switch (view.getId())
                        {
                            case R.id.tv_time_sort_asc:
                                orderBy = "1";
                                break;
                            case R.id.tv_time_sort_desc:
                                orderBy = "0";
                                break;
                            default:
                                break;
                        }

                        freshTimeUI();
                        onLoad(1);
                        dialogTimeSort.dismiss();
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        cb_time.setChecked(false);
                    }
                })
                .create();

        dialogTimeSort.show();
    }

    /**
     * Repaints the two sort options so the one matching orderBy looks selected; any value other
     * than "0" or "1" leaves their colours as they were.
     */
    private void freshTimeUI()
    {
        TextView tvDesc = (TextView) holderTimeSort.getInflatedView().findViewById(R.id.tv_time_sort_desc);
        TextView tvAsc = (TextView) holderTimeSort.getInflatedView().findViewById(R.id.tv_time_sort_asc);

        if (orderBy.equals("0")) {
            tvDesc.setTextColor(getResources().getColor(R.color.colorWhite));
            tvDesc.setBackgroundResource(R.color.colorAccent);

            tvAsc.setTextColor(getResources().getColor(R.color.color_text_dark));
            tvAsc.setBackgroundResource(R.drawable.shape_rec_ffffff_e7e7e7_1_r0);
        }
        else if (orderBy.equals("1"))
        {
            tvDesc.setTextColor(getResources().getColor(R.color.color_text_dark));
            tvDesc.setBackgroundResource(R.drawable.shape_rec_ffffff_e7e7e7_1_r0);

            tvAsc.setTextColor(getResources().getColor(R.color.colorWhite));
            tvAsc.setBackgroundResource(R.color.colorAccent);
        }
    }

    private void addServiceTypeItem() {
        FlowLayout flow = (FlowLayout) rootViewServiceType.findViewById(R.id.fl);
        // Removes the chips from the previous opening before rebuilding, so highlights and
        // listeners always reflect the current fields.
        flow.removeAllViews();

        flow.SetMarginHorizontal(20);
        flow.SetMarginVertical(10);
        if (info == null)
            return;
        for (final ServiceListInitInfoServiceType type : info.getList()) {
            final TextView tv = new TextView(this);
            tv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(this, 33)));
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            tv.setMinWidth(DensityUtil.dip2px(this, 70));
            // The chip whose key string equals the current type is highlighted and remembered; for
            // example, type "3" highlights the chip for service type 3.
            if (type.getServiceType().toString().equals(this.type)) {
                tvServiceType = tv;
                tv.setTextColor(getResources().getColor(R.color.colorWhite));
                tv.setBackgroundResource(R.color.colorAccent);
            } else {
                tv.setTextColor(getResources().getColor(R.color.color_text_dark));
                tv.setBackgroundResource(R.drawable.shape_rec_ffffff_e7e7e7_1_r0);
            }
            tv.setText(type.getServiceTypeName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvServiceType != null) {
                        tvServiceType.setTextColor(getResources().getColor(R.color.color_text_dark));
                        tvServiceType.setBackgroundResource(R.drawable.shape_rec_ffffff_e7e7e7_1_r0);
                    }

                    // A new type resets state to "0", because the previous state key may not exist
                    // in the new type's list; dropping the old chip reference stops a later click
                    // from repainting a chip of the old list.
                    state = "0";
                    if (tvServiceState != null)
                        tvServiceState = null;

                    tv.setTextColor(getResources().getColor(R.color.colorWhite));
                    tv.setBackgroundResource(R.color.colorAccent);
                    ServiceListActivity.this.type = type.getServiceType().toString();

                    // The reload is issued before dismissing; the dismiss then unchecks cb_type
                    // through the dismiss listener.
                    onLoad(1);

                    if (dialogServiceType != null)
                        dialogServiceType.dismiss();
                }
            });

            flow.addView(tv);
        }
    }

    private void addServiceStateItem(List<ServiceState> list) {
        FlowLayout flow = (FlowLayout) rootViewServiceState.findViewById(R.id.fl);
        flow.removeAllViews();

        flow.SetMarginHorizontal(20);
        flow.SetMarginVertical(10);
        // Builds chips in the same way as the type dialog, keyed on state; a chip is highlighted
        // only if its key string equals the current state.
        for (final ServiceState state : list) {
            final TextView tv = new TextView(this);
            tv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(this, 33)));
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            tv.setMinWidth(DensityUtil.dip2px(this, 70));
            if (state.getKey().toString().equals(this.state)) {
                tvServiceState = tv;
                tv.setTextColor(getResources().getColor(R.color.colorWhite));
                tv.setBackgroundResource(R.color.colorAccent);
            } else {
                tv.setTextColor(getResources().getColor(R.color.color_text_dark));
                tv.setBackgroundResource(R.drawable.shape_rec_ffffff_e7e7e7_1_r0);
            }
            tv.setText(state.getValue());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvServiceState != null) {
                        tvServiceState.setTextColor(getResources().getColor(R.color.color_text_dark));
                        tvServiceState.setBackgroundResource(R.drawable.shape_rec_ffffff_e7e7e7_1_r0);
                    }

                    tv.setTextColor(getResources().getColor(R.color.colorWhite));
                    tv.setBackgroundResource(R.color.colorAccent);
                    // Choosing a state leaves type unchanged, and here the dialog is dismissed
                    // before page 1 is reloaded.
                    ServiceListActivity.this.state = state.getKey().toString();

                    if (dialogServiceState != null)
                        dialogServiceState.dismiss();

                    onLoad(1);
                }
            });

            flow.addView(tv);
        }
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(this, message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled edits leave the list as it is; only an OK result for the edit request code
        // reloads from page 1.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_CODE_SERVICE_EDIT: { //服务编辑
                onLoad(1);

                break;
            }
        }
    }
}
