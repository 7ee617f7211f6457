/*
 * Shows the detail of one service record, either a case-source or a home-visit service depending
 * on the type passed in, and lets the user act on it. initData reads the id and type from the
 * launching intent and asks the presenter for the detail. getServiceDetailSuccess fills the
 * section lists and text blocks, then initButton picks which action buttons to show from the type
 * and the record's status. Button taps open confirmation dialogs, time pickers or other
 * activities, and each confirmed choice goes back through the presenter. "REFRESH_CAUSE" and
 * "REFRESH_VISIT" notices reload the same detail while the screen is alive.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.CauseVisitLawCaseServiceDetailFileChildAdapter;
import com.galrevel.serviceclient.adapter.CauseVisitLawCaseServiceDetailInfoAdapter;
import com.galrevel.serviceclient.adapter.CauseVisitLawCaseServiceDetailTrackAdapter;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.ServiceFaceToFaceDetail;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.custom_time_picker.CustomTimePickerBuilder;
import com.galrevel.serviceclient.view.pop.PopConfirmTooltip;
import com.galrevel.serviceclient.view.pop.PopToLawCase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the view side of CauseVisitDetailDetailContract; the presenter created in
 * createPresenter calls back into the IView methods below, and NoticeManager delivers refresh
 * events through onNotice.
 */
public class CauseVisitDetailActivity extends ProgressActivity<CauseVisitDetailDetailPresenter> implements CauseVisitDetailDetailContract.IView, NoticeManager.Notice {


