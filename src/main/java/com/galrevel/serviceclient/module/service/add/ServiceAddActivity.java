/*
 * Hosts the screen for starting or editing a service request, showing one form fragment per
 * service type inside fl_layout. A TID extra fetches default info and builds a fragment for every
 * type. An ID extra fetches an existing record and builds only the fragment for that record's
 * type. The presenter's success callbacks create the fragments and call loadServiceUI, which maps
 * a type number to its fragment and swaps it in through addFragment. Leaving with the back key
 * needs two presses within two seconds.
 */
package com.galrevel.serviceclient.module.service.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.entity.FileBean;
import com.galrevel.serviceclient.model.ServiceEdit;
import com.galrevel.serviceclient.model.ServiceEditInitInfo;
import com.galrevel.serviceclient.model.ServiceType;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.utils.ToastUtils;

import java.io.File;

public class ServiceAddActivity extends ProgressActivity<ServiceAddPresenter> implements ServiceAddContract.IServiceAddView {
    private static final String TAG = ServiceAddActivity.class.getSimpleName();
    private Fragment mFragment;
    /**
     * This presenter is created when the field is initialised and is separate from the one
     * createPresenter returns; the requests in onCreate and updateFileSuccess go through this one.
     */
    private ServiceAddPresenter presenter = new ServiceAddPresenter(this);
    /**
     * tid selects the new-service flow and id selects the edit flow; both are read from intent
     * extras in initView.
     */
    private String tid;
    private String id;
    /**
     * None of the start methods below put a FILE_PATH extra, so filePath is set only when another
     * caller supplies it.
     */
    private String filePath;
    private FileBean currentFileBean;

    private ServiceAdviceAddFragment fragmentAdvice;
    private ServiceComplaintAddFragment fragmentComplaint;
    private ServiceContractCheckAddFragment fragmentContractCheck;
    private ServiceContractDraftAddFragment fragmentContractDraft;
    private ServiceFace2FaceAddFragment fragmentFace2Face;
    private ServiceLaywerLetterAddFragment fragmentLaywerLetter;
    private ServiceMoneyPressAddFragment fragmentMoneyPress;
    private ServiceOtherAddFragment fragmentOther;
    @BindView(R.id.fl_layout)
    FrameLayout fl_layout;

    public String getId() {
        return id;
    }

    public static void startFromAdd(Context context, String tid) {
        Intent intent = new Intent(context, ServiceAddActivity.class);
        intent.putExtra("TID", tid);
        context.startActivity(intent);
    }

    public static void startFromEdit(Context context, String id) {
        Intent intent = new Intent(context, ServiceAddActivity.class);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    /**
     * Starting for a result makes the caller's onActivityResult run with requestCode when this
     * screen closes.
     */
    public static void startFromEdit(Activity activity, String id, int requestCode) {
        Intent intent = new Intent(activity, ServiceAddActivity.class);
        intent.putExtra("ID", id);
        activity.startActivityForResult(intent, requestCode);
    }

    private ServiceEditInitInfo info;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_service_add;
    }

    @Override
    protected String setToolbarTitle() {
        return "发起服务";
    }

    public FileBean getCurrentFileBean() {
        return currentFileBean;
    }

    @Override
    protected ServiceAddPresenter createPresenter() {
        return new ServiceAddPresenter(this);
    }

    @Override
    protected void initView() {
        tid = getIntent().getStringExtra("TID");
        id = getIntent().getStringExtra("ID");
        filePath = getIntent().getStringExtra("FILE_PATH");
    }

    @Override
    protected void onLoad() {

    }

    @Override
    protected void initData() {
        // currentFileBean is set only when FILE_PATH names a file that exists; otherwise it stays
        // null for callers of getCurrentFileBean.
        if (!StringUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                currentFileBean = new FileBean(file.getName(), filePath);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on initView having read the extras during super.onCreate; otherwise tid and
        // id are still null here and neither request is sent.
        if (!TextUtils.isEmpty(tid)) {
            presenter.getServiceDefaultInfo(tid);
        }
        if (!TextUtils.isEmpty(id)) {
            presenter.getServiceEdit(id);
        }
    }

    /**
     * _last_time starts at 0, so the first press is always more than 2000 ms after it and only
     * shows the toast.
     */
    private volatile long _last_time = 0;

    @Override
    public void onBackPressed() {

        long _now = TimeUtils.getNowMills();
        // For example, a press at time t followed by one at t+1500 closes the screen. A second
        // press at t+2500 instead shows the toast again and starts a new two-second window.
        if (_now - _last_time > 2000) {
            ToastUtils.show("再点一次");
            _last_time = _now;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Type numbers map to fragments as listed here, and any other number does nothing. If the
     * matching fragment has not been built, addFragment receives null and changes nothing, so in
     * the edit flow only the record's own type can be shown.
     */
    public void loadServiceUI(int type) {
        switch (type) {
            case 1:
                addFragment(fragmentAdvice);
                break;
            case 8:
                addFragment(fragmentComplaint);
                break;
            case 5:
                addFragment(fragmentContractCheck);
                break;
            case 3:
                addFragment(fragmentContractDraft);
                break;
            case 6:
                addFragment(fragmentFace2Face);
                break;
            case 4:
                addFragment(fragmentLaywerLetter);
                break;
            case 9:
                addFragment(fragmentMoneyPress);
                break;
            case 11:
                addFragment(fragmentOther);
                break;
        }
    }

    public void showServiceTypeSelectDialog() {
        // info is set only by getServiceDefaultInfoSuccess, so in the edit flow this dialog never
        // opens.
        if (info == null) {
            return;
        }
        new MaterialDialog.Builder(this)
                .contentColor(getResources().getColor(R.color.color_text_dark))
                .items(info.getServiceTypeList())
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // which is the list position, read back from the same list that was passed
                        // to items; the cast expects every entry to be a ServiceType.
                        ServiceType serviceType = (ServiceType) info.getServiceTypeList().get(which);
                        loadServiceUI(serviceType.getServiceType());
                    }
                })
                .show();
    }

