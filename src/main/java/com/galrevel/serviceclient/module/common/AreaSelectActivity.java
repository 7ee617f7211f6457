/*
 * Lets the user choose a province and then a city, returning both ids and a combined name. The
 * first instance lists provinces and, when one is tapped, remembers it and opens a second instance
 * listing that province's cities. The city tap returns ID and NAME. The first instance then adds
 * the province id and prefixes the province name before passing the result to the original caller.
 * Each instance loads its list through AreaSelectPresenter as soon as it is created.
 */
package com.galrevel.serviceclient.module.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.AreaAdapter;
import com.galrevel.serviceclient.base.ToolbarActivity;
import com.galrevel.serviceclient.model.Area;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectActivity extends ToolbarActivity implements AreaSelectContract.IAreaSelectView {

    /**
     * Request code for the city level opened from the province level.
     */
    private static final int REQUEST_CODE_AREA_LIST = 101;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Parent area id sent to the server; 0 when no ID extra is given, as on the province level.
     */
    private Integer ID = 0;
    private Integer type = 1; //1-省级地区，2-市级地区
    /**
     * Province chosen on this level, held until the city level answers.
     */
    private Integer areaId;
    private String areaName;

    private List<Area> list = new ArrayList<>();
    private AreaAdapter adapter = new AreaAdapter(this, list);

    /**
     * Sends only TYPE, so ID falls back to 0. With type 1 the caller gets PROVINCE_ID, CITY_ID and
     * NAME; with type 2 the list starts at cities and returns only ID and NAME.
     */
    public static void start(Context context, Fragment fragment, Integer type, int requestCode) {
        Intent intent = new Intent(context, AreaSelectActivity.class);
        intent.putExtra("TYPE", type);
        fragment.startActivityForResult(intent, requestCode);
    }

    private static void start(Activity activity, Integer id, Integer type, int requestCode) {
        Intent intent = new Intent(activity, AreaSelectActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("TYPE", type);
        activity.startActivityForResult(intent, requestCode);
    }

    private AreaSelectPresenter presenter = new AreaSelectPresenter(this);

    private void init() {
        ID = getIntent().getIntExtra("ID", 0);
        type = getIntent().getIntExtra("TYPE", 1);

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Compared by value, because the int literal forces type to be unboxed. Any type
                // other than 1 is treated as the final level.
                if(type == 1) {
                    // Records the province before opening its cities, because onActivityResult
                    // needs it later.
                    areaId = list.get(position).getPid();
                    areaName = list.get(position).getpName();

                    start(AreaSelectActivity.this, list.get(position).getPid(), 2, REQUEST_CODE_AREA_LIST);
                } else {
                    // Final level: ids are sent as strings, and the parent reads them back with
                    // getStringExtra.
                    Intent intent = new Intent();
                    intent.putExtra("ID", list.get(position).getPid().toString());
                    intent.putExtra("NAME", list.get(position).getpName());

                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_list);
        ButterKnife.bind(this);

        init();

        // Every instance fetches right away, using the parent id and level read in init.
        presenter.getAreaList(ID, type);
    }

    @Override
    public void getAreaListSuccess(List<Area> list) {
        // Updated in place because the adapter holds this list object.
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
        return "选择地区";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled city level leaves the province list open so another province can be chosen.
        if(resultCode != RESULT_OK) {
            return;
        }

        if(requestCode == REQUEST_CODE_AREA_LIST) {
            Intent intent = new Intent();
            intent.putExtra("PROVINCE_ID", areaId.toString());
            intent.putExtra("CITY_ID", data.getStringExtra("ID"));
            // The names are joined with no separator; for example, province "P" and city "C" give
            // "PC".
            intent.putExtra("NAME", areaName + data.getStringExtra("NAME"));

            setResult(RESULT_OK, intent);
            finish();

        }
    }
}
