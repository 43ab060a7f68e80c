/*
 * Builds a home page with three cards: a focus image slider, a hot-enterprise list and a brand
 * grid. All three are filled by one home-page request, which runs 100 ms after the view is built,
 * on pull-to-refresh, on a "refresh_focus" local broadcast and on fragment data reset. The slider
 * is first drawn from the focus body cached in AppSettings, and each successful load writes the
 * new focus body back to that cache on a background thread. Each "change" link on the hot and
 * brand cards pages through server data on its own, cycling a page number against the total
 * returned by the previous paged response. A local receiver, registered in initView and
 * unregistered in onDestroy, also opens company detail for a scanned company.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.main.bean.FocusItemBean;
import com.fennetix.qijia.business.main.fragment.FuctionGuideFrament;
import com.fennetix.qijia.business.qijia.adapter.BrandGridAdapter;
import com.fennetix.qijia.business.qijia.adapter.CompanyFocusAdapter;
import com.fennetix.qijia.business.qijia.presenter.HomePresenter;
import com.fennetix.qijia.business.qijia.bean.HomeBrandInfoResponse;
import com.fennetix.qijia.business.qijia.bean.FocusInfo;
import com.fennetix.qijia.business.qijia.bean.FocusInfosResponse;
import com.fennetix.qijia.business.qijia.bean.FocusInfosResponse.FocusInfosResponseBody;
import com.fennetix.qijia.business.qijia.bean.HomePageDataResponse;
import com.fennetix.qijia.business.qijia.bean.HomePageDataResponse.BrandBody;
import com.fennetix.qijia.business.qijia.bean.HomePageDataResponse.HomePageDataResponseBody;
import com.fennetix.qijia.business.qijia.bean.HomePageDataResponse.HotEntBody;
import com.fennetix.qijia.business.qijia.bean.HomeHotEntResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask.OnLoadingListener;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.ToastUtil;
import com.fennetix.qijia.widget.MostHeightGridView;
import com.fennetix.qijia.widget.MostHeightListView;
import com.fennetix.qijia.widget.imageslider.SliderLayout;
import com.fennetix.qijia.widget.imageslider.SliderTypes.BaseSliderView;
import com.fennetix.qijia.widget.imageslider.SliderTypes.FocusSliderView;
import com.fennetix.qijia.business.access.PageAccessManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.selnoren.common.cardcapture.PreviewActivity;

import java.util.ArrayList;

/**
 * 起家主页
 *
 */
@Deprecated
public class QijiaMainFragment extends SuperBaseLoadingFragment implements BaseSliderView.OnSliderClickListener {
	private View searchLayout;
	private RelativeLayout hotLayout, brandLayout;
	private MostHeightListView focusListView;
	private MostHeightGridView brandGridView;
	private MostHeightListView hotEntListView;
	/**
	 * Backs focusListView, the list under the hot-enterprise card, not the focus slider.
	 */
	CompanyFocusAdapter hotEntAdapter;
	BrandGridAdapter brandAdapter;
	private HomePresenter presenter;
	/**
	 * data and others
	 */
	int hotEntTotal, brandTotal;
	PullToRefreshScrollView refreshScrollView;
	ProgressBar hotProgress, brandProgress;
	private RelativeLayout titleLayout;
	private SliderLayout focusSlider;
	private RelativeLayout focusLayout;
	ProgressBar focusProgress;
	private ProgressBar loadingProgress;
	/**
	 * hotEntTotal is set only by loadMoreHotEnts responses, so the first "change" tap leaves
	 * hotPage at 2 and requests page 2 of size 3. With a total of 10, integer division gives 3
	 * pages, and later taps request 3, then 1, then 2, and so on.
	 */
	private int hotPageSize = 3, hotPage = 2;
	/**
	 * Same cycle for brands: with a total of 20 and size 6 there are 3 pages, so taps request 2,
	 * 3, 1, 2 and so on.
	 */
	private int brandPageSize = 6, brandPage = 2;

