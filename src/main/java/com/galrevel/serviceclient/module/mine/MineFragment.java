/*
 * Profile tab fragment that shows the user's name, role and avatar and opens the about and
 * settings screens. Once the activity is created, it asks MinePresenter for user info. The
 * presenter calls back getUserInfoSuccess, which fills the views. Loading requests from the base
 * view contract map onto ProgressFragment's dialog helpers.
 */
package com.galrevel.serviceclient.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.model.UserInfo;
import com.galrevel.serviceclient.module.setting.AboutActivity;
import com.galrevel.serviceclient.module.setting.SettingActivity;
import com.galrevel.serviceclient.utils.ImageLoader;
import com.galrevel.serviceclient.view.CircleImageView;

public class MineFragment extends ProgressFragment<MinePresenter> implements MineContract.IMineView {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.vg_about_us)
    ViewGroup vg_about_us;
    @BindView(R.id.vg_my_download)
    ViewGroup vg_my_download;
    @BindView(R.id.vg_setting)
    ViewGroup vg_setting;

    private static final String TAG = MineFragment.class.getSimpleName();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        presenter = new MinePresenter(this);
        vg_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutActivity.start(getActivity());
            }
        });
        vg_my_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        vg_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.start(getActivity());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires presenter to be non-null here; it is assigned in initView and also returned by
        // createPresenter.
        presenter.getUserInfo();
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Runs on the callback from MinePresenter's successful request; name and role are set
        // straight from the model.
        tvName.setText(userInfo.getName());
        tvPosition.setText(userInfo.getRoleName());
        // TextUtils.isEmpty treats both null and "" as empty, so a user without a picture URL gets
        // the bundled default head image and no load is attempted.
        if (TextUtils.isEmpty(userInfo.getPicUrl()))
        {
            ivHead.setImageResource(R.drawable.ic_common_head_default);
        }
        else
        {
            // Otherwise ImageLoader fetches the URL into the circular avatar view.
            ImageLoader.getInstance().load(userInfo.getPicUrl()).into(ivHead);
        }
    }

    @Override
    public void showLoading(String text) {
        // Passes the host activity as the dialog's context.
        showLoadingDialog(getActivity(), text);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
