/*
 * Shows a Baidu map for picking a place and returns that place to the calling screen. When the map
 * settles after a move, its centre is reverse-geocoded and the nearby places fill the list.
 * Tapping a list row or a search suggestion moves the map, and that move usually triggers the same
 * lookup again. The flags is_search, is_fresh and is_first, together with addressName and poiInfo,
 * are shared by the map, location, geocoder and click callbacks. They decide whether a move
 * refreshes the list and which row stays selected. Confirming writes the selected place's
 * coordinates, names and area into the result intent.
 */
package com.galrevel.serviceclient.module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.PoiAdapter;
import com.galrevel.serviceclient.adapter.SuggestionInfoAdapter;
import com.galrevel.serviceclient.base.BaseActivity;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the suggestion listener itself, so onGetSuggestionResult receives the replies to each
 * keyword typed into et_search.
 */
public class MapActivity_4 extends BaseActivity implements OnGetSuggestionResultListener {

    @BindView(R.id.vg_search)
    ViewGroup vg_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_search_cancel)
    TextView tv_search_cancel;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.recycler_view_1)
    RecyclerView recycler_view1;
    @BindView(R.id.iv_my_location)
    ImageView ivMyLocation;
    @BindView(R.id.tv_send)
    TextView tv_send;
    /**
     * The place returned on confirm. It is null until a row is tapped or a reverse-geocode result
     * contains a place named addressName, and every successful reverse geocode resets it to null
     * first.
     */
    private PoiInfo poiInfo;

    private BaiduMap baiduMap;
    /**
     * Latest device fix from MyLocationListener. It is null until the first fix arrives, so the
     * my-location button does nothing before then.
     */
    private MyLocationData locData;

    private LocationClient mLocationClient;
    private MyLocationListener myLocationListener;
    private SuggestionSearch suggestionSearch;

    private String accid;
    private SessionTypeEnum sessionTypeEnum;
    /**
     * Name of the last tapped row or the key of the last tapped suggestion. It is matched against
     * the next reverse-geocode place list; while it is empty, nothing is re-selected.
     */
    private String addressName = "";

    /**
     * is_search is true while the search box is open. is_fresh set to false tells the next
     * map-settle callback to skip one refresh. is_first stays true until the first location fix
     * has centred the map.
     */
    private Boolean is_search = false;
    private Boolean is_fresh = true;
    private Boolean is_first = true;

    /**
     * Filled from the latest successful reverse geocode of the map centre and copied into the
     * result unchanged.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    private LoadingDialog loadingDialog;

    /**
     * Opens this screen with the chat account id and session type under the "ID" and "TYPE" extras
     * that init() reads back. It is started for a result with request code 1001, the code that the
     * other callers of this screen use, so the place chosen on confirm reaches the caller.
     */
    public static void start(Activity activity,String accid, int type){
        Intent intent = new Intent(activity,MapActivity_4.class);
        intent.putExtra("ID",accid);
        intent.putExtra("TYPE",type);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * Sets up the map at zoom 18, the location client, the geocoder with its map-move trigger, and
     * the suggestion search. The location client is started only after its listener and options
     * are set.
     */
    private void initmap(){
        // 不显示地图缩放按钮
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setCompassEnable(false);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(18.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.gps_point);
        // NORMAL mode draws the fix with the gps_point icon but does not move the camera; centring
        // is left to MoveTo.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, icon);
        baiduMap.setMyLocationConfiguration(config);
        mLocationClient = new LocationClient(this);
        //自定义定位类继承BDAbstractLocationListener实现onReceiveLocation回调方法
        myLocationListener = new MyLocationListener ();
        mLocationClient.registerLocationListener(myLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll asks for Baidu's own coordinate system, which the map and geocoder use, so fixes
        // are passed to them without conversion.
        option.setCoorType("bd09ll");
        // Requests a fix every 500 ms. Each fix updates locData, but only the first one recentres
        // the map.
        option.setScanSpan(500);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // When the lookup fails, nothing here runs: the list that was cleared when the map
                // settled stays empty, and the area names keep their previous values.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    provinceName = result.getAddressDetail().province;
                    cityName = result.getAddressDetail().city;
                    districtName = result.getAddressDetail().district;
                    list.clear();
                    poiInfo = null;
                    if (result.getPoiList() != null && result.getPoiList().size() > 0) {
                        list.addAll(result.getPoiList());
                        // Re-selects the tapped or suggested place by exact name match. If nothing
                        // matches, nothing is selected.
                        if (!StringUtil.isEmpty(addressName)){
                            for (PoiInfo info : result.getPoiList())
                                if (addressName.equals(info.getName())){
                                    poiInfo = info;
                                    break;
                                }
                        }
                    }
                    // A matched place is handed to the adapter; otherwise a plain refresh shows
                    // the new rows with nothing selected.
                    if (poiInfo != null)
                        adapter.setPoiInfo(poiInfo);
                    else
                        adapter.notifyDataSetChanged();
                    recycler_view.scrollToPosition(0);
                }
            }
        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                hideLoading();
                // Refresh is skipped only when search is open and is_fresh is false, and the else
                // branch resets is_fresh so that exactly one settle is skipped. Example: during a
                // search, a tapped result sets is_fresh to false and MoveTo fires a settle; that
                // settle keeps the search results and sets is_fresh back to true. The next pan
                // refreshes the list and closes the search box.
                if (is_fresh || !is_search) {
                    tv_search.setVisibility(View.VISIBLE);
                    et_search.setVisibility(View.GONE);
                    tv_search_cancel.setVisibility(View.GONE);
                    is_search = false;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    // Clearing the text also fires the TextWatcher, which sends a suggestion
                    // request with an empty keyword.
                    et_search.setText("");
                    LatLng target = mapStatus.target;
                    // Asks for up to 50 places within 1000 m of the settled centre; the reply
                    // arrives in onGetReverseGeoCodeResult.
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(target.latitude, target.longitude))
                            .newVersion(1).pageSize(50).radius(1000));
                }else{
                    is_fresh = true;
                }
            }
        });
        mLocationClient.start();
        // 初始化建议搜索模块，注册建议搜索事件监听
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
    }

    private void init(){
        accid = getIntent().getStringExtra("ID");
        // A missing TYPE extra reads as -1 and is passed to typeOfValue unchanged.
        sessionTypeEnum = SessionTypeEnum.typeOfValue(getIntent().getIntExtra("TYPE",-1));
        initmap();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a request. The city is the last geocoded city, or a fixed
                // default name until a reverse geocode has succeeded.
                suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                        .city(StringUtil.isEmpty(cityName)?"东莞":cityName)
                        .keyword(et_search.getText().toString()));
            }
        });

        adapter = new PoiAdapter(this,list);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bound check ignores a tap on a row the list no longer holds.
                if (list!=null&&list.size()>position){
                    // The dialog stays up until the map reports it has settled, where hideLoading
                    // runs.
                    showLoading("");
                    poiInfo = list.get(position);
                    addressName = poiInfo.getName();
                    // During a search, the next settle is told to skip its refresh, so the search
                    // results stay listed after the map moves.
                    if (is_search)
                        is_fresh = false;
                    MoveTo(poiInfo.location.latitude,poiInfo.location.longitude);
                    MapActivity_4.this.adapter.setPoiInfo(poiInfo);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        suggestionInfoAdapter = new SuggestionInfoAdapter(this,suggestionInfoList);
        recycler_view1.setLayoutManager(new LinearLayoutManager(this));
        recycler_view1.setAdapter(suggestionInfoAdapter);
        suggestionInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the key is stored and the map is moved. The place is selected later, when
                // the reverse geocode of the new centre returns a row with that exact name.
                // Because is_fresh is still true, that settle refreshes the list and closes the
                // search box.
                SuggestionResult.SuggestionInfo info = (SuggestionResult.SuggestionInfo) adapter.getItem(position);
                if (info!=null){
                    // A null or empty key becomes "", which turns off re-selection by name.
                    addressName = StringUtil.isEmpty(info.key)?"":info.key;
                    MoveTo(info.pt.latitude,info.pt.longitude);
                    recycler_view1.setVisibility(View.GONE);
                    recycler_view.setVisibility(View.VISIBLE);
                }
            }
        });

        ivMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the first fix has arrived.
                if (MapActivity_4.this.locData != null) {
                    MoveTo(MapActivity_4.this.locData.latitude,MapActivity_4.this.locData.longitude);
                    MapActivity_4.this.adapter.notifyDataSetChanged();
                }
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoSearchMode();
            }
        });

        tv_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outSearchMode();
            }
        });

        tv_send.setText("确定");
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a selected place, a toast is shown and the screen stays open.
                if (poiInfo == null) {
                    ToastUtils.show("选择地址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("latitude", poiInfo.getLocation().latitude);
                intent.putExtra("longitude", poiInfo.getLocation().longitude);
                intent.putExtra("name", poiInfo.getName());
                // full_name joins the address and the name with no separator.
                intent.putExtra("full_name", poiInfo.getAddress() + poiInfo.getName());
                intent.putExtra("provinceName", provinceName);
                intent.putExtra("cityName", cityName);
                intent.putExtra("districtName", districtName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Swaps the nearby list for the empty suggestion list and opens the keyboard on the search
     * box. Setting is_search lets keyword results replace the list and lets a tapped row suppress
     * one refresh.
     */
    private void intoSearchMode(){
        tv_search.setVisibility(View.GONE);
        et_search.setVisibility(View.VISIBLE);
        tv_search_cancel.setVisibility(View.VISIBLE);
        is_search = true;
        suggestionInfoAdapter.setDatas(new ArrayList<>());
        recycler_view.setVisibility(View.GONE);
        recycler_view1.setVisibility(View.VISIBLE);
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        KeyboardUtils.showSoftInput(et_search,0);//显示输入键盘
    }

    /**
     * Reverses intoSearchMode without re-querying the map; clearing the text still sends one
     * suggestion request.
     */
    private void outSearchMode(){
        tv_search.setVisibility(View.VISIBLE);
        et_search.setVisibility(View.GONE);
        tv_search_cancel.setVisibility(View.GONE);
        is_search = false;
        et_search.setText("");
        KeyboardUtils.hideSoftInput(et_search);//隐藏输入键盘
        recycler_view.setVisibility(View.VISIBLE);
        recycler_view1.setVisibility(View.GONE);
    }

    /**
     * Runs a keyword search within 100 km of the given point, returning 20 results per page in
     * comprehensive order. A new PoiSearch is created on each call.
     */
    private void searchNeayBy(String keyword,Double latitude,Double longitude){
        PoiSearch poiSearch = PoiSearch.newInstance();
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.keyword(keyword);
        option.sortType(PoiSortType.comprehensive);
        LatLng location = new LatLng(latitude,longitude);
        option.location(location);
        option.radius(100000);
        option.pageCapacity(20);
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A reply that arrives after search mode has closed is dropped, so it does not
                // overwrite the geocoded list.
                if (!is_search)return;
                list.clear();
                if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                    list.addAll(poiResult.getAllPoi());
                }
                adapter.notifyDataSetChanged();
                recycler_view.scrollToPosition(0);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        poiSearch.searchNearby(option);
    }

    private PoiAdapter adapter;
    /**
     * This list is shared with PoiAdapter. Callbacks change it in place and then notify the
     * adapter instead of replacing it.
     */
    private List<PoiInfo> list = new ArrayList<>();
    private GeoCoder geoCoder;

    private SuggestionInfoAdapter suggestionInfoAdapter;
    private List<SuggestionResult.SuggestionInfo> suggestionInfoList = new ArrayList<>();

    /**
     * ButterKnife.bind must run after setContentView and before init, because init uses the bound
     * views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//键盘弹出时平移界面
        setContentView(R.layout.activity_map_4);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Recentres at zoom 18. The settle callback that follows is what reloads the nearby places, so
     * MoveTo drives list refreshes indirectly.
     */
    private void MoveTo(Double latitude, Double longitude){
        LatLng latLng = new LatLng(latitude, longitude);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(latLng).zoom(18).build());
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // Entries with a null pt are dropped because the suggestion click handler reads info.pt to
        // move the map.
        if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
            List<SuggestionResult.SuggestionInfo> newList = new ArrayList<>();
            for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                // 过滤经纬度里面有null的数据
                if (info.pt != null) {
                    newList.add(info);
                }
            }
            suggestionInfoAdapter.setDatas(newList);
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // onDestroy sets mMapView to null, so a fix that arrives after teardown is ignored.
            if (location == null || mMapView == null){
                return;
            }
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // Only the first fix recentres the map, so later fixes, arriving every 500 ms, do not
            // pull the view away from where the user panned.
            if (is_first){
                MoveTo(locData.latitude,locData.longitude);
                adapter.notifyDataSetChanged();
                is_first = false;
            }
        }
    }

    @Override
    protected void onResume() {
        // The MapView needs these lifecycle calls forwarded from the activity.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped and the listener is detached before the map is destroyed.
        // mMapView is then set to null, which the listener checks.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(myLocationListener);
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        geoCoder.destroy();
        suggestionSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void showLoading(String msg) {
        // Any existing dialog is dismissed and replaced, so only one is held; hideLoading
        // dismisses it but keeps the reference.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.setMessage(msg);
        loadingDialog = builder.build();
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