	/**
	 * Request code for starting PreviewActivity through the activity, so the result reaches the
	 * activity's onActivityResult.
	 */
	public static final int REQUEST_PREVIEW = 301;

	@Override
	public int getContentResouceId() {
		// The soft-input mode is set here because this is the first hook called
		// while the layout is being chosen.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		return R.layout.fragment_qijia_main;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Adapters must exist before initView, which attaches them to the list and the grid.
		hotEntAdapter = new CompanyFocusAdapter(mAct);
		brandAdapter = new BrandGridAdapter(mAct);
	}

	@Override
	public void initView(View currentView) {
		initConnonHeadView(currentView);
		setHeadRightMoreIconVisiable(false);
		setHeadRightFuctionIconVisiable(true);
		setHeadRightFuctionIcon(R.drawable.head_carmer);
		setHeadLeftNavIconVisiable(false);
		setHeadTitle("首页");
		focusProgress = (ProgressBar) currentView.findViewById(R.id.home_focus_progress);
		focusLayout = (RelativeLayout) currentView.findViewById(R.id.rl_qijia_main_focus);
		// 焦点
		View focusView = currentView.findViewById(R.id.rl_main_focus);
		TextView tv_focus_title = (TextView) focusView.findViewById(R.id.tv_card_name);
		tv_focus_title.setText("焦点");
		tv_focus_title.setTextColor(getActivity().getResources().getColor(R.color.home_focus_card_name_color));
		ImageView img_focus_title_tag = (ImageView) focusView.findViewById(R.id.img_home_item_title_tag);
		img_focus_title_tag.setImageResource(R.drawable.home_focus_title_tag);
		// 隐藏描述
		View tv_focus_desp = focusView.findViewById(R.id.tv_card_desp);
		tv_focus_desp.setVisibility(View.GONE);
		// 更多
		TextView tv_focus_more = (TextView) focusView.findViewById(R.id.tv_card_change);
		tv_focus_more.setText("更多");
		tv_focus_more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openFocusList();
			}
		});

		searchLayout = currentView.findViewById(R.id.ll_qijia_search);
		// The fragment itself is the listener; onClickEvent matches this id and opens search.
		searchLayout.setOnClickListener(this);
		hotLayout = (RelativeLayout) currentView.findViewById(R.id.rl_qijia_main_hot);
		brandLayout = (RelativeLayout) currentView.findViewById(R.id.rl_qijia_main_brand);

		// focus listView
		focusListView = (MostHeightListView) currentView.findViewById(R.id.lv_main_focus);
		focusListView.setLayoutAnimation(createLayoutAnimation(LayoutAnimationController.ORDER_NORMAL));
		focusListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				final SimpleCompnayInfo item = (SimpleCompnayInfo) adapterView.getItemAtPosition(position);
				if (null != item) {
					openCompanyDetail(item);
				}
			}
		});
		focusListView.setAdapter(hotEntAdapter);
		// 品牌grid view
		brandGridView = (MostHeightGridView) currentView.findViewById(R.id.gv_main_brand);
		brandGridView.setLayoutAnimation(createLayoutAnimation(LayoutAnimationController.ORDER_NORMAL));
		brandGridView.setAdapter(brandAdapter);
		brandGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Object item = adapterView.getItemAtPosition(position);
				// instanceof rejects both null and items of other types in one check.
				if (item instanceof SimpleCompnayInfo) {
					openCompanyDetail((SimpleCompnayInfo) item);
				}

			}
		});

		View hot_ent_view = currentView.findViewById(R.id.rl_hot_ent);
		// Each card has its own pb_loading, looked up inside that card so the paging calls can
		// toggle the right one.
		hotProgress = (ProgressBar) hot_ent_view.findViewById(R.id.pb_loading);
		TextView tv_hot_ent_title = (TextView) hot_ent_view.findViewById(R.id.tv_card_name);
		tv_hot_ent_title.setText("大家在查");
		tv_hot_ent_title.setTextColor(getActivity().getResources().getColor(R.color.home_hot_card_name_color));
		ImageView img_hot_card_title = (ImageView) hot_ent_view.findViewById(R.id.img_home_item_title_tag);
		img_hot_card_title.setImageResource(R.drawable.home_hot_title_tag);

		TextView tv_hot_ent_desp = (TextView) hot_ent_view.findViewById(R.id.tv_card_desp);
		tv_hot_ent_desp.setVisibility(View.GONE);
		TextView tv_hot_ent_more = (TextView) hot_ent_view.findViewById(R.id.tv_card_change);
		// On the hot card, tv_card_change pages to the next set of hot enterprises.
		tv_hot_ent_more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMoreHotEnts();
			}
		});
		View brand_layout = currentView.findViewById(R.id.rl_brand_layout);
		brandProgress = (ProgressBar) brand_layout.findViewById(R.id.pb_loading);
		TextView tv_brand_title = (TextView) brand_layout.findViewById(R.id.tv_card_name);
		tv_brand_title.setText("品牌");
		tv_brand_title.setTextColor(getActivity().getResources().getColor(R.color.home_brand_card_name_color));
		((ImageView) brand_layout.findViewById(R.id.img_home_item_title_tag))
				.setImageResource(R.drawable.home_brand_title_tag);
		TextView tv_brand_desp = (TextView) brand_layout.findViewById(R.id.tv_card_desp);
		tv_brand_desp.setVisibility(View.GONE);
		TextView tv_brand_more = (TextView) brand_layout.findViewById(R.id.tv_card_change);
		tv_brand_more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMoreBrands();
			}
		});

		// pull to refresh scroll view
		refreshScrollView = (PullToRefreshScrollView) currentView.findViewById(R.id.pl_home_page);
		refreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				refreshHomePage();
			}
		});
		focusSlider = (SliderLayout) currentView.findViewById(R.id.slider);
		// The slider stays stopped until showFocusInfos has added slides and restarts it.
		focusSlider.stopAutoCycle();
		// show cached focus infos, then register the broadcast
		FocusInfosResponseBody bean = AppSettings.getFocusInfo();
		if (null != bean) {
			// The cached body lets the focus card appear before any network reply arrives.
			showFocusInfos(bean, 0);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("Scan_Result");
		filter.addAction("refresh_focus");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// The receiver is a field initialised at construction, so it exists here; onDestroy
		// unregisters it from the same manager.
		FenneTixApplication.getInstance().getLocalBroadcastManager().registerReceiver(focusReceiver, filter);
	}

	/**
	 * Loads the fade_in animation and delays each child by 0.1 of its duration. If loading throws,
	 * it returns null, and callers pass that null straight to setLayoutAnimation.
	 */
	public LayoutAnimationController createLayoutAnimation(int order) {
		LayoutAnimationController controller = null;
		try {
			Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
			controller = new LayoutAnimationController(animation);
			controller.setOrder(order);
			controller.setDelay(0.1F);
		} catch (Exception e) {
			controller = null;
		}
		return controller;
	}

	@Override
	public void dealLogicAfterInitView(View currentView) {
		// load home page data
		currentView.postDelayed(new Runnable() {

			@Override
			public void run() {
				refreshHomePage();
			}
		}, 100);

	}

	/**
	 * refresh the whole home page and load from cache
	 */
	final void refreshHomePage() {
		loadHomePageData(false);
	}

	/**
	 * load home page data
	 */
	private void loadHomePageData(final boolean forceUpdate) {
		Request request = RequestMaker.getInstance().getHomePageData();
		request.setCache(true);
		getNetWorkData(request, new OnLoadingListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onComplete(Object object, String resultString) {
				// A null object means the request failed. The result string is handed to onFail,
				// which shows a fixed message instead.
				if (null != object) {
					onSuccess(object);
				} else {
					onFail(resultString);
				}
			}

			public void onSuccess(Object object) {
				// The pull indicator is stopped on both paths. A reply of any other type is
				// dropped without a toast.
				refreshScrollView.onRefreshComplete();
				if (object instanceof HomePageDataResponse) {
					HomePageDataResponse data = (HomePageDataResponse) object;
					if (0 == data.getRespCode()) {
						HomePageDataResponseBody bean = data.getData();
						handleHomePageData(bean, forceUpdate);
					} else {
						ToastUtil.showToast(mAct, R.string.check_fail);
					}
				}
			}

			public void onFail(String msg) {
				refreshScrollView.onRefreshComplete();
				ToastUtil.showToast(mAct, R.string.server_error);
			}
		});
	}

	/**
	 * open company detail
	 * 
	 * @param item
	 */
	protected void openCompanyDetail(SimpleCompnayInfo item) {
		// Passes false plus the company's lcid, name and collect id to build the detail page's
		// arguments.
		Bundle bundle = CompanyDetailFragment.createArguments(false, item.getLcid(), item.getFei_entname(), item.getCollectid());
		openPage(true, CompanyDetailFragment.class.getName(), bundle, Anim.default_anim);
	}

	/**
	 * handl home page data
	 * 
	 * @param bean
	 * @param forceUpdate
	 *            : force to update the page content
	 */
	protected void handleHomePageData(HomePageDataResponseBody bean, boolean forceUpdate) {
		// Focus handling depends on the cache as it stood before this reply. On first install the
		// cache is empty, so the new body is shown. Later plain refreshes leave the slider as it
		// was drawn from the cache in initView. forceUpdate always rebuilds it, and
		// removeAllSliders makes a second call a rebuild rather than a duplicate.
		final FocusInfosResponseBody body = bean.getFocusPage();
		// Serialised on the calling thread, so the background thread below only stores a string.
		final String focusData = JsonUtils.toJson(body);
		if (null != AppSettings.getFocusInfo()) {
		} else {
			showFocusInfos(body, 0);
		}
		if (forceUpdate) {
			showFocusInfos(body, 0);
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				AppSettings.setFocusInfo(focusData);
			}
		}).start();
		// Unlike focus, the hot and brand cards are replaced from every successful reply.
		showHotEnts(bean.getHotEnterprisePage());
		showBrands(bean.getBrandPage());
	}

	/**
	 * show brand info
	 * 
	 * @param brandPage
	 */
	private void showBrands(BrandBody brandPage) {
		// An empty or missing list hides the whole brand card, including after a paged "change"
		// reply.
		if (null != brandPage && null != brandPage.getList() && brandPage.getList().size() > 0) {
			brandAdapter.setBrands(brandPage.getList());
			// A fresh fade-in controller is set each time new brand data arrives.
			brandGridView.setLayoutAnimation(createLayoutAnimation(LayoutAnimationController.ORDER_NORMAL));
			brandAdapter.notifyDataSetChanged();
			brandLayout.setVisibility(View.VISIBLE);
		} else {
			brandLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * show hot enterprise list
	 * 
	 * @param hotEnterprisePage
	 */
	private void showHotEnts(HotEntBody hotEnterprisePage) {
		if (null != hotEnterprisePage && null != hotEnterprisePage.getList() && hotEnterprisePage.getList().size() > 0) {
			hotEntAdapter.setCompanies(hotEnterprisePage.getList());
			// Hot enterprises are drawn into focusListView, the list inside the hot card.
			focusListView.setLayoutAnimation(createLayoutAnimation(LayoutAnimationController.ORDER_NORMAL));
			hotEntAdapter.notifyDataSetChanged();
			hotLayout.setVisibility(View.VISIBLE);
		} else {
			hotLayout.setVisibility(View.GONE);
		}
	}

	private void clearHooks() {
	}

	/**
	 * show focus info in the slider
	 * 
	 * @param body
	 * @param animateTo
	 */
	private void showFocusInfos(FocusInfosResponseBody body, int animateTo) {
		// Existing slides are removed first, so repeated calls replace the slides instead of
		// appending. Each FocusInfo is stored in its slide's bundle under "focusinfo" for
		// onSliderClick to read back.
		if (null != body && null != body.getList() && body.getList().size() > 0) {
			focusSlider.removeAllSliders();
			focusLayout.setVisibility(View.VISIBLE);
			ArrayList<FocusInfo> focusList = body.getList();
			for (int i = 0; i < focusList.size(); i++) {
				final FocusInfo focusInfo = focusList.get(i);
				FocusItemBean item = new FocusItemBean();
				item.setTv_name(focusInfo.getTitle());
				item.setTv_time(focusInfo.getCreate_date());
				item.setTv_desp(focusInfo.getDescription());
				FocusSliderView sliderView = new FocusSliderView(getActivity());
				sliderView.setOnSliderClickListener(this);
				sliderView.getBundle().putSerializable("focusinfo", focusInfo);
				sliderView.setImageUrl(focusInfo.getImg());
				sliderView.setFocusItem(item);
				focusSlider.addSlider(sliderView);
			}
			focusSlider.setPresetTransformer(SliderLayout.Transformer.Default);
			focusSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
			focusSlider.setDuration(5000);
			// Auto-cycling starts 100 ms later, after the new slides have been added.
			focusSlider.postDelayed(new Runnable() {

				@Override
				public void run() {
					focusSlider.startAutoCycle();
				}
			}, 100);
		} else {
			focusLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.ll_qijia_search:
				openSearch();
				break;
		}
	}

	/**
	 * open focus list fragment
	 */
	final void openFocusList() {
		Bundle bundle = new Bundle();
		openPage(true, FocusInfoListFragment.class.getName(), bundle, Anim.default_anim);
	}

	/**
	 * open search
	 */
	private void openSearch() {
		openPage(true, CompanySearchFragment.class.getName(), null, SuperBaseFragment.Anim.fade, true);
	}

	private BroadcastReceiver focusReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A "Scan_Result" intent must carry a serializable SimpleCompnayInfo under "data";
			// other payloads are ignored. "refresh_focus" forces the slider to rebuild.
			if ("Scan_Result".equals(action)) {
				Bundle bundle = intent.getExtras();
				if (null != bundle) {
					Object data = bundle.getSerializable("data");
					if (data instanceof SimpleCompnayInfo) {
						openCompanyDetail((SimpleCompnayInfo) data);
					}
				}
			} else if ("refresh_focus".equals(action)) {
				loadHomePageData(true);
			}
		}

	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		FenneTixApplication.getInstance().getLocalBroadcastManager().unregisterReceiver(focusReceiver);
	}

	@Override
	protected void onRightFunctionClick() {
		super.onRightFunctionClick();
		// Blocked users get showVisitor instead of the card capture preview.
		if (PageAccessManager.getInstance().isUserBlocked(getApplication())) {
			showVisitor();
		} else {
			getActivity().startActivityForResult(new Intent(getActivity(), PreviewActivity.class), REQUEST_PREVIEW);
		}

	}

	private void unusedHook() {
	}

	/**
	 * load brand data
	 */
	final void loadMoreBrands() {
		// While brandTotal is 0, brandPage is left unchanged. Otherwise it advances until it
		// reaches totalPage and then wraps to 1.
		if (0 != brandTotal) {
			int totalPage = brandTotal / brandPageSize;
			if (brandPage < totalPage) {
				brandPage++;
			} else {
				brandPage = 1;
			}
		}
		Request request = RequestMaker.getInstance().getRefreshBrandInfo(brandPage, brandPageSize);
		getNetWorkData(request, new OnLoadingListener() {

			@Override
			public void onPreExecute() {
				// The progress bar is shown here and hidden in every outcome below.
				brandProgress.setVisibility(View.VISIBLE);
			}

			@Override
			public void onComplete(Object object, String resultString) {
				if (null != object) {
					onSuccess(object);
				} else {
					onFail(resultString);
				}
			}

			public void onSuccess(Object object) {
				if (object instanceof HomeBrandInfoResponse) {
					HomeBrandInfoResponse data = (HomeBrandInfoResponse) object;
					if (0 == data.getRespCode()) {
						BrandBody bean = data.getData();
						showBrands(bean);
						// brandTotal is updated only when a body arrived, so an empty body keeps
						// the old total for the next page calculation.
						if (null != bean) {
							brandTotal = bean.getTotal();
						}
					} else {
						ToastUtil.showToast(mAct, R.string.check_fail);
					}
				} else {
					ToastUtil.showToast(mAct, R.string.server_error);
				}
				brandProgress.setVisibility(View.GONE);
			}

			public void onFail(String msg) {
				ToastUtil.showToast(mAct, R.string.server_error);
				brandProgress.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * load hot enterprise data
	 */
	final void loadMoreHotEnts() {
		// Same cycling as loadMoreBrands, using hotEntTotal and hotPageSize.
		if (0 != hotEntTotal) {
			int totalPage = hotEntTotal / hotPageSize;
			if (hotPage < totalPage) {
				hotPage++;
			} else {
				hotPage = 1;
			}
		}
		Request request = RequestMaker.getInstance().getRefreshHotEnt(hotPage, hotPageSize);
		getNetWorkData(request, new OnLoadingListener() {

			@Override
			public void onPreExecute() {
				hotProgress.setVisibility(View.VISIBLE);
			}

			@Override
			public void onComplete(Object object, String resultString) {
				if (null != object) {
					onSuccess(object);
				} else {
					onFail(resultString);
				}
			}

			public void onSuccess(Object object) {
				if (object instanceof HomeHotEntResponse) {
					HomeHotEntResponse data = (HomeHotEntResponse) object;
					if (0 == data.getRespCode()) {
						HotEntBody bean = data.getData();
						showHotEnts(bean);
						if (null != bean) {
							// The total from this reply decides which page the next tap requests.
							hotEntTotal = bean.getTotal();
						}
					} else {
						ToastUtil.showToast(mAct, R.string.check_fail);
					}
				} else {
					ToastUtil.showToast(mAct, R.string.server_error);
				}
				hotProgress.setVisibility(View.GONE);
			}

			public void onFail(String msg) {
				ToastUtil.showToast(mAct, R.string.server_error);
				hotProgress.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		FuctionGuideFrament.showGuideWithResId(this, R.drawable.home_guide);
		// Restarts the cycling that onStop halted.
		focusSlider.startAutoCycle();
	}

	@Override
	public void onStop() {
		super.onStop();
		focusSlider.stopAutoCycle();
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		// Reads the FocusInfo that showFocusInfos stored. The detail page opens only when the id
		// is non-empty, and it gets visitType "0".
		FocusInfo focusInfo = (FocusInfo) slider.getBundle().getSerializable("focusinfo");
		if (null != focusInfo) {
			Bundle bundle = new Bundle();
			String id = focusInfo.getId();
			if (null != id && id.length() > 0) {
				bundle.putSerializable("focusId", id);
				bundle.putString("visitType", "0");
				openPage(true, FocusDetailFragment.class.getName(), bundle, Anim.default_anim);
			}
		}
	}

	@Override
	public void onFragmentDataReset(Bundle fragmentData) {
		super.onFragmentDataReset(fragmentData);
		// A data reset forces the slider to rebuild from the fresh reply.
		loadHomePageData(true);
	}
}
