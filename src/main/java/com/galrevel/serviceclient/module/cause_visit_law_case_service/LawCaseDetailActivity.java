/*
 * Shows one law case's detail: two collapsible stage lists, a case-info list and an insurance list
 * switched by two tabs, and a button bar. initData reads the case id from the launch intent, gives
 * it to both stage adapters and asks the presenter for the detail. getLawCaseDetailSucceed then
 * fills the adapters, picks which stage panel is open and stores the bean that initButton and the
 * info tab read later. Between onCreate and onDestroy the screen listens for "REFRESH_LAW_CASE"
 * notices and reloads when a notice carries this case id.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.CauseVisitLawCaseServiceDetailInfoAdapter;
import com.galrevel.serviceclient.adapter.LawCaseDetailPhaseAdapter;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.LawCaseDetail;

import java.util.ArrayList;

public class LawCaseDetailActivity extends ProgressActivity<LawCaseDetailPresenter> implements LawCaseDetailContract.IView, NoticeManager.Notice {

    /**
     * The id travels under the "lawCaseId" key, which initData reads back with 0 as the default.
     */
    public static void start(Context context, int lawCaseId) {
        Intent intent = new Intent(context, LawCaseDetailActivity.class);
        intent.putExtra("lawCaseId", lawCaseId);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_level_desc)
    TextView tvLevelDesc;
    @BindView(R.id.tv_service_info)
    TextView tvServiceInfo;
    @BindView(R.id.tv_service_phase)
    TextView tvServicePhase;
    @BindView(R.id.phase_recycler_view1)
    RecyclerView phaseRecyclerView1;
    @BindView(R.id.ll_phase)
    LinearLayout llPhase;
    @BindView(R.id.info_recycler_view)
    RecyclerView infoRecyclerView;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_law_case_stop)
    TextView tvLawCaseStop;
    @BindView(R.id.tv_track_record)
    TextView tvTrackRecord;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.phase_recycler_view2)
    RecyclerView phaseRecyclerView2;
    @BindView(R.id.phase_ll1)
    LinearLayout phaseLl1;
    @BindView(R.id.phase_ll2)
    LinearLayout phaseLl2;
    @BindView(R.id.insurance_recycler_view)
    RecyclerView insuranceRecyclerView;
    @BindView(R.id.ll_insurance)
    LinearLayout llInsurance;

    /**
     * Set once in initData; onNotice compares incoming ids against it.
     */
    private int lawCaseId;
    private LawCaseDetailPhaseAdapter phaseAdapter1;
    private LawCaseDetailPhaseAdapter phaseAdapter2;
    private CauseVisitLawCaseServiceDetailInfoAdapter infoAdapter;
    /**
     * Null until the first non-null load arrives; initButton dereferences it, and the info-tab
     * click checks it for null first.
     */
    private LawCaseDetail.CaseLawDetailBean detail;
    private CauseVisitLawCaseServiceDetailInfoAdapter insuranceAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeNotice in onDestroy, so notices stop reaching this screen once it is
        // gone.
        NoticeManager.registerNotice(this, "REFRESH_LAW_CASE");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NoticeManager.removeNotice(this, "REFRESH_LAW_CASE");
    }

    @Override
    protected LawCaseDetailPresenter createPresenter() {
        return new LawCaseDetailPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_law_case_detail;
    }

    @Override
    protected String setToolbarTitle() {
        return "案件详情";
    }

    @Override
    protected void initView() {
        // The stage tab starts selected; after that, the two tab cases in onClick keep exactly one
        // of the two tabs selected.
        tvServicePhase.setSelected(true);
        phaseRecyclerView1.setLayoutManager(new LinearLayoutManager(this));
        // The second argument, 1 or 2, separates the first and second stage lists. All four
        // adapters start empty and are filled by setNewData after a load.
        phaseAdapter1 = new LawCaseDetailPhaseAdapter(new ArrayList(), 1);
        phaseRecyclerView1.setAdapter(phaseAdapter1);
        phaseRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        phaseAdapter2 = new LawCaseDetailPhaseAdapter(new ArrayList(), 2);
        phaseRecyclerView2.setAdapter(phaseAdapter2);
        infoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The info and insurance adapters use the same two text colours.
        infoAdapter = new CauseVisitLawCaseServiceDetailInfoAdapter(new ArrayList(), ContextCompat.getColor(this, R.color.color_text_dark222), ContextCompat.getColor(this, R.color.color_black_ff666666));
        infoRecyclerView.setAdapter(infoAdapter);
        insuranceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        insuranceAdapter = new CauseVisitLawCaseServiceDetailInfoAdapter(new ArrayList(), ContextCompat.getColor(this, R.color.color_text_dark222), ContextCompat.getColor(this, R.color.color_black_ff666666));
        insuranceRecyclerView.setAdapter(insuranceAdapter);
    }

    @Override
    protected void initData() {
        // The id is pushed into both stage adapters before the request, so they already hold it
        // when rows arrive.
        lawCaseId = getIntent().getIntExtra("lawCaseId", 0);
        phaseAdapter1.setLawCaseId(lawCaseId);
        phaseAdapter2.setLawCaseId(lawCaseId);
        presenter.getLawCaseDetail(lawCaseId);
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
    public void getLawCaseDetailSucceed(LawCaseDetail.CaseLawDetailBean case_law_detail) {
        // A null bean, which the presenter sends when the response is null, leaves the screen as
        // it is.
        if (case_law_detail == null) return;
        detail = case_law_detail;
        // A null or empty title is shown as an empty string.
        tvTitle.setText(StringUtils.isEmpty(case_law_detail.getCaseTitle()) ? "" : case_law_detail.getCaseTitle());
        tvLevelDesc.setText(StringUtils.isEmpty(case_law_detail.getStageLevelDesc()) ? "" : case_law_detail.getStageLevelDesc());
        if (case_law_detail.getStageDetailMap().getFirst() != null && case_law_detail.getStageDetailMap().getFirst().size() > 0) {
            phaseLl1.setVisibility(View.VISIBLE);
            LawCaseDetail.CaseLawDetailBean.StageDetailListBean bean = case_law_detail.getStageDetailMap().getFirst().get(0);
            // Editing is enabled when the first entry has any fields or any files. For example, 0
            // fields and 2 files gives canEdit true. Only element 0 is checked.
            if ((bean.getStageFieldList() != null && bean.getStageFieldList().size() > 0) || (bean.getStageFileList() != null && bean.getStageFileList().size() > 0)) {
                phaseAdapter1.setCanEdit(true);
            }
            phaseAdapter1.setNewData(case_law_detail.getStageDetailMap().getFirst());
        }
        // If the second stage has entries, panel 2 opens and panel 1 collapses; otherwise panel 2
        // is hidden and panel 1 opens. Each rl's selected state mirrors whether its list is
        // visible, and onClick's toggle depends on that.
        if (case_law_detail.getStageDetailMap().getSecond() != null && case_law_detail.getStageDetailMap().getSecond().size() > 0) {
            LawCaseDetail.CaseLawDetailBean.StageDetailListBean bean = case_law_detail.getStageDetailMap().getSecond().get(0);
            if ((bean.getStageFieldList() != null && bean.getStageFieldList().size() > 0) || (bean.getStageFileList() != null && bean.getStageFileList().size() > 0)) {
                phaseAdapter2.setCanEdit(true);
            }
            phaseAdapter2.setNewData(case_law_detail.getStageDetailMap().getSecond());
            phaseLl2.setVisibility(View.VISIBLE);
            rl1.setSelected(false);
            phaseRecyclerView1.setVisibility(View.GONE);
            rl2.setSelected(true);
            phaseRecyclerView2.setVisibility(View.VISIBLE);
        } else {
            phaseLl2.setVisibility(View.GONE);
            rl1.setSelected(true);
            phaseRecyclerView1.setVisibility(View.VISIBLE);
            rl2.setSelected(false);
            phaseRecyclerView2.setVisibility(View.GONE);
        }

        // The info list is always replaced. The insurance list is replaced only when it is
        // non-empty, so on a refresh with no insurance rows the earlier rows stay.
        infoAdapter.setNewData(case_law_detail.getCaseInfoFieldList());
        if (case_law_detail.getInsuranceFieldList() != null && case_law_detail.getInsuranceFieldList().size() > 0) {
            insuranceAdapter.setNewData(case_law_detail.getInsuranceFieldList());
        }
        // Runs after detail is assigned, since initButton reads it.
        initButton();
    }

    private void initButton() {
        // Only status 2 shows the bar with both actions; any other status hides it.
        if (detail.getStatus() != 2) {
            llButton.setVisibility(View.GONE);
        } else {
            llButton.setVisibility(View.VISIBLE);
            tvLawCaseStop.setVisibility(View.VISIBLE);
            tvTrackRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound through LawCaseDetailActivity_ViewBinding, which forwards every one of these ids here.
     */
    @OnClick({R.id.tv_service_phase, R.id.tv_service_info, R.id.tv_law_case_stop, R.id.rl_1, R.id.rl_2, R.id.iv_edit, R.id.tv_track_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                InputToLawCaseInfoActivity.start(this, lawCaseId);
                break;
            case R.id.tv_law_case_stop:
                CancelLawCaseActivity.start(this, lawCaseId, 2);
                break;
            case R.id.rl_1:
                // The new visibility comes from the selection before it flips. For example, rl1
                // selected with its list visible becomes GONE and unselected after one click.
                phaseRecyclerView1.setVisibility(rl1.isSelected() ? View.GONE : View.VISIBLE);
                rl1.setSelected(!rl1.isSelected());
                break;
            case R.id.rl_2:
                phaseRecyclerView2.setVisibility(rl2.isSelected() ? View.GONE : View.VISIBLE);
                rl2.setSelected(!rl2.isSelected());
                break;
            // The stage tab hides both the info and the insurance panels.
            case R.id.tv_service_phase:
                llInfo.setVisibility(View.GONE);
                llInsurance.setVisibility(View.GONE);
                tvServiceInfo.setSelected(false);
                llPhase.setVisibility(View.VISIBLE);
                tvServicePhase.setSelected(true);
                break;
            case R.id.tv_service_info:
                llInfo.setVisibility(View.VISIBLE);
                // The insurance panel appears only when the loaded detail has insurance rows;
                // before any load, only the info panel shows.
                if (detail != null && detail.getInsuranceFieldList() != null && detail.getInsuranceFieldList().size() > 0) {
                    llInsurance.setVisibility(View.VISIBLE);
                }
                tvServiceInfo.setSelected(true);
                llPhase.setVisibility(View.GONE);
                tvServicePhase.setSelected(false);
                break;
            case R.id.tv_track_record:
                PostLawCaseTrackRecordActivity.start(this, lawCaseId);
                break;
        }
    }

    @Override
    public void onNotice(String action, Object data) {
        switch (action) {
            case "REFRESH_LAW_CASE":
                // The payload is cast to Integer and unboxed, and only a matching case id triggers
                // a reload.
                int caseId = (Integer) data;
                if (lawCaseId == caseId) {
                    presenter.getLawCaseDetail(lawCaseId);
                }
                break;
        }
    }
}
