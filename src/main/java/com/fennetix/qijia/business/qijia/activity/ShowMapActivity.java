/*
 * Shows one company's location on a Baidu map. onCreate reads the address and the coordinate text
 * from the intent. When both coordinates parse to non-zero values, it places a marker there
 * directly. Otherwise it asks a GeoCoder to resolve the address, and the geocode callback places
 * the marker. The activity passes resume, pause and destroy on to the MapView.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingActivity;

public class ShowMapActivity extends SuperBaseLoadingActivity implements OnGetGeoCoderResultListener {
	static int requestCount = 0;
	private MapView mapView;
	ImageButton backButton;
	private String address;
	private String longitudeText;
	private String latitudeText;
	String placeholderText;
	
	String city;
	/**
	 * 经度
	 */
	double longitude = 0;
	/**
	 * 纬度
	 */
	double latitude = 0;
	private BaiduMap baiduMap = null;
	/**
	 * Left empty because all view setup happens in onCreate.
	 */
	@Override
	public void initViews() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_map);
		backButton = (ImageButton)findViewById(R.id.title_back_map);
		backButton.setOnClickListener(new ShowMapBackListener(ShowMapActivity.this));
		address = getIntent().getStringExtra("companyAddress");
		longitudeText = getIntent().getStringExtra("jingdu");
		latitudeText = getIntent().getStringExtra("weidu");
		// Missing or empty coordinate text leaves the value at 0, and non-numeric text makes
		// parseDouble throw.
		if (longitudeText != null&&longitudeText.length()>0) {
			longitude = Double.parseDouble(longitudeText);
		}
		if (latitudeText != null&&latitudeText.length()>0) {
			latitude = Double.parseDouble(latitudeText);
		}
		
		
		mapView = (MapView)findViewById(R.id.bmapsView1);
		baiduMap = mapView.getMap();
		
		
		// Zero in either coordinate counts as absent, so a longitude of exactly 0 also falls back
		// to geocoding the address.
		if (longitude != 0 && latitude != 0) {
			LatLng location = new LatLng(latitude,longitude);
			 // The marker's extra bundle holds index 0, and both geocode callbacks build the same
			 // bundle.
			 Bundle bundle = new Bundle();
		     bundle.putInt("index", 0);
		        //构建MarkerOption，用于在地图上添加Marker  
		        OverlayOptions marker = new MarkerOptions()  
		            .position(location)
		            .icon(BitmapDescriptorFactory  
		                .fromAssetWithDpi("Icon_mark1.png"))
		                .extraInfo(bundle)  
		                ;  
		        //在地图上添加Marker，并显示  
		        baiduMap.addOverlay(marker); 
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(location));
		}else {
			// 初始化地理编码模块，注册事件监听
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(this);
			if (address!=null&&address.length()>0) {
				// The city hint ends at the first "市" (or "省" when there is no "市"), keeping
				// that character and everything before it; a match at index 0 does not count.
				if (address.indexOf("市")>0) {
					// For example, "广东省深圳市南山区" gives the city "广东省深圳市", and an address with
					// neither character passes the whole address as the city.
					city = address.substring(0, address.indexOf("市") + 1);
				}else if (address.indexOf("省")>0) {
					city = address.substring(0, address.indexOf("省") + 1);
				}
				if (city!=null) {
					geoCoder.geocode(new GeoCodeOption().city(city).address(address));
				}else {
					geoCoder.geocode(new GeoCodeOption().city(address).address(address));
				}
				
			}
		}
		
		
	}

	/**
	 * Created only on the geocoding path, so it stays null when coordinates were given.
	 */
	GeoCoder geoCoder = null;
	@Override
	public void initData() {
		
	}


	@Override
	public void initListeners() {
		
	}
	/**
	 * Each lifecycle call goes to the MapView after the superclass has handled it.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A null result or any error code shows a not-found toast and leaves the map untouched.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		
		// Clearing first removes earlier overlays so that only this marker remains; the map is
		// then centred on it and the resolved address is shown.
		baiduMap.clear();
		Bundle bundle = new Bundle();
		bundle.putInt("index", 0);
		
		OverlayOptions marker = new MarkerOptions()
				.position(result.getLocation()).
				icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark1.png")).extraInfo(bundle);
		baiduMap.addOverlay(marker);
		
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
		
		Toast.makeText(this, result.getAddress(),
				Toast.LENGTH_LONG).show();
		
	}
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Handles reverse lookups the same way as onGetGeoCodeResult.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		baiduMap.clear();
		Bundle bundle = new Bundle();
		bundle.putInt("index", 0);
		
		OverlayOptions marker = new MarkerOptions()
		.position(result.getLocation()).
		icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark1.png")).extraInfo(bundle)
		;
		baiduMap.addOverlay(marker);
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
		Toast.makeText(this, result.getAddress(),
				Toast.LENGTH_LONG).show();
		
	}
	
}
