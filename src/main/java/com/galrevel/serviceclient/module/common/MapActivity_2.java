/*
 * Reads a coordinate pair and an address from its intent. In code it builds a vertical layout with
 * a Baidu MapView above a white address bar, and places it in the toolbar base's container. The
 * map is centred on the point with a single marker. The lifecycle overrides pass resume, pause and
 * destroy on to the MapView, which the Baidu SDK needs so the view can start and stop its
 * rendering and free its resources.
 */
package com.galrevel.serviceclient.module.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ToolbarActivity;

/**
 * Shows one place (BD09LL latitude/longitude and its address) with a marker.
 */
public class MapActivity_2 extends ToolbarActivity {

    /**
     * Kept as a field only so the lifecycle overrides can reach the view created in onCreate.
     */
    private MapView mMapView;
    private double latitude;
    private double longitude;
    private String address;

    public static void start(Context context, double latitude, double longitude, String address) {
        Intent intent = new Intent(context, MapActivity_2.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 0, which puts the marker at latitude 0, longitude 0.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        address = getIntent().getStringExtra("address");
        setToolbarTitle("位置");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mMapView = new MapView(this);
        // Height 0 with weight 1 lets the map take all the height the bottom bar leaves.
        root.addView(mMapView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(Color.WHITE);
        // 15 dp converted to pixels; e.g. at density 3.0 the padding is 45 px on each side.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        bottom.setPadding(padding, padding, padding, padding);
        TextView tvAddress = new TextView(this);
        // A null address leaves the bar's text empty.
        tvAddress.setText(address);
        tvAddress.setTextColor(Color.parseColor("#333333"));
        tvAddress.setTextSize(15);
        // Width 0 with weight 1 gives the text the bar's full inner width, so a long address wraps
        // instead of being cut.
        bottom.addView(tvAddress, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) findViewById(R.id.fl_container)).addView(root);

        // Zoom buttons and the compass are turned off, so the map shows only the marker over the
        // base map.
        mMapView.showZoomControls(false);
        BaiduMap baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setCompassEnable(false);
        LatLng latLng = new LatLng(latitude, longitude);
        // zIndex 9 draws this marker above overlays with a lower index.
        baiduMap.addOverlay(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point)).zIndex(9));
        MapStatus.Builder builder = new MapStatus.Builder();
        // Centres on the point itself at a fixed zoom of 18.
        builder.target(latLng).zoom(18.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before super.onDestroy, while resume and pause run after super.
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Left empty; nothing here shows a loading dialog.
     */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }
}
