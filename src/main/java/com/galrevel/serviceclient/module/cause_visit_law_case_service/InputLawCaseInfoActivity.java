/*
 * Hosts one case-entry form chosen by stage type. The launcher passes case and stage identifiers,
 * initData reads them and picks one of nine fragment classes, and the chosen fragment is added
 * into the layout_view container. createPresenter returns null, so there is no presenter here.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.utils.BundleUtil;

public class InputLawCaseInfoActivity extends ProgressActivity<Object> {
    /**
     * Filled only by the stageId overload of start; otherwise 0.
     */
    private int stageId;
    private int lawCaseId;
    private int stageType;
    private int stageLevel;
    /**
     * Stays null when stageType is outside 1 to 9, and then nothing is added.
     */
    private Fragment fragment;
    /**
     * Filled only by the isEdit overload of start; otherwise false.
     */
    private boolean isEdit;

    /**
     * Launches without a stageId, which initData then reads as 0. Example: start(ctx, 12, 3, 2,
     * true) opens stage type 3 with lawCaseId 12, stageLevel 2 and isEdit true.
     */
    public static void start(Context context, int lawCaseId, int stageType, int stageLevel, boolean isEdit) {
        Intent intent = new Intent(context, InputLawCaseInfoActivity.class);
        intent.putExtra("lawCaseId", lawCaseId);
        intent.putExtra("stageType", stageType);
        intent.putExtra("stageLevel", stageLevel);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    /**
     * Launches with a stageId but no isEdit flag, so initData reads isEdit as false. Stage type 2
     * is the only branch that forwards stageId.
     */
    public static void start(Context context, int stageId, int lawCaseId, int stageType, int stageLevel) {
        Intent intent = new Intent(context, InputLawCaseInfoActivity.class);
        intent.putExtra("stageId", stageId);
        intent.putExtra("lawCaseId", lawCaseId);
        intent.putExtra("stageType", stageType);
        intent.putExtra("stageLevel", stageLevel);

        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_input_law_case_info;
    }

    @Override
    protected String setToolbarTitle() {
        return "录入案件信息";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Missing extras fall back to 0 or false, so these reads work with either start overload.
        stageId = getIntent().getIntExtra("stageId", 0);
        lawCaseId = getIntent().getIntExtra("lawCaseId", 0);
        stageType = getIntent().getIntExtra("stageType", 0);
        stageLevel = getIntent().getIntExtra("stageLevel", 0);
        isEdit = getIntent().getBooleanExtra("isEdit",false);

        // Stage type 2 gets stageId and no isEdit; types 1 and 3 to 9 get isEdit and no stageId.
        // In the example above, case 3 builds InputLawCaseInfoFragment3 with lawCaseId 12,
        // stageLevel 2, stageType 3 and isEdit true.
        switch (stageType) {
            case 1:
                fragment = InputLawCaseInfoFragment1.newInstance(
                        InputLawCaseInfoFragment1.class,
                        BundleUtil.buildBundle("lawCaseId", lawCaseId, "stageLevel", stageLevel, "stageType", stageType,"isEdit",isEdit)
                );
                break;
            case 2:
                fragment = InputLawCaseInfoFragment2.newInstance(
                        InputLawCaseInfoFragment2.class,
                        BundleUtil.buildBundle("stageId", stageId, "lawCaseId", lawCaseId, "stageLevel", stageLevel, "stageType", stageType)
                );
                break;
            case 3:
                fragment = InputLawCaseInfoFragment3.newInstance(
                        InputLawCaseInfoFragment3.class,
                        BundleUtil.buildBundle("lawCaseId", lawCaseId, "stageLevel", stageLevel, "stageType", stageType,"isEdit",isEdit)
                );
                break;
            case 4:
                fragment = InputLawCaseInfoFragment4.newInstance(
                        InputLawCaseInfoFragment4.class,
                        BundleUtil.buildBundle("lawCaseId", lawCaseId, "stageLevel", stageLevel, "stageType", stageType,"isEdit",isEdit)
                );
                break;
            case 5:
                fragment = InputLawCaseInfoFragment5.newInstance(
                        InputLawCaseInfoFragment5.class,
                        BundleUtil.buildBundle("lawCaseId", lawCaseId, "stageLevel", stageLevel, "stageType", stageType,"isEdit",isEdit)
                );
                break;
            case 6:
                fragment = InputLawCaseInfoFragment6.newInstance(
                        InputLawCaseInfoFragment6.class,
                        BundleUtil.buildBundle("lawCaseId", lawCaseId, "stageLevel", stageLevel, "stageType", stageType,"isEdit",isEdit)
                );
                break;
            case 7:
                fragment = InputLawCaseInfoFragment7.newInstance(
                        InputLawCaseInfoFragment7.class,
                        BundleUtil.buildBundle("lawCaseId", lawCaseId, "stageLevel", stageLevel, "stageType", stageType,"isEdit",isEdit)
                );
                break;
            case 8:
                fragment = InputLawCaseInfoFragment8.newInstance(
                        InputLawCaseInfoFragment8.class,
                        BundleUtil.buildBundle("lawCaseId", lawCaseId, "stageLevel", stageLevel, "stageType", stageType,"isEdit",isEdit)
                );
                break;
            case 9:
                fragment = InputLawCaseInfoFragment9.newInstance(
                        InputLawCaseInfoFragment9.class,
                        BundleUtil.buildBundle("lawCaseId", lawCaseId, "stageLevel", stageLevel, "stageType", stageType,"isEdit",isEdit)
                );
                break;
        }
        // The null check inside commitAllowingStateLoss covers stage types that have no case
        // branch.
        commitAllowingStateLoss(fragment);

    }

    @Override
    protected Object createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(this,message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Adds the fragment to layout_view with an empty tag. commitAllowingStateLoss lets the
     * transaction run even after the activity state has been saved, where a plain commit would
     * throw.
     */
    public void commitAllowingStateLoss(Fragment fragment) {
        if (fragment == null) return;
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.layout_view, fragment, "")
                .commitAllowingStateLoss();
    }
}
