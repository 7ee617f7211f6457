/*
 * Search screen that lists service records in a CauseVisitLawCaseServiceAdapter, using the paging
 * of ListActivityNoToolbar. Creating the activity and every edit of et_search both call onLoad(1).
 * onLoad asks the presenter for that page with a size of 15 and the current search text. Results
 * come back through getServiceListSuccess and are handed to onLoadSuccess. The cancel text closes
 * the screen.
 */
package com.galrevel.serviceclient.module.service.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.CauseVisitLawCaseServiceAdapter;
import com.galrevel.serviceclient.base.ListActivityNoToolbar;
import com.galrevel.serviceclient.model.ServiceFaceToFace;

import java.util.List;

public class ServiceListSearchActivity extends ListActivityNoToolbar<CauseVisitLawCaseServiceAdapter, ServiceFaceToFace.ListBean, ServiceListSearchPresenter>
        implements ServiceListSearchContract.IServiceListSearchView {

    private static final String TAG = ServiceListSearchActivity.class.getSimpleName();
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Starts the screen from any Context without extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ServiceListSearchActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_service_list_search;
    }

    @Override
    protected ServiceListSearchPresenter createPresenter() {
        return new ServiceListSearchPresenter(this);
    }

    @Override
    protected CauseVisitLawCaseServiceAdapter onCreateAdapter() {
        // Hands the inherited list to the adapter.
        return new CauseVisitLawCaseServiceAdapter(list);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, including one that clears the field. Each change
                // restarts loading at page 1 with the new text.
                onLoad(1);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because onLoad reads et_search, which must be bound by then.
        onLoad(1);

    }

    @Override
    public void onLoad(Integer page) {
        // The page size is fixed at 15. An empty field sends an empty string, never null.
        presenter.getServiceList(page, 15, et_search.getText().toString());
    }

    @Override
    public void getServiceListSuccess(int page, List<ServiceFaceToFace.ListBean> bean) {
        // Forwards to the base paging logic so that page 1 and later pages are handled there.
        onLoadSuccess(page, bean);
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
