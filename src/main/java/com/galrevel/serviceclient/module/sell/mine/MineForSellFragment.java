/*
 * Shows the sell-side "mine" screen: it shows or hides the business, target and work-report rows
 * by permission key, fills in name, company and avatar from user info loaded through
 * MineForSellPresenter, and sends row taps to other screens. User info is requested once the
 * activity is created, and again when MyInfoActivity returns RESULT_OK under request code 1009.
 * While the fragment lives it also watches NIM online status, registered in initView and
 * unregistered in onDestroy. A status that won't auto-login clears stored user data, logs out and
 * opens LoginActivity.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.model.SellUserInfo;
import com.galrevel.serviceclient.module.login.LoginActivity;
import com.galrevel.serviceclient.module.login.LogoutHelper;
import com.galrevel.serviceclient.utils.ImageLoader;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.CircleImageView;

public class MineForSellFragment extends ProgressFragment<MineForSellPresenter> implements MineForSellContract.IMineView {
    @BindView(R.id.ll_business)
    LinearLayout llBusiness;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.ll_target)
    LinearLayout llTarget;
    @BindView(R.id.ll_work_report)
    LinearLayout llWorkReport;
    /**
     * Avatar URL and role name cached from the last successful user-info load; both stay null
     * until one succeeds, and both are passed on to DepartmentTargetListActivity.
     */
    private String headUrl;
    private String rolePO;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine_sell;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        presenter = new MineForSellPresenter(this);
        // Each row's visibility follows one permission key checked through UserInfoSPUtil; GONE
        // removes the row from the layout rather than leaving a blank space.
        llBusiness.setVisibility(UserInfoSPUtil.checkPermission("market.myself.mybusiness") ? View.VISIBLE : View.GONE);
        llTarget.setVisibility(UserInfoSPUtil.checkPermission("market.myself.goalsetting") ? View.VISIBLE : View.GONE);
        llWorkReport.setVisibility(UserInfoSPUtil.checkPermission("market.myself.workreport") ? View.VISIBLE : View.GONE);
        // Pairs with registerObservers(false) in onDestroy, so the status observer stops receiving
        // events once the fragment is destroyed.
        registerObservers(true);
    }

    @Override
    protected MineForSellPresenter createPresenter() {
        return new MineForSellPresenter(this);
    }

    @Override
    public void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts only after the host activity exists; its result comes back through
        // getUserInfoSuccess.
        presenter.getUserInfo();
    }

    @Override
    public void showLoading(String s) {
        showLoadingDialog(getActivity(), s);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void getUserInfoSuccess(SellUserInfo sellUserInfo) {
        // If any one of the role, company or user-detail parts is missing, the whole update is
        // skipped, and the earlier views and cached fields stay as they were.
        if(sellUserInfo != null && sellUserInfo.getRolePO() != null && sellUserInfo.getCompanyPO() != null && sellUserInfo.getUserDetailPO() != null){
            headUrl = sellUserInfo.getUserDetailPO().getImageUrl();
            rolePO = sellUserInfo.getRolePO().getName();
            tvName.setText(sellUserInfo.getUserDetailPO().getTrueName());
            tvPosition.setText(sellUserInfo.getCompanyPO().getName());
            // A null or empty image URL falls back to the default head drawable instead of
            // starting a load.
            if(TextUtils.isEmpty(sellUserInfo.getUserDetailPO().getImageUrl())){
                ivHead.setImageResource(R.drawable.ic_common_head_default);
            }else{
                ImageLoader.getInstance().load(sellUserInfo.getUserDetailPO().getImageUrl()).into(ivHead);
            }

        }
    }

    @OnClick({R.id.ll_my_info, R.id.ll_setting, R.id.ll_feedback, R.id.ll_business, R.id.ll_target, R.id.ll_work_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_info:
                MyInfoActivity.start(getActivity());
                break;
            case R.id.ll_setting:
                SellSettingActivity.start(getActivity());
                break;
            case R.id.ll_feedback:
                FeedBackActivity.start(getActivity());
                break;
            case R.id.ll_business:
                ProfessionalWorkActivity.start(getActivity());
                break;
            case R.id.ll_target:
                // headUrl and rolePO are still null here if no user-info load has succeeded yet.
                DepartmentTargetListActivity.start(getActivity(), headUrl, rolePO);
                break;
            case R.id.ll_work_report:
                ReportActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1009 is the request code MyInfoActivity.start uses, so a successful save there makes
        // this screen fetch user info again.
        if(resultCode == Activity.RESULT_OK && requestCode == 1009){
            presenter.getUserInfo();
        }
    }


    private void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Only statuses that won't auto-login end the session, for example PWD_ERROR, which
            // kickOut handles on its own; other statuses are ignored.
            if (code.wontAutoLogin()) {
                kickOut(code);
            }
        }
    };

    private void kickOut(StatusCode code) {
        // Stored user info is cleared first, whatever status code arrived, before logging and
        // logout.
        UserInfoSPUtil.clear();
        if (code == StatusCode.PWD_ERROR) {
            LogUtil.e("Auth", "user password error");
            ToastHelper.showToast(App.getInstance(), R.string.login_failed);
        } else {
            LogUtil.i("Auth", "Kicked!");
        }
        onLogout();
    }

    private void onLogout() {
        LogoutHelper.logout();
        // Login is started from the application context rather than from the fragment's activity.
        LoginActivity.start(App.getInstance(), true);
    }

}
