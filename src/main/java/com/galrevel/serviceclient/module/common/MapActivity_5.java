/*
 * Lets the user pick a place on a map and send it as a location message to the recipient and
 * session type given by the launching intent. The map camera drives the list: each time it stops
 * moving, the centre is reverse-geocoded and the nearby places fill the list. Taps on a list row,
 * a search suggestion or the my-location button only move the camera, so that same path runs.
 * Shared flags decide whether a camera stop rebuilds the list, and addressName carries a tapped
 * name across the asynchronous geocode so the matching place can be re-selected. The confirm
 * button sends whatever place is held in poiInfo.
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
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.PoiAdapter;
import com.galrevel.serviceclient.adapter.SuggestionInfoAdapter;
import com.galrevel.serviceclient.im.ZDZCache;
import com.galrevel.serviceclient.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives keyword suggestion results, which are registered on the suggestion search in
 * initmap.
 */
public class MapActivity_5 extends Activity implements OnGetSuggestionResultListener {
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

    /**
     * addressName starts empty, so no place is matched by name until a row or suggestion is
     * tapped. It is never cleared afterwards, so a later camera stop re-selects any returned place
     * with the same name. The province, city and district fields are filled by each successful
     * reverse geocode; only cityName is read, for suggestion searches.
     */
    private String addressName="",provinceName,cityName,districtName;
    private LocationClient mLocationClient;
    // 地图上覆盖物层操作对象
    private BaiduMap baiduMap;
    private MyLocationListener myLocationListener;
    private GeoCoder geoCoder;
    private String accid;
    private SessionTypeEnum sessionTypeEnum;
    /**
     * The place the confirm button sends; null means nothing is selected. Each successful reverse
     * geocode resets it before matching by name.
     */
    private PoiInfo poiInfo;
    @BindView(R.id.tv_send)
    TextView tv_send;
    /**
     * is_search is true while the search box is shown. is_fresh is set false when a result row is
     * tapped in search mode, so the next camera stop keeps the list. is_first makes only the first
     * location fix recentre the map.
     */
    private Boolean is_search =false,is_fresh=true,is_first=true;
    /**
     * Last fix from the location client; it stays null until the first fix arrives, so the
     * my-location button does nothing before then.
     */
    private MyLocationData locData;
    private PoiAdapter adapter;
    private SuggestionInfoAdapter suggestionInfoAdapter;
    private List<PoiInfo> list = new ArrayList<>();
    private List<SuggestionResult.SuggestionInfo> suggestionInfoList = new ArrayList<>();
    private SuggestionSearch suggestionSearch;
    private LoadingDialog loadingDialog;

    /**
     * The "ID" extra is the message recipient account and "TYPE" is the integer session type; init
     * reads both back.
     */
    public static void start(Activity fragment,String id, int type) {
        Intent intent = new Intent(fragment, MapActivity_5.class);
        intent.putExtra("ID",id);
        intent.putExtra("TYPE",type);
        fragment.startActivity(intent);
    }

