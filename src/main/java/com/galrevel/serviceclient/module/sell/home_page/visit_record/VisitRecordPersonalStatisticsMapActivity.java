/*
 * Shows one user's visit records both as a list and as markers on a map centred on the average
 * position of all visits. initView sets up the map and a list adapter over dataListBeans. initData
 * reads the same filter extras as the list screen and asks the presenter for page 1 with 100 rows
 * in one request. The success callback fills the list, collects every visit location, recentres
 * the map and adds a marker for each location. The map view is passed the activity's resume, pause
 * and destroy calls.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.VisitRecordPersonalGroupAdapter;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.model.VisitRecordPersonal;
import com.galrevel.serviceclient.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VisitRecordPersonalStatisticsMapActivity extends ProgressActivity<VisitRecordPersonalPresenter> implements VisitRecordPersonalContract.IView
{
    @BindView(R.id.bmapView)
    MapView                     mMapView;
    @BindView(R.id.recycler_view)
    RecyclerView                recyclerView;
    /**
     * Uses dataListBeans as its backing list, so groups added there appear after
     * notifyDataSetChanged.
     */
    VisitRecordPersonalGroupAdapter recordAdapter;
    private BaiduMap                        mBaiduMap;

    /**
     * dataListBeans holds the groups shown in the list; locationDataListBeans holds every visit
     * taken from those groups and is used for the average and the markers.
     */
    private List<VisitRecordPersonal.GroupsBean>     dataListBeans         = new ArrayList<>();
    private List<VisitRecordPersonal.GroupsBean.ListBean> locationDataListBeans = new ArrayList<>();

    private long   userId   = -1L;
    private long   provinceId = -1L;
    private long   cityId = -1L;
    private long   districtId = -1L;

    private String startDate;
    private String endDate;

    @Override
    protected int setLayoutId()
    {
        return R.layout.activity_visit_record_taem_map;
    }

    public static void start(Context context, long userId, String userName, long provinceId, long cityId, long districtId, String startDate, String endDate)
    {
        Intent intent = new Intent(context, VisitRecordPersonalStatisticsMapActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("districtId", districtId);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        context.startActivity(intent);
    }

    @Override
    protected void initView()
    {
        mBaiduMap = mMapView.getMap();
        // Starts at zoom 13 until data arrives; the success callback later sets zoom 12 together
        // with the new centre.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.zoomTo(13f);
        mBaiduMap.setMapStatus(statusUpdate);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new VisitRecordPersonalGroupAdapter(dataListBeans);
        recyclerView.setAdapter(recordAdapter);
    }

    @Override
    protected void initData()
    {
        // Unlike the list screen, a missing userId falls back to -1 here.
        userId = getIntent().getLongExtra("userId", -1L);
        provinceId = getIntent().getLongExtra("provinceId", -1L);
        cityId = getIntent().getLongExtra("cityId", -1L);
        districtId = getIntent().getLongExtra("districtId", -1L);

        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");

        String userName = getIntent().getStringExtra("userName");
        if (!StringUtil.isEmpty(userName))
        {
            setToolbarTitle(userName + "拜访详情");
        }

        // Only this one request is made, for page 1 with 100 rows; later pages are never
        // requested.
        presenter.getVisitRecordPersonalList(userId, 1, 100, provinceId, cityId, districtId, startDate, endDate);
    }

    /**
     * Left empty: all data comes from the single request in initData.
     */
    @Override
    protected void onLoad()
    {
    }

    @Override
    protected VisitRecordPersonalPresenter createPresenter()
    {
        return new VisitRecordPersonalPresenter(this);
    }

    @Override
    public void getVisitRecordPersonalListSucceed(int pageNo, VisitRecordPersonal visitRecordPersonal)
    {
        // If the response or its group list is null, the list and centre are not updated, but
        // markers are still added for any locations stored earlier.
        if (visitRecordPersonal != null && visitRecordPersonal.getGroups() != null) {
            dataListBeans.addAll(visitRecordPersonal.getGroups());
            recordAdapter.notifyDataSetChanged();
            // Running sums of latitudes and longitudes over all visits; each value is parsed from
            // the string the model returns.
            double allLat = 0;
            double allLng = 0;
            for (VisitRecordPersonal.GroupsBean groupsBean : visitRecordPersonal.getGroups()) {
                if (groupsBean.getList() != null)
                {
                    for (VisitRecordPersonal.GroupsBean.ListBean listBean : groupsBean.getList())
                    {
                        allLat += Double.parseDouble(listBean.getLat());
                        allLng += Double.parseDouble(listBean.getLng());

                        locationDataListBeans.add(listBean);
                    }
                }
            }
            // center the map on the average of all visit locations
            if (!locationDataListBeans.isEmpty()) {
                // String.valueOf keeps the printed decimal form of the sum rather than the exact
                // binary double. Example: 3 visits whose latitudes sum to 100.0001 give 33.333,
                // because ROUND_DOWN truncates to three decimals.
                BigDecimal bigDecimalLat = new BigDecimal(String.valueOf(allLat));
                allLat = bigDecimalLat.divide(new BigDecimal(locationDataListBeans.size()), 3, BigDecimal.ROUND_DOWN).doubleValue();

                BigDecimal bigDecimalLng = new BigDecimal(String.valueOf(allLng));
                allLng = bigDecimalLng.divide(new BigDecimal(locationDataListBeans.size()), 3, BigDecimal.ROUND_DOWN).doubleValue();

                LatLng centerLocation = new LatLng(allLat, allLng);
                // Centre and zoom change together in one status update.
                MapStatus mapStatus = new MapStatus.Builder()
                        .target(centerLocation)
                        .zoom(12)
                        .build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                mBaiduMap.setMapStatus(mapStatusUpdate);
            }
        }

        // Loops over locationDataListBeans, which also keeps visits from earlier callbacks, so
        // each call adds markers for every stored location.
        for (VisitRecordPersonal.GroupsBean.ListBean listBean : locationDataListBeans) {
            addMarker(Double.parseDouble(listBean.getLat()),Double.parseDouble(listBean.getLng()));
        }

    }

    /*添加图标*/
    private void addMarker(double mLocationLat,double mLocationLon) {
        // The icon is the inflated layout_map_marker view turned into a bitmap by fromView; the
        // marker sits at z-index 9 and does not react to clicks.
        LatLng latLng = new LatLng(mLocationLat,mLocationLon);
        View inflatedView = LayoutInflater.from(this).inflate(R.layout.layout_map_marker, null);
        TextView textView = inflatedView.findViewById(R.id.text);
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(inflatedView))
                .zIndex(9).clickable(false).draggable(true);
        mBaiduMap.addOverlay(markerOptions);
    }

    @Override
    public void showLoading(String msg)
    {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading()
    {
        hideLoadingDialog();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The map view follows the activity lifecycle: resume runs after super, while pause and
        // destroy run before super.
        mMapView.onResume();
    }

    @Override
    protected void onPause()
    {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