    @BindView(R.id.tv_service_info)
    TextView tvServiceInfo;
    @BindView(R.id.tv_service_personnel)
    TextView tvServicePersonnel;
    @BindView(R.id.info_recycler_view)
    RecyclerView infoRecyclerView;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.file_recycler_view)
    RecyclerView fileRecyclerView;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.personnel_recycler_view)
    RecyclerView personnelRecyclerView;
    @BindView(R.id.ll_personnel_info)
    LinearLayout llPersonnelInfo;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.tv_case_desc)
    TextView tvCaseDesc;
    @BindView(R.id.ll_case_desc)
    LinearLayout llCaseDesc;
    @BindView(R.id.track_recycler_view)
    RecyclerView trackRecyclerView;
    @BindView(R.id.ll_track_record)
    LinearLayout llTrackRecord;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_residue_time)
    TextView tvResidueTime;
    @BindView(R.id.tv_hit)
    TextView tvHit;

    /**
     * Set once in initData from the "id" extra and reused by every action and by the notice
     * filter, so all requests on this screen target the same record.
     */
    private int serviceId;
    /**
     * Taken from the "type" extra; only 2 and 1 are handled by initButton and onNotice, so any
     * other value leaves the buttons as laid out and ignores every notice.
     */
    private int type;

    @BindView(R.id.ll_insurance)
    LinearLayout llInsurance;
    @BindView(R.id.insurance_recycler_view)
    RecyclerView insuranceRecyclerView;

    /**
     * Last detail received; initButton reads its status and case-law id, so it must be set before
     * initButton runs.
     */
    private ServiceFaceToFaceDetail.DetailBean detail;
    private CauseVisitLawCaseServiceDetailInfoAdapter infoAdapter;
    private CauseVisitLawCaseServiceDetailFileChildAdapter fileAdapter;
    private CauseVisitLawCaseServiceDetailInfoAdapter personnelAdapter;
    private CauseVisitLawCaseServiceDetailInfoAdapter insuranceAdapter;
    private CauseVisitLawCaseServiceDetailTrackAdapter trackAdapter;
    @BindView(R.id.tv_confirm_cause)
    TextView tvConfirmCause;
    @BindView(R.id.tv_to_law_case)
    TextView tvToLawCase;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm_visit_time)
    TextView tvConfirmVisitTime;
    @BindView(R.id.tv_visit_done)
    TextView tvVisitDone;
    @BindView(R.id.tv_close_cause)
    TextView tvCloseCause;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.tv_note_title)
    TextView tvNoteTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_modification_visit_time)
    TextView tvModificationVisitTime;
    private Date visitDate;

    /**
     * Callers must use this helper or the same "id" and "type" extra keys, because initData reads
     * those keys and falls back to 0 when either is absent.
     */
    public static void start(Context context, int serviceId, int type) {
        Intent intent = new Intent(context, CauseVisitDetailActivity.class);
        intent.putExtra("id", serviceId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and removing in onDestroy with the same two keys keeps the subscription
        // tied to the activity's lifetime, so a notice never reaches a destroyed screen.
        NoticeManager.registerNotice(this, "REFRESH_CAUSE", "REFRESH_VISIT");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Key list must match the one registered in onCreate, otherwise the activity stays
        // subscribed after it is gone.
        NoticeManager.removeNotice(this, "REFRESH_CAUSE", "REFRESH_VISIT");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cause_visit_detail;
    }

    @Override
    protected String setToolbarTitle() {
        return "服务详情";
    }

    /**
     * Each list starts with an empty ArrayList so the adapters exist before any data arrives;
     * getServiceDetailSuccess later swaps in the real lists with setNewData.
     */
    @Override
    protected void initView() {
        // Marks the service-info tab as selected at start, matching the tab state that onClick
        // toggles between info and personnel.
        tvServiceInfo.setSelected(true);

        infoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        infoAdapter = new CauseVisitLawCaseServiceDetailInfoAdapter(new ArrayList<>(),
                ContextCompat.getColor(this, R.color.color_text_dark222),
                ContextCompat.getColor(this, R.color.color_black_ff666666));
        infoRecyclerView.setAdapter(infoAdapter);

        fileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new CauseVisitLawCaseServiceDetailFileChildAdapter(new ArrayList<>());
        fileRecyclerView.setAdapter(fileAdapter);

        // Keeps the file list from taking focus, so loading its rows does not move focus into it.
        fileRecyclerView.setFocusableInTouchMode(false);
        fileRecyclerView.setFocusable(false);
        // Tells the RecyclerView its own size does not change when adapter items change.
        fileRecyclerView.setHasFixedSize(true);

        personnelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        personnelAdapter = new CauseVisitLawCaseServiceDetailInfoAdapter(new ArrayList<>(),
                ContextCompat.getColor(this, R.color.color_text_dark222),
                ContextCompat.getColor(this, R.color.color_black_ff666666));
        personnelRecyclerView.setAdapter(personnelAdapter);


        trackRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        trackAdapter = new CauseVisitLawCaseServiceDetailTrackAdapter(new ArrayList<>());
        trackRecyclerView.setAdapter(trackAdapter);

        // Insurance rows reuse the same info adapter type and the same two text colours as the
        // service-info and personnel lists.
        insuranceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        insuranceAdapter = new CauseVisitLawCaseServiceDetailInfoAdapter(new ArrayList<>(),
                ContextCompat.getColor(this, R.color.color_text_dark222),
                ContextCompat.getColor(this, R.color.color_black_ff666666));
        insuranceRecyclerView.setAdapter(insuranceAdapter);
    }

    @Override
    protected void initData() {
        // With the extra missing the id is 0 and the request is still sent, so a bad launch shows
        // whatever the presenter returns for 0.
        serviceId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);

        // Only load on screen start; later loads come from onNotice when a matching refresh notice
        // arrives.
        presenter.getServiceDetail(serviceId, type);
    }

    @Override
    protected CauseVisitDetailDetailPresenter createPresenter() {
        return new CauseVisitDetailDetailPresenter(this);
    }

    @Override
    public void getServiceDetailSuccess(ServiceFaceToFaceDetail.DetailBean detail) {
        // A null detail returns early, leaving whatever the previous load drew on screen and
        // keeping the old detail field for initButton.
        if (detail == null) return;

        // Stored before any drawing so initButton, called at the end, sees the same record that
        // filled the sections.
        this.detail = detail;

        // 状态描述
        tvStatus.setText(StringUtils.isEmpty(this.detail.getStatusDesc()) ? "" : this.detail.getStatusDesc());

        // The remaining-time line is shown only when its text is non-empty; setting GONE in the
        // else branch matters on a refresh where the text disappears.
        if (!StringUtils.isEmpty(this.detail.getTimeSpecificDesc())) {
            tvResidueTime.setText(this.detail.getTimeSpecificDesc());
            tvResidueTime.setVisibility(View.VISIBLE);
        } else {
            tvResidueTime.setVisibility(View.GONE);
        }

        // Same show-or-hide rule as the remaining-time line, applied to the hint text.
        if (!StringUtils.isEmpty(this.detail.getSpecificDesc())) {
            tvHit.setText(this.detail.getSpecificDesc());
            tvHit.setVisibility(View.VISIBLE);
        } else {
            tvHit.setVisibility(View.GONE);
        }


        // 服务信息
        if (this.detail.getServiceInfoFieldList() != null)
            infoAdapter.setNewData(this.detail.getServiceInfoFieldList());

        // 相关文件
        if (this.detail.getServiceFileFieldList() != null && this.detail.getServiceFileFieldList().size() > 0) {
            // Both branches set llFile's visibility, so a refresh can show it again.
            llFile.setVisibility(View.VISIBLE);
            fileAdapter.setNewData(this.detail.getServiceFileFieldList());
        } else {
            llFile.setVisibility(View.GONE);
        }

        // 服务人员
        if (this.detail.getServicePersonFieldList() != null)
            personnelAdapter.setNewData(this.detail.getServicePersonFieldList());

        // 备注
        tvNote.setText(StringUtils.isEmpty(this.detail.getContent()) ? "无" : this.detail.getContent());
        // The note block is hidden whenever the content is empty, so the fallback text only
        // decides what the TextView holds, not what the user sees.
        llNote.setVisibility(StringUtils.isEmpty(this.detail.getContent()) ? View.GONE : View.VISIBLE);

        // 案件描述
        tvCaseDesc.setText(StringUtils.isEmpty(this.detail.getCaseDesc()) ? "无" : this.detail.getCaseDesc());
        // Case description follows the same rule as the note: empty text hides its whole block.
        llCaseDesc.setVisibility(StringUtils.isEmpty(this.detail.getCaseDesc()) ? View.GONE : View.VISIBLE);

        // 跟踪记录
        if (this.detail.getServiceTrackList() != null)
            trackAdapter.setNewData(this.detail.getServiceTrackList());

        // 保险
        if (this.detail.getInsuranceFieldList() != null && this.detail.getInsuranceFieldList().size() > 0) {
            // Insurance works like the file section: a null or empty list hides the block, a
            // non-empty one shows it and replaces the adapter data.
            llInsurance.setVisibility(View.VISIBLE);
            insuranceAdapter.setNewData(this.detail.getInsuranceFieldList());

        } else
            llInsurance.setVisibility(View.GONE);

        // Runs last because the buttons depend on the detail just stored; a refresh notice that
        // reloads the detail therefore also updates the buttons.
        initButton();
    }

    /**
     * The success callbacks here only toast the message; they do not reload the detail themselves.
     */
    @Override
    public void confirmCauseTimeSucceed(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void causeResetSucceed(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void confirmVisitTimeSucceed(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void toLawCaseSucceed(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void modificationVisitTimeSucceed(String message) {
        ToastUtils.show(message);
    }

    // 按钮状态
    private void initButton() {
        // 案源
        if (type == 2) {
            // The modify-visit-time button belongs to the visit flow, so it is always hidden for
            // case sources regardless of status.
            tvModificationVisitTime.setVisibility(View.GONE);
            // Each status case sets every action button explicitly, so a refresh that changes
            // status never leaves a button from the previous state visible.
            switch (detail.getStatus()) {
                // Status 4 shows confirm-case-source and close-case-source; the other buttons are
                // hidden.
                case 4:
                    tvConfirmCause.setVisibility(View.VISIBLE);
                    tvToLawCase.setVisibility(View.GONE);
                    tvReset.setVisibility(View.GONE);
                    tvConfirmVisitTime.setVisibility(View.GONE);
                    tvVisitDone.setVisibility(View.GONE);
                    tvCloseCause.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    break;
                // Status 5 shows transfer-to-case and close-case-source.
                case 5:
                    tvConfirmCause.setVisibility(View.GONE);
                    tvToLawCase.setVisibility(View.VISIBLE);
                    tvReset.setVisibility(View.GONE);
                    tvConfirmVisitTime.setVisibility(View.GONE);
                    tvVisitDone.setVisibility(View.GONE);
                    tvCloseCause.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    break;
                // Status 6 hides every action button but does not touch the llButton container.
                case 6:
                    tvConfirmCause.setVisibility(View.GONE);
                    tvToLawCase.setVisibility(View.GONE);
                    tvReset.setVisibility(View.GONE);
                    tvConfirmVisitTime.setVisibility(View.GONE);
                    tvVisitDone.setVisibility(View.GONE);
                    tvCloseCause.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    break;
                // Status 99 shows only the re-review button, which opens a confirmation dialog in
                // onClick.
                case 99:
                    tvConfirmCause.setVisibility(View.GONE);
                    tvToLawCase.setVisibility(View.GONE);
                    tvReset.setVisibility(View.VISIBLE);
                    tvConfirmVisitTime.setVisibility(View.GONE);
                    tvVisitDone.setVisibility(View.GONE);
                    tvCloseCause.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    break;
                // Any other case-source status hides every button and also the llButton container
                // itself.
                default:
                    tvConfirmCause.setVisibility(View.GONE);
                    tvToLawCase.setVisibility(View.GONE);
                    tvReset.setVisibility(View.GONE);
                    tvConfirmVisitTime.setVisibility(View.GONE);
                    tvVisitDone.setVisibility(View.GONE);
                    tvCloseCause.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    llButton.setVisibility(View.GONE);
            }

        } else if (type == 1) {// 上门
            // Visit branch; unlike the case-source branch, each case here also sets the
            // modify-visit-time button.
            switch (detail.getStatus()) {
                // Status 2 shows confirm-visit-time and cancel-visit.
                case 2:
                    tvConfirmCause.setVisibility(View.GONE);
                    tvToLawCase.setVisibility(View.GONE);
                    tvReset.setVisibility(View.GONE);
                    tvConfirmVisitTime.setVisibility(View.VISIBLE);
                    tvVisitDone.setVisibility(View.GONE);
                    tvCloseCause.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    tvModificationVisitTime.setVisibility(View.GONE);
                    break;
                // Statuses 3 and 4 share one branch; the transfer button and the button bar depend
                // on whether the record already has a case-law id.
                case 3:
                case 4:
                    tvConfirmCause.setVisibility(View.GONE);
                    tvReset.setVisibility(View.GONE);
                    tvConfirmVisitTime.setVisibility(View.GONE);
                    tvVisitDone.setVisibility(View.GONE);
                    tvCloseCause.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    // A non-zero case-law id hides the transfer button; for example caseLawId 0
                    // shows it, 15 hides it.
                    tvToLawCase.setVisibility(detail.getCaseLawId() != 0 ? View.GONE : View.VISIBLE);
                    tvModificationVisitTime.setVisibility(View.GONE);
                    // The container follows the same test, so when the record already has a
                    // case-law id and the transfer button is hidden, the bar holding it is hidden
                    // too.
                    llButton.setVisibility(detail.getCaseLawId() != 0 ? View.GONE : View.VISIBLE);
                    break;
                // Status 7 shows visit-done and modify-visit-time.
                case 7:
                    tvConfirmCause.setVisibility(View.GONE);
                    tvToLawCase.setVisibility(View.GONE);
                    tvReset.setVisibility(View.GONE);
                    tvConfirmVisitTime.setVisibility(View.GONE);
                    tvVisitDone.setVisibility(View.VISIBLE);
                    tvCloseCause.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    tvModificationVisitTime.setVisibility(View.VISIBLE);
                    break;
                // Unrecognised visit statuses hide every button and the llButton container.
                default:
                    tvConfirmCause.setVisibility(View.GONE);
                    tvToLawCase.setVisibility(View.GONE);
                    tvReset.setVisibility(View.GONE);
                    tvConfirmVisitTime.setVisibility(View.GONE);
                    tvVisitDone.setVisibility(View.GONE);
                    tvCloseCause.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    llButton.setVisibility(View.GONE);
                    tvModificationVisitTime.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * Loading calls from the presenter map directly onto the base activity's loading dialog.
     */
    @Override
    public void showLoading(String message) {
        showLoadingDialog(this, message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    /**
     * One handler serves all ten clickable views; the switch on the view id picks the action.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_close_cause, R.id.tv_confirm_cause, R.id.tv_confirm_visit_time,
            R.id.tv_modification_visit_time, R.id.tv_reset, R.id.tv_service_info,
            R.id.tv_service_personnel, R.id.tv_to_law_case, R.id.tv_visit_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service_info://服务信息
                // The two tabs are exclusive: selecting one shows its block and marks its label
                // selected while hiding and deselecting the other.
                llInfo.setVisibility(View.VISIBLE);
                tvServiceInfo.setSelected(true);
                llPersonnelInfo.setVisibility(View.GONE);
                tvServicePersonnel.setSelected(false);
                break;
            case R.id.tv_service_personnel://服务人员
                llInfo.setVisibility(View.GONE);
                tvServiceInfo.setSelected(false);
                llPersonnelInfo.setVisibility(View.VISIBLE);
                tvServicePersonnel.setSelected(true);
                break;
            // Case-source confirmation goes through a date-time picker; the chosen time is sent to
            // the presenter.
            case R.id.tv_confirm_cause://确认案源
                showConfirmCauseTimeDialog();
                break;
            // Closing, cancelling and marking a visit done are handled in separate activities that
            // receive only the service id.
            case R.id.tv_close_cause://关闭案源
                CloseCauseActivity.start(this, serviceId);
                break;
            case R.id.tv_to_law_case://转案件
                toLawCase(serviceId, type);
                break;
            case R.id.tv_reset://重新审核
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("content", "确认重新审核？");
                // Re-review asks for confirmation first; the text goes into the dialog bundle
                // under the "content" key.
                PopConfirmTooltip mPopConfirmTooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle1);
                mPopConfirmTooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                    @Override
                    public void onEvent(Boolean object) {
                        // Only a true answer sends the reset request; false does nothing.
                        if (object) {
                            presenter.causeReset(serviceId);
                        }
                    }
                });
                mPopConfirmTooltip.showDialog(this);
                break;
            case R.id.tv_cancel://取消上门
                CancelVisitActivity.start(this, serviceId);
                break;
            case R.id.tv_modification_visit_time://修改上门时间
                showModificationVisitTimeDialog();
                break;
            case R.id.tv_confirm_visit_time://确认上门
                showConfirmVisitTimeDialog();
                break;
            case R.id.tv_visit_done://确认上门已完成
                ConfirmVisitDoneActivity.start(this, serviceId);
                break;
        }
    }

    /**
     * Parameters shadow the fields of the same name; onClick passes the fields, so the request
     * uses this screen's id and type.
     */
    private void toLawCase(int serviceId, int type) {
        PopToLawCase mPopToLawCase = new PopToLawCase();
        mPopToLawCase.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
            @Override
            public void onEvent(Boolean object) {
                // The dialog's boolean picks the third argument: true sends 2, false sends 1.
                if (object) {
                    presenter.toLawCase(serviceId, type, 2);
                } else {
                    presenter.toLawCase(serviceId, type, 1);
                }
            }
        });
        mPopToLawCase.showDialog(this);
    }

    /**
     * Opens a year-to-minute picker and sends the choice as a "yyyy-MM-dd HH:mm" string to
     * confirmCauseTime; the two visit-time pickers below repeat this setup with a different
     * builder and presenter call.
     */
    private void showConfirmCauseTimeDialog() {

        // Hides the soft keyboard first so it does not cover the picker.
        KeyboardUtils.hideSoftInput(this);

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February: the range runs from 1
        // February 1970 to 1 February 2100, and the picker opens on the current time.
        startDate.set(1970, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        Calendar nowDate = Calendar.getInstance();

        // The listener fires only when the user submits; dismissing the picker sends nothing.
        CustomTimePickerBuilder visitRequestDatePickerBuilder = new CustomTimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Minutes are the finest unit kept; for example a pick of 9:05 on 3 March 2024
                // becomes "2024-03-03 09:05".
                presenter.confirmCauseTime(serviceId, TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
            }
        });

        // The type flags turn on year, month, day, hour and minute and leave seconds off, which
        // matches the format string used in the listener.
        visitRequestDatePickerBuilder.setTitleText("确认案源时间")
                .setCancelColor(getResources().getColor(R.color.color_999999)).setSubmitColor(getResources().getColor(R.color.color_fd7b0b))
                .setSubCalSize(14).setTitleBgColor(Color.WHITE)
                .setTitleSize(15).setRangDate(startDate, endDate).setDate(nowDate).setContentTextSize(17)
                .setTitleColor(Color.parseColor("#4a4a4a")).setType(new boolean[]{true, true, true, true, true, false}).build().show();
    }

    /**
     * Same picker setup as the case-source one, built with TimePickerBuilder, and the chosen time
     * goes to confirmVisitTime.
     */
    private void showConfirmVisitTimeDialog() {

        KeyboardUtils.hideSoftInput(this);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        Calendar nowDate = Calendar.getInstance();

        // The selected date is formatted the same way before reaching the presenter, so the server
        // always receives minute-precision strings.
        TimePickerBuilder visitRequestDatePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                presenter.confirmVisitTime(serviceId, TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
            }
        });

        visitRequestDatePickerBuilder.setTitleText("上门时间")
                .setCancelColor(getResources().getColor(R.color.color_999999)).setSubmitColor(getResources().getColor(R.color.color_fd7b0b))
                .setSubCalSize(14).setTitleBgColor(Color.WHITE)
                .setTitleSize(15).setRangDate(startDate, endDate).setDate(nowDate).setContentTextSize(17)
                .setTitleColor(Color.parseColor("#4a4a4a")).setType(new boolean[]{true, true, true, true, true, false}).build().show();
    }

    /**
     * Setup matches the confirm-visit picker; only the title and the presenter call
     * (modificationVisitTime) differ.
     */
    private void showModificationVisitTimeDialog() {

        KeyboardUtils.hideSoftInput(this);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        Calendar nowDate = Calendar.getInstance();

        // Opens on the current time, not on the visit time already set, because nowDate is the
        // picker's starting date.
        TimePickerBuilder visitRequestDatePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                presenter.modificationVisitTime(serviceId, TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
            }
        });

        visitRequestDatePickerBuilder.setTitleText("修改上门时间")
                .setCancelColor(getResources().getColor(R.color.color_999999)).setSubmitColor(getResources().getColor(R.color.color_fd7b0b))
                .setSubCalSize(14).setTitleBgColor(Color.WHITE)
                .setTitleSize(15).setRangDate(startDate, endDate).setDate(nowDate).setContentTextSize(17)
                .setTitleColor(Color.parseColor("#4a4a4a")).setType(new boolean[]{true, true, true, true, true, false}).build().show();
    }

    /**
     * A notice reloads the detail only when its key fits this screen's type and its value equals
     * this screen's id, so a notice for another record or for the other flow is ignored.
     */
    @Override
    public void onNotice(String key, Object value) {
        switch (key) {
            case "REFRESH_CAUSE":
                // The value must be an Integer; the cast unboxes it, and a different type would
                // throw here.
                int serviceId = (int) value;
                // The type literal passed to getServiceDetail equals the type just checked, so the
                // reload uses the same type as the first load.
                if (type == 2 && serviceId == this.serviceId)
                    presenter.getServiceDetail(serviceId, 2);
                break;
            case "REFRESH_VISIT":
                // A separate local is needed because serviceId is already declared in the first
                // case of the same switch block.
                int serviceId_2 = (int) value;
                if (type == 1 && serviceId_2 == this.serviceId)
                    presenter.getServiceDetail(serviceId_2, 1);
                break;
        }
    }
}