    /**
     * Sets up the map, the location client, the reverse geocoder and the suggestion search, and
     * registers the callbacks that drive the place list.
     */
    private void initmap(){
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);//是否可显示定位图层
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setCompassEnable(false);//是否显示指南针
        MapStatus.Builder builder = new MapStatus.Builder();
        // MoveTo uses the same zoom of 18, so jumping to a place keeps this scale.
        builder.zoom(18.0f);

        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.gps_point);
        // NORMAL mode draws the position marker without the camera following it; recentring
        // happens only through MoveTo and user gestures.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
        baiduMap.setMyLocationConfiguration(config);
        mLocationClient = new LocationClient(this);
        // The listener is called for every fix at the scan interval set below; MyLocationListener
        // decides when to recentre.
        myLocationListener = new MyLocationListener();
        //注册监听函数
        mLocationClient.registerLocationListener(myLocationListener);
        //设置定位参数
        LocationClientOption option = new LocationClientOption();
        //打开Gps
        option.setOpenGps(true);
        //设置坐标类型
        option.setCoorType("bd09ll");
        //设置扫描间隔为500ms
        option.setScanSpan(500);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //需要周边POI列表
        option.setIsNeedLocationPoiList(true);
        //设置定位参数
        mLocationClient.setLocOption(option);

        //地理编码
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }
            /**
             * 反地理编码回调
             */
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On a null or failed result nothing changes here, so the list stays as the
                // camera-stop handler cleared it: empty.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

                } else {
                    provinceName = result.getAddressDetail().province;
                    cityName = result.getAddressDetail().city;
                    districtName = result.getAddressDetail().district;
                    // Clearing the list and selection first means a result with no name match
                    // leaves no stale selection behind.
                    list.clear();
                    MapActivity_5.this.poiInfo = null;
                    if(result.getPoiList()!=null&&result.getPoiList().size()>0) {
                        list.addAll(result.getPoiList());
                        // The selection is replaced only when a returned POI has exactly the name
                        // in addressName. addressName is set by a list or suggestion tap.
                        // Otherwise nothing is selected.
                        if(!StringUtil.isEmpty(addressName)){
                            for (PoiInfo poiInfo : result.getPoiList()) {
                                if(addressName.equals(poiInfo.getName())){
                                    MapActivity_5.this.poiInfo = poiInfo;
                                    break;
                                }
                            }
                        }
                    }
                    // With a match, the adapter is given the selected place; without one, it is
                    // only told that its data changed.
                    if(MapActivity_5.this.poiInfo!=null) {
                        adapter.setPoiInfo(MapActivity_5.this.poiInfo);
                    }else {
                        adapter.notifyDataSetChanged();
                    }
                    recycler_view.scrollToPosition(0);

                }
            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             * @param status 地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }
            /**
             * 因某种操作导致地图状态开始改变。
             * @param status 地图状态改变开始时的地图状态
             * @param reason 地图状态改变的原因
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }
            @Override
            public void onMapStatusChange(MapStatus status) {

            }
            /**
             * 地图状态改变结束
             * @param status 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // Dismisses the dialog shown by a list-row tap, whatever caused this camera stop.
                hideLoading();
                // Example: in search mode, a result-row tap sets is_fresh false and moves the
                // camera; that stop lands here, consumes the flag and keeps the search results.
                // Any other stop, including one caused by a suggestion tap, leaves search mode and
                // rebuilds the list from the new centre.
                if(!is_fresh&&is_search){
                    is_fresh=true;
                }else {
                    tv_search.setVisibility(View.VISIBLE);
                    et_search.setVisibility(View.GONE);
                    tv_search_cancel.setVisibility(View.GONE);
                    is_search = false;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    // Clearing the text fires the TextWatcher, which sends a suggestion request
                    // with an empty keyword.
                    et_search.setText("");
                    LatLng mCenterLatLng = status.target;
                    // 反地理编码查询
                    ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(new LatLng(mCenterLatLng.latitude, mCenterLatLng.longitude)).newVersion(1).pageSize(50).radius(1000);
                    geoCoder.reverseGeoCode(reverseGeoCodeOption);
                }
            }
        });

        mLocationClient.start();

        // 搜索提示
        suggestionSearch = SuggestionSearch.newInstance();
        // Suggestion results are delivered to this activity's onGetSuggestionResult.
        suggestionSearch.setOnGetSuggestionResultListener(this);
    }

    /**
     * Reads the recipient from the intent, builds the map, then wires the search box, both lists
     * and the buttons.
     */
    private void init(){
        accid = getIntent().getStringExtra("ID");
        // If the extra is missing, -1 is passed to typeOfValue.
        sessionTypeEnum = SessionTypeEnum.typeOfValue(getIntent().getIntExtra("TYPE",-1));

        initmap();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //请求建议查询接口
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including programmatic setText(""). Until the first reverse
                // geocode sets cityName, a fixed default city bounds the search.
                suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(StringUtil.isEmpty(cityName)?"东莞":cityName).keyword(et_search.getText().toString()));
            }
        });

        adapter = new PoiAdapter(this,list);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check guards against a stale position after a camera stop has cleared
                // the list.
                if(list!=null&&list.size()>position){
                    // The camera stop that MoveTo triggers calls hideLoading, which dismisses this
                    // dialog.
                    showLoading("");
                    poiInfo = list.get(position);
                    // Saved so the reverse geocode that follows the camera stop can find and
                    // re-select this place by name among its results.
                    addressName = poiInfo.getName();
                    if(is_search) {
                        // Tells the next camera stop to keep the current search results instead of
                        // rebuilding them from a reverse geocode.
                        is_fresh=false;
                    }
                    MoveTo(poiInfo.location.latitude,poiInfo.location.longitude);
                    MapActivity_5.this.adapter.setPoiInfo(poiInfo);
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
                // Only suggestions with a point reach this adapter, so pt is non-null here.
                SuggestionResult.SuggestionInfo suggestionInfo = (SuggestionResult.SuggestionInfo) adapter.getItem(position);
                if(suggestionInfo!=null){
                    // Example: tapping a suggestion whose key equals the name of a place returned
                    // by the reverse geocode at that point selects that place. With an empty key
                    // nothing matches and nothing is selected.
                    addressName = StringUtil.isEmpty(suggestionInfo.key)?"":suggestionInfo.key;
                    MoveTo(suggestionInfo.pt.latitude,suggestionInfo.pt.longitude);
                    // Swaps back to the place list; the camera stop then leaves search mode and
                    // refills the list.
                    recycler_view1.setVisibility(View.GONE);
                    recycler_view.setVisibility(View.VISIBLE);
                }
            }
        });

        ivMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until the first location fix has arrived.
                if(locData!=null) {
                    MoveTo(locData.latitude, locData.longitude);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intoSearchMode();
            }
        });

        tv_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outSearchMode();
            }
        });

        tv_send.setText("确定");
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selection exists only after a row tap, or after a name match in a reverse
                // geocode result.
                if(poiInfo==null) {
                    ToastUtils.showShort("选择地址");
                    return;
                }
                // The message carries the selected place's coordinates and name, addressed with
                // the recipient and session type read in init.
                IMMessage message = MessageBuilder.createLocationMessage(accid, sessionTypeEnum,poiInfo.getLocation().latitude,poiInfo.getLocation().longitude,poiInfo.getName());
                // On success the sent message is passed to ZDZCache.setMessage and the screen
                // closes. On failure or exception only a toast is shown, and the screen stays
                // open.
                NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ZDZCache.setMessage(message);
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showShort("发送失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showShort("发送失败");
                    }
                });
            }
        });

    }

    /**
     * Shows the text box, empties the suggestion list and shows it in place of the place list,
     * then focuses the box and opens the keyboard.
     */
    private void intoSearchMode(){
        tv_search.setVisibility(View.GONE);
        et_search.setVisibility(View.VISIBLE);
        tv_search_cancel.setVisibility(View.VISIBLE);
        is_search = true;
        // Clearing first stops suggestions from a previous search from showing before the new
        // request returns.
        suggestionInfoAdapter.setDatas(new ArrayList<SuggestionResult.SuggestionInfo>());
        recycler_view.setVisibility(View.GONE);
        recycler_view1.setVisibility(View.VISIBLE);
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        KeyboardUtils.showSoftInput(et_search,0);
    }

    /**
     * Restores the normal header and the place list; setText("") here also fires the TextWatcher
     * with an empty keyword.
     */
    private void outSearchMode(){
        tv_search.setVisibility(View.VISIBLE);
        et_search.setVisibility(View.GONE);
        tv_search_cancel.setVisibility(View.GONE);
        is_search = false;
        et_search.setText("");
        // 隐藏软键盘
        KeyboardUtils.hideSoftInput(et_search);
        recycler_view.setVisibility(View.VISIBLE);
        recycler_view1.setVisibility(View.GONE);
    }
    /**
     * 根据关键字搜索附近地址
     */
    private void searchNeayBy(String keyword,Double lan,Double lon) {
        PoiSearch poiSearch = PoiSearch.newInstance();
        PoiNearbySearchOption nearbyOption = new PoiNearbySearchOption();
        nearbyOption.keyword(keyword);
        nearbyOption.sortType(PoiSortType.comprehensive);//智能排序即发现更多
        nearbyOption.location(new LatLng(lan, lon));
        nearbyOption.radius(100000);// 检索半径，单位是米 --100KM
        nearbyOption.pageCapacity(20);// 每页20条
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if(!is_search){
                    return;
                }
                list.clear();
                if(poiResult.getAllPoi()!=null&&poiResult.getAllPoi().size()>0){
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
        poiSearch.searchNearby(nearbyOption);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-pan keeps the window size fixed when the keyboard opens, so the content is panned
        // rather than resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_map_4);

        // Binding must come before init, which reads every bound view.
        ButterKnife.bind(this);

        init();
    }

    //移动地图到指定位置
    private void MoveTo(Double x, Double y) {
        LatLng latLng = new LatLng(x, y);
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18f).build());
        baiduMap.setMapStatus(msu);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null result or a null list is ignored, leaving the previous suggestions on screen.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        for (SuggestionResult.SuggestionInfo suggestionInfo: suggestionResult.getAllSuggestions()){
            // Entries without a point are dropped because the tap handler reads pt without a null
            // check.
            if(suggestionInfo.pt!=null){
                list.add(suggestionInfo);
            }
        }
        suggestionInfoAdapter.setDatas(list);
    }

    /**
     * Called for each fix. It records the fix, updates the marker and recentres only on the first
     * fix.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The mMapView check stops work after onDestroy has set the field to null.
            if(location!=null&&mMapView!=null){
                locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();

                baiduMap.setMyLocationData(locData);
                if(is_first){
                    // The move ends in a camera stop, and that stop fills the list with places
                    // around the user.
                    MoveTo(locData.latitude, locData.longitude);
                    adapter.notifyDataSetChanged();
                    is_first=false;
                }
            }

        }
    }

    @Override
    protected void onResume() {
        // The map view is forwarded each lifecycle step so it follows the activity's state.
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
        // Location updates are stopped and the listener removed before the map view is destroyed
        // and nulled.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(myLocationListener);
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        geoCoder.destroy();
        suggestionSearch.destroy();
        super.onDestroy();
    }

    /**
     * Any previous dialog is dismissed and dropped first, so at most one dialog is referenced at a
     * time.
     */
    public void showLoading(String message){
        if(loadingDialog!=null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.setMessage(message);
        loadingDialog = builder.build();
        loadingDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already hidden. The field is kept, and the next
     * showLoading replaces it.
     */
    public void hideLoading(){
        if(loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
