/*
 * Shows a company's address on a Baidu map inside a fragment. onCreateView builds and initializes
 * the map manager. dealLogicBeforeInitView reads the "companyAddress" argument and starts a POI
 * search that uses it as both keyword and city, and initView binds the MapView and starts the
 * manager. Search results arrive in PoiSearchListener, which replaces every map overlay with a
 * single PoiOverlay of the returned POIs. The lifecycle overrides start, stop and destroy the
 * shared mapManager and mapView in step with the fragment.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.ToastUtil;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapFragment extends SuperBaseLoadingFragment {

	/**
	 * Created in onCreateView, handed to the MKSearch in dealLogicBeforeInitView, and set to null
	 * in onDestroy.
	 */
	BMapManager mapManager = null;
	MapView mapView = null;
	TextView titleView = null;
	private String addressText;
	PopupOverlay popupOverlay = null;
	private OverlayItem overlayItem;
	private MKSearch search;
	private String companyAddress;

	private GeoPoint geoPoint;
	@Override
	public int getContentResouceId() {
		// Sets the inherited isNeedBackTofinish flag before returning the layout id;
		// PoiSearchListener.handleKeyPageDown returns this same flag.
		isNeedBackTofinish = true;
		return R.layout.fragment_map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The manager must exist before dealLogicBeforeInitView runs, because search.init receives
		// it there.
		mapManager = new BMapManager(getApplication());
		mapManager.init(new MKGeneralListener() {

			@Override
			public void onGetPermissionState(int permissionState) {
				// Any nonzero permission state shows a warning toast; zero shows nothing.
				if (permissionState != 0) {
					ToastUtil.showToast(mAct, "您的授权不正常");
				}
			}

			@Override
			public void onGetNetworkState(int networkState) {
				if (networkState != 0) {
					ToastUtil.showToast(mAct, "网络连接不正常");
				}
			}
		});
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	// 以公司地址作为关键字和城市，通过百度地图检索POI
	@Override
	public void dealLogicBeforeInitView() {
		// The arguments bundle must carry "companyAddress"; the same string is passed below as
		// both city and keyword.
		companyAddress = getArguments().getString("companyAddress");
		
		search = new MKSearch();
		search.init(mapManager, new PoiSearchListener());
		// No result is returned here; the search reports back through
		// PoiSearchListener.onGetPoiResult.
		search.poiSearchInCity(companyAddress, companyAddress);
	}
	
	/**
	 * Asks the Geocoder for at most one match and converts it to a GeoPoint. If the name is null,
	 * nothing matches, or the lookup throws IOException, it returns whatever geoPoint was stored
	 * before, which is null until a lookup succeeds.
	 */
	private GeoPoint geocodeAddress(String locationName) {
		if (locationName != null) {
			Geocoder coder = new Geocoder(mAct, Locale.CHINA);
			try {
				// 设置需要的结果数
				List<Address> list = coder.getFromLocationName(locationName, 1);
				if (!list.isEmpty()) {
					Address address = list.get(0);
					// GeoPoint takes integer microdegrees, so degrees are scaled by 1e6 and
					// truncated by the int cast; for example, 31.2304 becomes 31230400.
					double geoLat = 1e6 * address.getLatitude();// 获得纬度，乘以1e6转换为微度
					double geoLng = 1e6 * address.getLongitude();// 获得经度
					System.out.println("经度：" + geoLat);
					System.out.println("纬度：" + geoLng);
					geoPoint = new GeoPoint((int) geoLat, (int) geoLng);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return geoPoint;
	}

			
			@Override
			public void initView(View view) {
				initConnonHeadView(view);
				setHeadLeftNavIcon(R.drawable.common_head_back);
				setHeadRightFuctionIconVisiable(false);
				setHeadRightMoreIconVisiable(false);
				setHeadTitle("公司地图");
				
				mapView = (MapView) view.findViewById(R.id.bmapsView);
				if (mapView != null) {
					mapView.onResume();
				}
				if (mapManager != null) {
					mapManager.start();
				}
				mapView.setBuiltInZoomControls(true);
				// Zoom is set only after the manager has been started above.
				mapView.getController().setZoom(12.0F);// 设置地图缩放级别为12
			}

			@Override
			public void dealLogicAfterInitView(View view) {
				
			}

			@Override
			public void onClickEvent(View view) {

			}

			@Override
			public void onDestroy() {
				mapView.destroy();
				if (mapManager != null) {
					mapManager.destroy();
					// Nulling the manager after destroy makes the null checks in onPause and
					// initView skip it if they run later.
					mapManager = null;
				}
				super.onDestroy();
			}

			@Override
			public void onResume() {
				// Reverses onPause by making the map visible again and resuming it; the manager
				// itself is restarted in onStart, not here.
				mapView.setVisibility(View.VISIBLE);
				mapView.onResume();
				super.onResume();
			}

			@Override
			public void onPause() {
				mapView.setVisibility(View.INVISIBLE);
				mapView.onPause();
				if (mapManager != null) {
					// The manager stopped here is started again in onStart.
					mapManager.stop();
				}
				super.onPause();
			}

			@Override
			public void onStart() {
				super.onStart();
				mapManager.start();
			}

			@Override
			protected void onLeftNavClick() {
				super.onLeftNavClick();
				popToBack();
			}
			class PoiSearchListener implements MKSearchListener {
				// 控制跳转到第几页
				int pageIndex = 0;

				/**
				 * Each call with keyCode 8 adds one to pageIndex, which starts at 0, and requests
				 * that POI page; the new page arrives in onGetPoiResult, which redraws the
				 * markers.
				 */
				public boolean handleKeyPageDown(int keyCode, KeyEvent arg1) {
					if (keyCode == 8) {
						pageIndex++;
						search.goToPoiPage(pageIndex);
					}
					return MapFragment.this.isNeedBackTofinish;
				}

				@Override
				public void onGetAddrResult(MKAddrInfo arg0, int arg1) {

				}

				@Override
				public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

				}

				@Override
				public void onGetDrivingRouteResult(MKDrivingRouteResult arg0,
						int arg1) {

				}

				@Override
				public void onGetPoiDetailSearchResult(int arg0, int arg1) {

				}

				@Override
				public void onGetPoiResult(MKPoiResult poiResult, int arg1, int error) {
					// Only error code 0 draws results; any other code leaves the current overlays
					// as they are.
					if (error == 0) {
						// poiResult封装了存储所有poi的容器，method获得这个容器
						ArrayList<MKPoiInfo> listPois = poiResult.getAllPoi();
						//获得mapView中所有的图层overley
						List<Overlay> allOverlays =   mapView.getOverlays();
						// Clearing every overlay first means only the newest page's POIs stay on
						// the map, and any other overlay is removed as well.
						allOverlays.clear();
						//获得关于poi的相关结果
						StringBuilder result = new StringBuilder();
						int totalPoi = poiResult.getNumPois();
						int totalPage = poiResult.getNumPages();
						int currentPage = poiResult.getPageIndex();
						int currentPage_Poi = poiResult.getCurrentNumPois();
						result.append("总共数量");
						result.append(totalPoi);
						result.append("..");
						result.append("总共页数");
						result.append(totalPage);
						result.append("...");
						result.append("当前的页数");
						result.append(currentPage);
						result.append("...");
						result.append("当前页数的数量");
						result.append(currentPage_Poi);
						
						//创建一个PoiOverlay 
					
						PoiOverlay poimarkers  = new PoiOverlay(mAct, mapView);
						/**
						 * 通过setData方法给覆盖物设置存储所有poi的容器
						 * */
						poimarkers.setData(listPois);
						//将覆盖物放到mapView的图层中
						allOverlays.add(poimarkers);
						// The map is redrawn so the newly added overlay appears.
						mapView.refresh();
					}
				}

				@Override
				public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1,
						int arg2) {

				}

				@Override
				public void onGetSuggestionResult(MKSuggestionResult arg0,
						int arg1) {

				}

				@Override
				public void onGetTransitRouteResult(MKTransitRouteResult arg0,
						int arg1) {

				}

				@Override
				public void onGetWalkingRouteResult(MKWalkingRouteResult arg0,
						int arg1) {

				}

			}
		}
