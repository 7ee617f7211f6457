/*
 * Lets the user drill down through a tree of advice categories and returns the chosen leaf. The
 * root screen asks AdviceCategorySelectPresenter for the top-level list. Each non-leaf tap opens
 * another instance of this activity, passing the children and the name path built so far. A leaf
 * tap sets the result and finishes, and each parent relays that result upward in onActivityResult
 * until the original caller receives ID, NAME and FULL_NAME.
 */
package com.galrevel.serviceclient.module.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.AdviceCategoryAdapter;
import com.galrevel.serviceclient.base.ToolbarActivity;
import com.galrevel.serviceclient.model.AdviceCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdviceCategorySelectActivity extends ToolbarActivity implements AdviceCategorySelectContract.IAdviceCategorySelectView {

    /**
     * Request code for the child level this screen opens; only a result carrying this code is
     * relayed upward.
     */
    private static final int REQUEST_CODE_ADVICE_CATEGORY_LIST = 101;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Children handed over by the parent level; null means this is the root level, which must load
     * its list through the presenter instead.
     */
    private List<AdviceCategory> list_temp;
    /**
     * Category names chosen on the levels above, joined with "-"; stays empty on the root level.
     */
    private String name;

    private List<AdviceCategory> list = new ArrayList<>();
    /**
     * The adapter is built on the same list object, so the list must be updated in place for the
     * adapter to see the changes.
     */
    private AdviceCategoryAdapter adapter = new AdviceCategoryAdapter(this, list);

    /**
     * Entry point for the root level: no LIST or NAME extras are sent, so the top-level list is
     * fetched, and the final result goes to the fragment.
     */
    public static void start(Context context, Fragment fragment, int requestCode) {
        Intent intent = new Intent(context, AdviceCategorySelectActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens a deeper level with the chosen category's children and the extended name path.
     */
    private static void start(Activity activity, List<AdviceCategory> list, String name, int requestCode) {
        Intent intent = new Intent(activity, AdviceCategorySelectActivity.class);
        intent.putExtra("LIST", (Serializable)list);
        intent.putExtra("NAME", name);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Built during field initialisation with this activity as its view, so it is ready before
     * onCreate runs.
     */
    private AdviceCategorySelectPresenter presenter = new AdviceCategorySelectPresenter(this);

    private void init() {
        list_temp = (List<AdviceCategory>) getIntent().getSerializableExtra("LIST");
        name = getIntent().getStringExtra("NAME");

        // A missing NAME is normalised to empty so the root level adds no prefix.
        if(name == null) {
            name = "";
        }

        if(list_temp != null) {
            list.addAll(list_temp);
        }

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty child list marks a leaf, which ends the selection here. For example,
                // with name "A" and a tapped value "B", FULL_NAME becomes "A-B"; on the root level
                // it is just "B".
                if(list.get(position).getNextCategory().size() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("ID", list.get(position).getId().toString());
                    intent.putExtra("NAME", list.get(position).getValue());

                    if(TextUtils.isEmpty(name)) {
                        intent.putExtra("FULL_NAME", list.get(position).getValue());
                    } else {
                        intent.putExtra("FULL_NAME", name + "-" + list.get(position).getValue());
                    }

                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Non-leaf: extend the path the same way and open a child level on this item's
                    // sub-categories.
                    String fullName;
                    if(TextUtils.isEmpty(name)) {
                        fullName = list.get(position).getValue();
                    } else {
                        fullName = name + "-" + list.get(position).getValue();
                    }

                    start(AdviceCategorySelectActivity.this, list.get(position).getNextCategory(), fullName, REQUEST_CODE_ADVICE_CATEGORY_LIST);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_category_list);
        ButterKnife.bind(this);

        init();

        // Only the root level fetches from the server; deeper levels already have their list from
        // the intent.
        if(list_temp == null) {
            presenter.getAdviceCategoryList();
        }
    }

    @Override
    public void getAdviceCategoryListSuccess(List<AdviceCategory> list) {
        // Replaces the contents in place rather than reassigning, because the adapter holds this
        // list object.
        this.list.clear();
        this.list.addAll(list);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String type) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected String setToolbarTitle() {
        return "选择咨询分类";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled child level, such as one closed with back, leaves this level open so the
        // user can pick another item.
        if(resultCode != RESULT_OK) {
            return;
        }

        // Copies the child's three extras unchanged and finishes, so a leaf choice unwinds every
        // open level back to the first caller.
        if(requestCode == REQUEST_CODE_ADVICE_CATEGORY_LIST) {
            Intent intent = new Intent();
            intent.putExtra("ID", data.getStringExtra("ID"));
            intent.putExtra("NAME", data.getStringExtra("NAME"));
            intent.putExtra("FULL_NAME", data.getStringExtra("FULL_NAME"));

            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
