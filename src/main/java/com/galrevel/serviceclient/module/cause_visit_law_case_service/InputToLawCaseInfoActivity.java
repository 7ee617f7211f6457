/*
 * Runs a three-step form for a law case, showing one fragment at a time inside layout_view and
 * moving between them with back and next. initView reads caseLawId, asks the presenter for the
 * case record and gets the three step fragments. position holds the current step, and formatView
 * turns it into the shown fragment, the step highlights and the visible buttons. When the
 * presenter returns the record, it is kept in infoBean and each fragment is told to refresh. Post
 * checks the fragments in order, calls getData on each, and submits infoBean.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.model.LawCaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写案例
 */
public class InputToLawCaseInfoActivity extends ProgressActivity<InputToLawCaseInfoPresenter>
        implements InputToLawCaseInfoContract.IView {

    /**
     * The three step indicators, where a selected indicator marks a step already reached, so all
     * steps up to the current one are selected.
     */
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.layout_view)
    FrameLayout layoutView;
    @BindView(R.id.tv_back1)
    TextView tvBack1;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.ll_button)
    LinearLayout llButton;

    /**
     * Each fragment sits at the list index that matches both its fragment tag and its position
     * value.
     */
    private InputToLawCaseInfoFragment1 fragment1;
    private InputToLawCaseInfoFragment2 fragment2;
    private InputToLawCaseInfoFragment3 fragment3;

    /**
     * The current step, 0 to 2, changed only by back, next and the post checks.
     */
    private int position = 0;

    /**
     * This is 0 when the intent carries no "caseLawId" extra, because that is the default passed
     * to getIntExtra.
     */
    private int caseLawId;


    /**
     * Null until getLawCaseInfoSucceed stores the record returned by the presenter, and this same
     * object is what posInfo sends.
     */
    private LawCaseInfo.CaseLawInfoBean infoBean;
    private List<Fragment> mFragments = new ArrayList<>();


    public LawCaseInfo.CaseLawInfoBean getInfoBean() {
        return infoBean;
    }

    public static void start(Context mContext, int caseLawId) {
        Intent intent = new Intent(mContext, InputToLawCaseInfoActivity.class);
        intent.putExtra("caseLawId", caseLawId);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Started through start(), which puts the id under the same "caseLawId" key read here.
        caseLawId = getIntent().getIntExtra("caseLawId", 0);
        presenter.getLawCaseInfo(caseLawId);
        // The tags match those used when commitAllowingStateLoss adds fragments, so after the
        // activity is recreated the fragments the FragmentManager restored are reused instead of a
        // second copy being added.
        Fragment f1 = getSupportFragmentManager().findFragmentByTag("0");
        Fragment f2 = getSupportFragmentManager().findFragmentByTag("1");
        Fragment f3 = getSupportFragmentManager().findFragmentByTag("2");
        fragment1 = f1 != null ? (InputToLawCaseInfoFragment1) f1 : new InputToLawCaseInfoFragment1();
        fragment2 = f2 != null ? (InputToLawCaseInfoFragment2) f2 : new InputToLawCaseInfoFragment2();
        fragment3 = f3 != null ? (InputToLawCaseInfoFragment3) f3 : new InputToLawCaseInfoFragment3();

        // The add order must stay 1, 2, 3 because mFragments.get(index) is looked up by step
        // number.
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
    }

    @Override
    protected void initData() {
        // position starts at 0, so the screen first shows step one with the close button and next.
        formatView();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_input_to_law_case_info;
    }

    @Override
    protected String setToolbarTitle() {
        return "填写客户信息";
    }

    @Override
    protected InputToLawCaseInfoPresenter createPresenter() {
        return new InputToLawCaseInfoPresenter(this);
    }

    private void formatView() {
        // The fragment is swapped and the title set before the indicators and buttons are updated.
        commitAllowingStateLoss(position);
        // For example, at position 1 the first two indicators are selected, tvBack (one step back)
        // replaces tvBack1 (close screen), and next stays. At position 2 post replaces next.
        switch (position) {
            case 0:
                rl1.setSelected(true);
                rl2.setSelected(false);
                rl3.setSelected(false);

                llButton.setVisibility(View.VISIBLE);
                tvBack1.setVisibility(View.VISIBLE);
                tvBack.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
                tvPost.setVisibility(View.GONE);
                break;
            case 1:
                rl1.setSelected(true);
                rl2.setSelected(true);
                rl3.setSelected(false);

                llButton.setVisibility(View.VISIBLE);
                tvBack1.setVisibility(View.GONE);
                tvBack.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
                tvPost.setVisibility(View.GONE);
                break;
            case 2:
                rl1.setSelected(true);
                rl2.setSelected(true);
                rl3.setSelected(true);

                llButton.setVisibility(View.VISIBLE);
                tvBack1.setVisibility(View.GONE);
                tvBack.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);
                tvPost.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each fragment already added under tag "0" to "2" is hidden in one transaction. A second
     * transaction then shows the fragment for index, or adds it with its tag if it is not there
     * yet. For example, the first move from 0 to 1 hides tag "0" and adds fragment2 under tag "1".
     * commitAllowingStateLoss also lets the commit go ahead after the state has been saved.
     */
    public void commitAllowingStateLoss(int index) {
        if (index == 0) {
            setToolbarTitle("填写客户信息");
        } else if (index == 1) {
            setToolbarTitle("填写案件联系人");
        } else if (index == 2) {
            setToolbarTitle("填写案件资料");
        } else if (index == 3) {
            setToolbarTitle("提交成功");
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(i + "");
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
        FragmentTransaction nft = getSupportFragmentManager().beginTransaction();
        Fragment ff = getSupportFragmentManager().findFragmentByTag(index + "");
        if (ff != null) {
            nft.show(ff);
        } else {
            nft.add(R.id.layout_view, mFragments.get(index), index + "");
        }
        nft.commitAllowingStateLoss();
    }

    @Override
    public void postInfoSucceed(String data) {
        // The server's message is shown as a toast, then the screen closes.
        ToastUtils.showShort(data);
        finish();
    }

    @Override
    public void getLawCaseInfoSucceed(LawCaseInfo.CaseLawInfoBean data) {
        // The record is stored before the three refreshes, which run in fragment order.
        this.infoBean = data;
        fragment1.refreshView();
        fragment2.refreshView();
        fragment3.refreshView();
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * tv_back1 closes the screen, while back and next move position by one and redraw.
     */
    @OnClick({R.id.rl1, R.id.rl2, R.id.rl3, R.id.tv_back1, R.id.tv_back, R.id.tv_next, R.id.tv_post})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back1:
                ActivityUtils.finishActivity(this);
                break;
            case R.id.tv_back:
                position--;
                formatView();
                break;
            case R.id.tv_next:
                position++;
                formatView();
                break;
            case R.id.tv_post:
                // Checks run in step order and stop at the first failure, which becomes the
                // current step. For example, if fragment1 passes and fragment2 fails, position
                // becomes 1, step two is shown and nothing is sent.
                if (!fragment1.checkData()) {
                    position = 0;
                    formatView();
                    return;
                }
                if (!fragment2.checkData()) {
                    position = 1;
                    formatView();
                    return;
                }
                if (!fragment3.checkData()) {
                    position = 2;
                    formatView();
                    return;
                }
                // Only after all three checks pass is each fragment's getData called, in order,
                // before infoBean is posted.
                fragment1.getData();
                fragment2.getData();
                fragment3.getData();

                presenter.posInfo(infoBean);
                break;
            default:
                break;
        }
    }

}