    /**
     * Keeps one visible fragment, tracked in mFragment. A fragment that is already added is shown
     * again instead of being added a second time, and the previous one is hidden rather than
     * removed, so its state is kept. Passing the current fragment again hides and shows it in the
     * same transaction, so it stays visible.
     */
    protected void addFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                if (mFragment != null) {
                    trx.hide(mFragment).show(fragment);
                } else {
                    trx.show(fragment);
                }
            } else {
                if (mFragment != null) {
                    trx.hide(mFragment).add(R.id.fl_layout, fragment);
                } else {
                    trx.add(R.id.fl_layout, fragment);
                }
            }
            mFragment = fragment;
            trx.commit();
        }
    }

    @Override
    public void updateFileSuccess(UpdateFile updateFile) {
        // After an upload, the request for whichever of tid and id is set runs again, so the
        // fragments are rebuilt from fresh data.
        if (!TextUtils.isEmpty(tid)) {
            presenter.getServiceDefaultInfo(tid);
        }
        if (!TextUtils.isEmpty(id)) {
            presenter.getServiceEdit(id);
        }
    }

    @Override
    public void getServiceDefaultInfoSuccess(ServiceEditInitInfo info) {
        this.info = info;

        // Each call replaces every fragment field with a new instance built from the same info.
        // Instances added earlier stay in the fragment manager, and the one on screen is hidden
        // when the new one is added.
        fragmentAdvice = ServiceAdviceAddFragment.newInstance(info);

        fragmentContractDraft = ServiceContractDraftAddFragment.newInstance(info);

        fragmentLaywerLetter = ServiceLaywerLetterAddFragment.newInstance(info);

        fragmentContractCheck = ServiceContractCheckAddFragment.newInstance(info);

        fragmentFace2Face = ServiceFace2FaceAddFragment.newInstance(info);

        fragmentComplaint = ServiceComplaintAddFragment.newInstance(info);

        fragmentMoneyPress = ServiceMoneyPressAddFragment.newInstance(info);

        fragmentOther = ServiceOtherAddFragment.newInstance(info);

        // The first entry of the type list picks the form shown first; an empty list makes get(0)
        // throw.
        loadServiceUI(((ServiceType) info.getServiceTypeList().get(0)).getServiceType());
    }

    @Override
    public void getServiceEditSuccess(ServiceEdit serviceEdit) {
        // Only the field for the record's type is rebuilt from serviceEdit; the other fields keep
        // whatever they held.
        switch (serviceEdit.getServiceType()) {
            case 1:
                fragmentAdvice = ServiceAdviceAddFragment.newInstance(serviceEdit);
                break;
            case 8:
                fragmentComplaint = ServiceComplaintAddFragment.newInstance(serviceEdit);
                break;
            case 5:
                fragmentContractCheck = ServiceContractCheckAddFragment.newInstance(serviceEdit);
                break;
            case 3:
                fragmentContractDraft = ServiceContractDraftAddFragment.newInstance(serviceEdit);
                break;
            case 6:
                fragmentFace2Face = ServiceFace2FaceAddFragment.newInstance(serviceEdit);
                break;
            case 4:
                fragmentLaywerLetter = ServiceLaywerLetterAddFragment.newInstance(serviceEdit);
                break;
            case 9:
                fragmentMoneyPress = ServiceMoneyPressAddFragment.newInstance(serviceEdit);
                break;
            case 11:
                fragmentOther = ServiceOtherAddFragment.newInstance(serviceEdit);
                break;
        }

        loadServiceUI(serviceEdit.getServiceType());
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(this, message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
