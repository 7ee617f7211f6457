/*
 * Shows visit statistics for one organization and date range, split into a visited tab and an
 * unvisited tab. initData reads the extras that start writes, wires the adapter's child listener
 * and asks the presenter for statistics. The presenter answers through
 * getVisitRecordStatisticsSucceed, which rebuilds visitList and unVisitList with the item types
 * the adapter renders. formatUI then swaps the adapter data and layout manager to match index.
 * Tapping an organization row reopens this activity one level down, tapping a person opens the
 * personal list, and the map icon opens the team map.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.VisitRecordStatisticsAdapter;
import com.galrevel.serviceclient.base.ListActivity;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.model.VisitRecordAddress;
import com.galrevel.serviceclient.model.VisitRecordStatistics;

import java.util.ArrayList;
import java.util.List;

public class VisitRecordStatisticsActivity extends ListActivity<VisitRecordStatisticsAdapter, VisitRecordStatistics.ListBean, VisitRecordStatisticsPresenter> implements VisitRecordStatisticsContract.IView{

    @BindView(R.id.tv_visit)
    TextView tvVisit;
    @BindView(R.id.tv_visit_title)
    TextView tvVisitTitle;
    @BindView(R.id.iv_visit_triangle)
    ImageView ivVisitTriangle;
    @BindView(R.id.tv_un_visit)
    TextView tvUnVisit;
    @BindView(R.id.tv_un_visit_title)
    TextView tvUnVisitTitle;
    @BindView(R.id.iv_un_visit_triangle)
    ImageView ivUnVisitTriangle;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    /**
     * Four-column grid used only for the unvisited tab of a detail page when that tab has entries;
     * every other case uses the inherited layoutManager.
     */
    protected RecyclerView.LayoutManager layoutManager2;

    private String title;
    private List<VisitRecordStatistics.ListBean> visitList = new ArrayList<>();
    private List<VisitRecordStatistics.ListBean> unVisitList = new ArrayList<>();
    /**
     * -1 is the default when a launch extra is absent, and the region and date values are
     * forwarded unchanged to the presenter and to each screen opened from here.
     */
    private long organizationId = -1;
    private int organizationType = -1;
    private long provinceId = -1;
    private long cityId = -1;
    private long districtId = -1;
    /**
     * 0 selects the visited tab and 1 the unvisited tab; formatUI changes nothing for any other
     * value.
     */
    private int index = 0;
    /**
     * Taken from the latest response and used by the adapter's toMap callback, so it stays -1
     * until a response with a list arrives.
     */
    private long currOrganizationId = -1;
    private int currOrganizationType = -1;
    private String startDate, endDate;
    /**
     * Set from the response; it decides whether the unvisited tab can switch to the grid layout.
     */
    private boolean isDetailPage;

    /**
     * The extra keys here must match those read in initData. index carries the selected tab, so
     * drilling down from onItemClick opens the child screen on the same tab.
     */
    public static void start(Context context, int index, long organizationId, int organizationType, String title, long provinceId, long cityId, long districtId, String startDate, String endDate){
        Intent intent = new Intent(context, VisitRecordStatisticsActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("organizationId", organizationId);
        intent.putExtra("organizationType", organizationType);
        intent.putExtra("title", title);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("districtId", districtId);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_visit_record_statistics;
    }

    @Override
    protected void initData() {
        // The defaults match the field initializers, so a missing extra leaves the field as it was
        // declared.
        index = getIntent().getIntExtra("index", 0);
        organizationId = getIntent().getLongExtra("organizationId", -1);
        organizationType = getIntent().getIntExtra("organizationType", -1);
        title = getIntent().getStringExtra("title");
        provinceId = getIntent().getLongExtra("provinceId", -1);
        cityId = getIntent().getLongExtra("cityId", -1);
        districtId = getIntent().getLongExtra("districtId", -1);
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");

        setToolbarTitle(title);
        layoutManager2 = new GridLayoutManager(this, 4);

        // onItemClick serves people shown inside a grouped item. toMap uses the organization from
        // the response, while the iv_map click uses the organization this screen was launched
        // with.
        adapter.setListener(new VisitRecordStatisticsAdapter.OnChildItemClickListener() {
            @Override
            public void onItemClick(long id, String name) {
                VisitRecordPersonalListActivity.start(VisitRecordStatisticsActivity.this, id, name, provinceId, cityId, districtId, startDate, endDate);
            }

            @Override
            public void toMap() {
                VisitRecordTeamStatisticsMapActivity.start(VisitRecordStatisticsActivity.this, currOrganizationId, currOrganizationType, provinceId, cityId, districtId, startDate, endDate);
            }
        });

        // This is the only request the screen makes. Both tabs are filled from its single
        // response, so switching tabs never triggers a new fetch.
        presenter.getVisitRecordStatistics(organizationId, organizationType, provinceId, cityId, districtId,startDate, endDate);
    }

    @Override
    protected VisitRecordStatisticsPresenter createPresenter() {
        return new VisitRecordStatisticsPresenter(this);
    }

    /**
     * Item types 1 and 2 are organization rows in either tab, and each reopens this activity for
     * the tapped organization with its id, type and name. Type 3 opens the personal list. Types 4,
     * 5 and 6 fall through the switch and do nothing here.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter is needed because the parameter named adapter hides the field.
        VisitRecordStatistics.ListBean item = this.adapter.getData().get(position);
        switch (item.getItemType()){
            case 1:
            case 2:
                start(this, index, item.getId(), item.getType(), item.getName(), provinceId, cityId, districtId, startDate, endDate);
                break;
            case 3:
                VisitRecordPersonalListActivity.start(this, item.getId(), item.getName(), provinceId, cityId, districtId, startDate, endDate);
                break;
        }
    }

    @Override
    protected VisitRecordStatisticsAdapter onCreateAdapter() {
        // The adapter starts on the inherited list, and formatUI later replaces its data with
        // visitList or unVisitList.
        return new VisitRecordStatisticsAdapter(list);
    }

    @Override
    public void onLoad(Integer integer) {

    }

    @Override
    public View getEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_list_empty_withe, null);
    }

    @Override
    public void getVisitRecordStatisticsSucceed(VisitRecordStatistics visitRecordStatistics) {
        // An early return keeps the previous lists, tab counts and current organization unchanged.
        if (visitRecordStatistics == null || visitRecordStatistics.getList() == null)
        return;

        currOrganizationId = visitRecordStatistics.getCurrOrganizationId();
        currOrganizationType = visitRecordStatistics.getCurrOrganizationType();

        // Clearing first stops a repeated response from appending to the old rows.
        visitList.clear();
        unVisitList.clear();
        // In this case each entry whose type is not 11 appears in both tabs, as item type 1 in
        // visited and 2 in unvisited. Type-11 entries are split by totalVisitNum into one trailing
        // group per tab. For example, org A, person P with 3 visits and person Q with 0 give
        // visitList = [A(1), group5{P(3)}] and unVisitList = [A(2), group6{Q(4)}].
        if (!visitRecordStatistics.isIsDetailPage()) {
            isDetailPage = false;

            // Entries of type 11 are grouped into a single trailing item; all others are listed directly
            List<VisitRecordStatistics.ListBean> personalVisitList = new ArrayList<>();
            for (VisitRecordStatistics.ListBean item: visitRecordStatistics.getList()) {
                if (item.getType() != 11){
                    VisitRecordStatistics.ListBean listBean = VisitRecordStatistics.ListBean.newInstance(item);
                    listBean.setItemType(1);
                    visitList.add(listBean);
                }else {
                    if (item.getTotalVisitNum() > 0){
                        VisitRecordStatistics.ListBean listBean = VisitRecordStatistics.ListBean.newInstance(item);
                        listBean.setItemType(3);
                        personalVisitList.add(listBean);
                    }
                }
            }
            // The group is added only when it holds someone, so neither tab gets an empty trailing
            // item.
            if (personalVisitList.size() > 0){
                VisitRecordStatistics.ListBean listBean = new VisitRecordStatistics.ListBean();
                listBean.setItemType(5);
                listBean.setList(personalVisitList);
                visitList.add(listBean);
            }

            List<VisitRecordStatistics.ListBean> personalUnVisitList = new ArrayList<>();
            for (VisitRecordStatistics.ListBean item: visitRecordStatistics.getList()) {
                if (item.getType() != 11){
                    VisitRecordStatistics.ListBean listBean = VisitRecordStatistics.ListBean.newInstance(item);
                    listBean.setItemType(2);
                    unVisitList.add(listBean);
                }else {
                    if (item.getTotalVisitNum() == 0){
                        VisitRecordStatistics.ListBean listBean = VisitRecordStatistics.ListBean.newInstance(item);
                        listBean.setItemType(4);
                        personalUnVisitList.add(listBean);
                    }
                }
            }
            if (personalUnVisitList.size() > 0) {
                VisitRecordStatistics.ListBean listBean = new VisitRecordStatistics.ListBean();
                listBean.setItemType(6);
                listBean.setList(personalUnVisitList);
                unVisitList.add(listBean);
            }
        }else {
            // On a detail page the response items themselves are retyped and split. An entry with
            // totalVisitNum above 0 goes to visited as type 3, and any other value goes to
            // unvisited as type 4.
            isDetailPage = true;
            for (VisitRecordStatistics.ListBean item: visitRecordStatistics.getList()) {
                if (item.getTotalVisitNum() > 0) {
                    item.setItemType(3);
                    visitList.add(item);
                }else {
                    item.setItemType(4);
                    unVisitList.add(item);
                }
            }
        }
        // Both lists are ready before formatUI runs, so it can show whichever tab index selects.
        formatUI();
        adapter.loadMoreEnd();

        // The tab headers show the totals reported by the response, not the sizes of the built
        // lists.
        tvVisit.setText(String.valueOf(visitRecordStatistics.getHaveVisitUserNum()));
        tvUnVisit.setText(String.valueOf(visitRecordStatistics.getUnVisitUserNum()));
    }

    /**
     * Required by IView but left empty, because this screen calls only getVisitRecordStatistics on
     * the presenter.
     */
    @Override
    public void getFirstOrganizationListSucceed(OrganizationDepartment organizationDepartment) {

    }

    @Override
    public void getNextOrganizationListSucceed(OrganizationDepartment organizationDepartment) {

    }

    @Override
    public void getAddressListSucceed(int index, VisitRecordAddress visitRecordAddress) {

    }

    /**
     * The tab clicks only change index and redraw from the cached lists. The map click passes the
     * launch organization rather than the one from the response.
     */
    @OnClick({R.id.ll_un_visit, R.id.ll_visit, R.id.iv_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_visit:
                index = 0;
                formatUI();
                break;
            case R.id.ll_un_visit:
                index = 1;
                formatUI();
                break;
            case R.id.iv_map:
                VisitRecordTeamStatisticsMapActivity.start(this, organizationId, organizationType, provinceId, cityId, districtId, startDate, endDate);
                break;
        }
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(this, message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Highlights the selected tab, shows only its triangle, picks the layout manager, and then
     * hands the matching list to the adapter. The map icon is visible only on the visited tab.
     */
    private void formatUI(){
        if (index == 0){
            tvVisit.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tvVisitTitle.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            ivVisitTriangle.setVisibility(View.VISIBLE);
            tvUnVisit.setTextColor(ContextCompat.getColor(this, R.color.color_text_dark222));
            tvUnVisitTitle.setTextColor(ContextCompat.getColor(this, R.color.color_text_dark222));
            ivUnVisitTriangle.setVisibility(View.INVISIBLE);

            recyclerView.setLayoutManager(layoutManager);
            adapter.setNewData(visitList);

            ivMap.setVisibility(View.VISIBLE);
        }else if (index == 1){
            tvVisit.setTextColor(ContextCompat.getColor(this, R.color.color_text_dark222));
            tvVisitTitle.setTextColor(ContextCompat.getColor(this, R.color.color_text_dark222));
            ivVisitTriangle.setVisibility(View.INVISIBLE);
            tvUnVisit.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tvUnVisitTitle.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            ivUnVisitTriangle.setVisibility(View.VISIBLE);

            // The grid applies only to a non-empty unvisited list on a detail page. An empty list
            // stays on the inherited layout manager.
            if (isDetailPage && unVisitList.size() != 0)
                recyclerView.setLayoutManager(layoutManager2);
            else
                recyclerView.setLayoutManager(layoutManager);
            adapter.setNewData(unVisitList);

            ivMap.setVisibility(View.GONE);
        }
    }
}
