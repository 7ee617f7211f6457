/*
 * Shows the points of a team-map response as markers on a Baidu map, with a four-column grid of
 * users below it; tapping a user narrows the markers to that user's points, and tapping again
 * shows all of them. start packs the filters into the Intent, and initData reads them back with -1
 * defaults and asks the presenter for data. getTeamMapDataSucceed fills the user and point lists,
 * centers the camera on the points' mean position and draws the markers. formatMapMarker redraws
 * from dataListBeans whenever the selection changes, so it depends on that list having been filled
 * by the response. The MapView is forwarded the activity's resume, pause and destroy calls.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.VisitRecordTeamStatisticsMapUserAdapter;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.model.VisitRecordTeamStatisticsMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VisitRecordTeamStatisticsMapActivity extends
    ProgressActivity<VisitRecordTeamStatisticsMapPresenter> implements
    VisitRecordTeamStatisticsMapContract.IView {

  @BindView(R.id.bmapView)
  MapView mMapView;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  private BaiduMap mBaiduMap;

  /**
   * Backs the user grid: it is handed to the adapter in initView and appended to in
   * getTeamMapDataSucceed before notifyDataSetChanged.
   */
  private List<VisitRecordTeamStatisticsMap.UserListBean> userListBeans = new ArrayList<>();
  VisitRecordTeamStatisticsMapUserAdapter userAdapter;
  /**
   * dataListBeans holds every point received; formatMapMarker rebuilds selectDataListBeans from it
   * for the current selection.
   */
  private List<VisitRecordTeamStatisticsMap.DataListBean> dataListBeans = new ArrayList<>();
  private List<VisitRecordTeamStatisticsMap.DataListBean> selectDataListBeans = new ArrayList<>();

  /**
   * -1 marks a filter as unset; the presenter sends any negative value as null.
   */
  private long organizationId = -1;
  private int organizationType = -1;
  private long provinceId = -1;
  private long cityId = -1;
  private long districtId = -1;
  private String startDate;
  private String endDate;

  /**
   * Puts every filter into extras under the keys initData reads back. The dates may be null, and
   * numeric filters of -1 reach the request as no filter.
   */
  public static void start(Context context, long organizationId, int organizationType, long provinceId,
      long cityId, long districtId, String startDate, String endDate) {
    Intent intent = new Intent(context, VisitRecordTeamStatisticsMapActivity.class);
    intent.putExtra("organizationId", organizationId);
    intent.putExtra("organizationType", organizationType);
    intent.putExtra("provinceId", provinceId);
    intent.putExtra("cityId", cityId);
    intent.putExtra("districtId", districtId);
    intent.putExtra("startDate", startDate);
    intent.putExtra("endDate", endDate);
    context.startActivity(intent);
  }

  @Override
  protected void initView() {
    mBaiduMap = mMapView.getMap();
    // Zoom 13 applies until data arrives; getTeamMapDataSucceed then moves the camera with zoom
    // 12.
    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(13.0f);
    mBaiduMap.setMapStatus(mapStatusUpdate);

    recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    userAdapter = new VisitRecordTeamStatisticsMapUserAdapter(userListBeans);
    recyclerView.setAdapter(userAdapter);

    userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Compares the tapped user's id with the adapter's selected id. A tap on the selected user
        // clears the selection to -1 and shows all points; any other tap selects that user and
        // shows only their points.
        if (userAdapter.getSelectId() == userAdapter.getData().get(position).getUserId()) {
          userAdapter.setSelectId(-1);
          formatMapMarker(-1);
        } else {
          userAdapter.setSelectId(userAdapter.getData().get(position).getUserId());
          formatMapMarker(userAdapter.getData().get(position).getUserId());
        }
      }
    });
  }

  private void formatMapMarker(long selectId) {
    // All overlays are cleared first, so the map ends up showing only the markers added below.
    mBaiduMap.clear();
    selectDataListBeans.clear();
    for (VisitRecordTeamStatisticsMap.DataListBean bean : dataListBeans) {
      // A selectId below zero keeps every point; otherwise only points whose user id matches are
      // kept. With points for users 7, 7 and 9 and selectId 7, two markers are drawn.
      if (selectId > -1) {
        if (bean.getUserId() == selectId) {
          selectDataListBeans.add(bean);
        }
      } else {
        selectDataListBeans.add(bean);
      }
    }

    for (VisitRecordTeamStatisticsMap.DataListBean bean : selectDataListBeans) {
      // Coordinates arrive as strings; Double.parseDouble throws on a null or non-numeric value,
      // which stops the redraw partway.
      addMarker(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
    }
  }

  @Override
  protected void initData() {
    // Defaults of -1 match the unset value the presenter turns into null.
    organizationId = getIntent().getLongExtra("organizationId", -1);
    organizationType = getIntent().getIntExtra("organizationType", -1);
    provinceId = getIntent().getLongExtra("provinceId", -1);
    cityId = getIntent().getLongExtra("cityId", -1);
    districtId = getIntent().getLongExtra("districtId", -1);
    startDate = getIntent().getStringExtra("startDate");
    endDate = getIntent().getStringExtra("endDate");
    presenter
        .getTeamMapData(organizationId, organizationType, provinceId, cityId, districtId, startDate,
            endDate);
  }

  @Override
  protected void onLoad() {

  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_visit_record_taem_map;
  }

  @Override
  protected String setToolbarTitle() {
    return "团队签到地点分布";
  }

  @Override
  protected VisitRecordTeamStatisticsMapPresenter createPresenter() {
    return new VisitRecordTeamStatisticsMapPresenter(this);
  }


  @Override
  public void getTeamMapDataSucceed(VisitRecordTeamStatisticsMap visitRecordTeamStatisticsMap) {
    // Users and points are appended, not replaced, so a second response would add to what is
    // already shown.
    if (visitRecordTeamStatisticsMap != null && visitRecordTeamStatisticsMap.getUserList() != null) {
      userListBeans.addAll(visitRecordTeamStatisticsMap.getUserList());
      userAdapter.notifyDataSetChanged();
    }

    // The size check guards the division below; with no points the camera keeps its initial zoom
    // and no markers are added.
    if (visitRecordTeamStatisticsMap != null && visitRecordTeamStatisticsMap.getDataList() != null
        && visitRecordTeamStatisticsMap.getDataList().size() > 0) {
      dataListBeans.addAll(visitRecordTeamStatisticsMap.getDataList());
      double latCount = 0;
      double lngCount = 0;
      for (VisitRecordTeamStatisticsMap.DataListBean dataListBean : visitRecordTeamStatisticsMap
          .getDataList()) {
        latCount += Double.parseDouble(dataListBean.getLat());
        lngCount += Double.parseDouble(dataListBean.getLng());
      }

      // Mean latitude and longitude, cut to three decimals with ROUND_DOWN, which truncates toward
      // zero. Latitudes 30.0, 30.0 and 31.0 sum to 91.0, and 91.0 / 3 gives 30.333. String.valueOf
      // hands the double's decimal form to BigDecimal.
      double lat = new BigDecimal(String.valueOf(latCount))
          .divide(new BigDecimal(visitRecordTeamStatisticsMap.getDataList().size()), 3,
              BigDecimal.ROUND_DOWN).doubleValue();
      double lng = new BigDecimal(String.valueOf(lngCount))
          .divide(new BigDecimal(visitRecordTeamStatisticsMap.getDataList().size()), 3,
              BigDecimal.ROUND_DOWN).doubleValue();

      LatLng ll = new LatLng(lat, lng);
      // Centers the camera on the mean point at zoom 12, replacing the zoom 13 set in initView.
      MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(
          new MapStatus.Builder().target(ll).zoom(12.0f).build());
      mBaiduMap.setMapStatus(update);

      // These markers are drawn straight from the response rather than through formatMapMarker, so
      // every point in it is shown, whatever user is selected.
      for (VisitRecordTeamStatisticsMap.DataListBean bean : visitRecordTeamStatisticsMap
          .getDataList()) {
        addMarker(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
      }
    }
  }

  private void addMarker(double lat, double lng) {
    LatLng point = new LatLng(lat, lng);
    // Inflates layout_map_marker with no parent and turns it into the marker icon through
    // BitmapDescriptorFactory.fromView.
    View view = LayoutInflater.from(VisitRecordTeamStatisticsMapActivity.this)
        .inflate(R.layout.layout_map_marker, null);

    TextView text = (TextView) view.findViewById(R.id.text);

    // zIndex 9 sets the marker's stacking order, and clickable(false) means taps on markers are
    // not handled.
    final MarkerOptions markerOptions = new MarkerOptions()
        .position(point)
        .icon(BitmapDescriptorFactory.fromView(view))
        .zIndex(9)
        .clickable(false)
        .draggable(true);

    mBaiduMap.addOverlay(markerOptions);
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
  protected void onResume() {
    super.onResume();
    // The MapView is told of resume after super, and of pause and destroy before super, so it is
    // active only while the activity is.
    mMapView.onResume();
  }

  @Override
  protected void onPause() {
    mMapView.onPause();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    mMapView.onDestroy();
    super.onDestroy();
  }
}
