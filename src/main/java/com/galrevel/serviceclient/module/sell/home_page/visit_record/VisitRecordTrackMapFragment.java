/*
 * Puts a numbered marker on a map for each visit record, in list order. initView gets the map,
 * sets a starting zoom and draws markers for any list already received. setListBeans stores the
 * list and redraws only once the map exists. markerCount is the shared state: it is reset before
 * each full redraw, and addMarker increments it to label each marker and to centre the map on the
 * first one. The fragment forwards its lifecycle calls to the map view.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.model.VisitRecordTrack;

import java.util.ArrayList;
import java.util.List;

public class VisitRecordTrackMapFragment extends ProgressFragment {

    @BindView(R.id.bmapView)
    MapView mMapView;


    /**
     * Null until initView; setListBeans uses this to tell whether it can draw yet.
     */
    private BaiduMap mBaiduMap;
    private List<VisitRecordTrack.ListBean> listBeans = new ArrayList<>();
    /**
     * Running marker label. Without a reset before a redraw, three records drawn a second time
     * would be labelled 4, 5 and 6.
     */
    private int markerCount = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_visit_record_track_map;
    }

    @Override
    protected void initView() {
        mBaiduMap = mMapView.getMap();
        // Starting zoom 13; once a first marker exists, addMarker replaces it with zoom 12 centred
        // on that marker.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.0f);
        mBaiduMap.setMapStatus(msu);
        // Reset here so markers for a list stored before initView are numbered from 1.
        markerCount = 0;
        for (VisitRecordTrack.ListBean listBean : listBeans) {
            addMarker(listBean.getLat(), listBean.getLng());
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * A null or empty list changes nothing. Markers are added in list order, so record order
     * decides their numbers. Before initView the list is only kept, and initView adds its markers.
     */
    public void setListBeans(List<VisitRecordTrack.ListBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        listBeans.clear();
        listBeans.addAll(list);
        if (mBaiduMap == null) {
            return;
        }
        // Removes the previous overlays so markers from the old list do not remain next to the new
        // ones.
        mBaiduMap.clear();
        markerCount = 0;
        for (VisitRecordTrack.ListBean listBean : listBeans) {
            addMarker(listBean.getLat(), listBean.getLng());
        }
    }

    private void addMarker(double lat, double lng) {
        // Incremented before use, so records A, B and C get labels 1, 2 and 3, and the map centres
        // on A.
        markerCount++;
        // Only the first marker moves the camera, centring on its point at zoom 12.
        if (markerCount == 1) {
            //定义地图状态
            LatLng point = new LatLng(lat, lng);
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(point)
                    .zoom(12)
                    .build();
            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            //改变地图状态
            mBaiduMap.setMapStatus(mMapStatusUpdate);
        }
        // add marker overlay
        LatLng llA = new LatLng(lat, lng);
        // The marker icon is this inflated layout with the number filled in, turned into a bitmap
        // by fromView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_map_marker, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(String.valueOf(markerCount));
        MarkerOptions ooA = new MarkerOptions().position(llA).icon(BitmapDescriptorFactory.fromView(view))
                .zIndex(9).clickable(false).draggable(true);
        mBaiduMap.addOverlay(ooA);
    }

    @Override
    protected Object createPresenter() {
        return null;
    }

    /**
     * The map view resumes after the fragment, and is paused and destroyed before it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
