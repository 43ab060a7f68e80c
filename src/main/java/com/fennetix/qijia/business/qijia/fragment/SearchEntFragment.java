/*
 * Runs a company search page: it reads the keyword, city name and area code from its arguments,
 * builds the industry list, registers a sort broadcast receiver and then loads the first page of
 * results into an XListView. Three radio buttons open popups for range filters, area and industry.
 * Each popup builds fresh adapters and restores earlier choices from the fragment's selection
 * maps. Pressing the ensure button copies the range choices into those maps and into the filter
 * strings, then onRefresh reloads page 1 with the new filters, and onLoadMore fetches later pages.
 * The fold, ensure and reset clicks use adapters and arrows that only showRangePopup creates, so
 * the range popup must have been shown before those clicks arrive.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.adapter.SearchResultAdapter;
import com.fennetix.qijia.business.qijia.bean.CityModel;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.widget.MostHeightGridView;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements XListViewListener so the result list calls onRefresh and onLoadMore. View clicks
 * registered with setOnClickListener(this) arrive in onClickEvent.
 */
public class SearchEntFragment extends SuperBaseLoadingFragment implements
		XListView.XListViewListener {

	// Views
	private RadioGroup searchRadioGroup;
	/**
	 * Its text shows a confirmed range choice, or "选择范围" when no range filter is chosen.
	 */
	private RadioButton rangeRadio;
	RadioButton areaRadio;
	RadioButton businessRadio;
	XListView resultList;
	LinearLayout noDataLayout;
	/**
	 * Holds whichever popup was built last; the ensure button dismisses it.
	 */
	PopupWindow popupWindow;
	/**
	 * The three fold arrows are bound each time showRangePopup builds its content, and are
	 * replaced with every new popup.
	 */
	private ImageView searchFieldArrow;
	private ImageView foundYearsArrow;
	private ImageView registMoneyArrow;
	private MostHeightGridView rangeGrid;
	private MostHeightGridView statusGrid;
	private MostHeightGridView yearsGrid;
	private MostHeightGridView registMoneyGrid;
	private Button ensureButton;
	private Button resetButton;
	private BroadcastReceiver sortReceiver;

	// Adapters and data
	ArrayList<SimpleCompnayInfo> companyList;
	/**
	 * City list from AppSettings, shown as the area grid.
	 */
	ArrayList<CityModel> cityList;
	/**
	 * One single-entry map of industry code to name per row, built in dealLogicBeforeInitView.
	 */
	ArrayList<Map<String, String>> businessList;
	private String industryData;
	private FilterAdapter searchFieldAdapter;
	private FilterAdapter statusAdapter;
	private FilterAdapter foundYearsAdapter;
	private FilterAdapter registMoneyAdapter;
	AreaAdapter areaAdapter;
	BusinessAdapter businessAdapter;
	SearchResultAdapter resultAdapter;

	private Bundle arguments;
	int totalPages;
	/**
	 * Sent as the search mode with every request.
	 */
	int searchMode;
	/**
	 * Page of the next request; it starts at 1, onRefresh resets it to 1 and onLoadMore increments
	 * it.
	 */
	private int pageIndex = 1;
	/**
	 * Rows requested per page.
	 */
	private int pageSize = 20;

	private String companyName;
	String areaCode;
	/**
	 * Replaced by the "cityName" argument in dealLogicBeforeInitView, which may be null if the
	 * argument is absent.
	 */
	private String cityName = "全国";
	View rootView;
	/**
	 * These flags record whether each foldable grid shows its full label array, and they survive
	 * popup rebuilds.
	 */
	private boolean searchFieldExpanded = false, foundYearsExpanded = false, registMoneyExpanded = false;

	/**
	 * searchFieldNames holds all four options and searchFieldLabels holds the first three shown
	 * while folded. Positions match searchFieldKeys, so a position picked from either array
	 * selects the same key; for example, position 1 sends "person".
	 */
	String[] searchFieldNames = { "公司名称", "法人/股东/成员", "商标", "经营范围" };
	String[] searchFieldKeys = { "entname", "person", "mark", "operate" };
	String[] searchFieldLabels = { "公司名称", "法人/股东/成员", "商标" };
	/**
	 * Has no key array, so the ensure handler sends the chosen label itself as statusFilter.
	 */
	String[] statusLabels = { "在营", "停业", "迁出", "吊销" };
	/**
	 * foundYearsLabels has five entries, foundYearsKeys gives the matching request value and the
	 * short array keeps the first three for the folded grid.
	 */
	String[] foundYearsLabels = { "今年", "去年", "3-5年", "5-10年", "10年以上" };
	String[] foundYearsKeys = { "thisyear", "lastyear", "3-5", "5-10", "10" };
	String[] foundYearsShortLabels = { "今年", "去年", "3-5年" };
	/**
	 * Seven labels for the expanded grid, with registMoneyKeys giving the request value at the
	 * same position; for example, position 4 "5000万-1亿" sends "5000-10000".
	 */
	String[] registMoneyLabels = { "0-100万", "100-500万", "500-1000万", "1000-5000万",
			"5000万-1亿", "1 - 10亿", "10亿以上" };
	String[] registMoneyKeys = { "0-100", "100-500", "500-1000", "1000-5000",
			"5000-10000", "10000 - 100000", "100000" };
	String[] registMoneyShortLabels = { "0-100万", "100-500万", "500-1000万" };
	/**
	 * Each filter string is sent in every request, and "all" stands for no choice in that group.
	 */
	private String searchFieldFilter = "all";
	private String statusFilter = "all";
	private String registMoneyFilter = "all";
	private String foundYearsFilter = "all";
	/**
	 * Starts at "all", which is also the code of the first industry entry.
	 */
	String industryFilter = "all";

	/**
	 * Confirmed range choices as position to label; they outlive each popup's adapters and are fed
	 * back through restoreSelection.
	 */
	private Map<Integer, String> searchFieldSelected = new HashMap<Integer, String>();
	private Map<Integer, String> statusSelected = new HashMap<Integer, String>();
	private Map<Integer, String> registMoneySelected = new HashMap<Integer, String>();
	private Map<Integer, String> foundYearsSelected = new HashMap<Integer, String>();

	/**
	 * Area and industry selections are seeded with position 0, so the first entry appears selected
	 * before the user picks anything.
	 */
	Map<Integer, String> areaSelected = new HashMap<Integer, String>();
	Map<Integer, String> businessSelected = new HashMap<Integer, String>();

	/**
	 * Set to true by onRefresh and to false by onLoadMore, recording which of the two started the
	 * current request.
	 */
	boolean isRefreshing = false;

	/**
	 * The bundle keys must match those read in dealLogicBeforeInitView: "companyName", "cityName"
	 * and "area_code".
	 */
	public static Bundle createArguments(String cityName, String cityCode,
			String keyword) {
		Bundle bundle = new Bundle();
		bundle.putString("companyName", keyword);
		bundle.putString("cityName", cityName);
		bundle.putString("area_code", cityCode);
		return bundle;
	}

	/**
	 * Opens the detail page for the clicked company by its lcid, with type argument "1".
	 */
	void openCompanyDetail(SimpleCompnayInfo companyInfo) {
		Bundle b = CompanyDetailFragment.createTypeArguments(
				companyInfo.getLcid(), "1");
		openPage(CompanyDetailFragment.class.getName(), b, SuperBaseFragment.Anim.default_anim,
				true);
	}

	/**
	 * Only pulling up to load more is enabled, and this fragment is the listener, so the list end
	 * triggers onLoadMore.
	 */
	@Override
	public void initView(View rootView) {
		resultList = (XListView) rootView
				.findViewById(R.id.xListView_company_search);
		noDataLayout = (LinearLayout) rootView
				.findViewById(R.id.ent_nodata_search);
		resultList.setPullRefreshEnable(false); // 设置不能下拉刷新
		resultList.setPullLoadEnable(true); // 设置可上拉加载
		resultList.setXListViewListener(this);
		resultList.setDividerHeight(0); // 去掉listView中默认的线条
		// Row clicks go to SearchEntItemClickListener, which receives this fragment.
		resultList.setOnItemClickListener(new SearchEntItemClickListener(this));

		// search filter
		searchRadioGroup = (RadioGroup) rootView
				.findViewById(R.id.group_search);
		// The three filter buttons route their clicks to onClickEvent, where each opens its own
		// popup under the radio group.
		rangeRadio = (RadioButton) rootView.findViewById(R.id.rb_select_range);
		rangeRadio.setOnClickListener(this);
		areaRadio = (RadioButton) rootView.findViewById(R.id.rb_all_area);
		areaRadio.setOnClickListener(this);
		businessRadio = (RadioButton) rootView
				.findViewById(R.id.rb_all_business);
		businessRadio.setOnClickListener(this);
	}

	/**
	 * Requires arguments built by createArguments; if getArguments returned null, reading them
	 * would throw.
	 */
	@Override
	public void dealLogicBeforeInitView() {

		companyList = new ArrayList<SimpleCompnayInfo>();
		arguments = getArguments();
		companyName = arguments.getString("companyName");
		areaCode = arguments.getString("area_code");
		cityName = arguments.getString("cityName");
		// Each area popup takes this list as loaded here.
		cityList = AppSettings.getCityList();

		areaSelected.put(0, "全国区域");
		businessSelected.put(0, "全部行业");

		// 行业分类：代码:名称，以逗号分隔
		industryData = "all:全部行业,A:农、林、牧、渔业,B:采矿业,C:制造业,D:电力、热力、燃气及水生产和供应业,"
				+ "E:建筑业,F:批发和零售业,G:交通运输、仓储和邮政业,H:住宿和餐饮业,I:信息传输、软件和信息技术服务业,"
				+ "J:金融业,K:房地产业,L:租赁和商务服务业,M:科学研究和技术服务业,N:水利、环境和公共设施管理业,"
				+ "O:居民服务、修理和其他服务业,P:教育,Q:卫生和社会工作,R:文化、体育和娱乐业,S:公共管理、社会保障和社会组织,"
				+ "T:国际组织";
		// Each comma-separated entry becomes a one-entry map of code to name. For example, "C:制造业"
		// becomes {C=制造业}, and position 0 is {all=全部行业}. A name containing ':' or ',' would split
		// wrongly, and an entry with no ':' would throw when codeAndName[1] is read.
		String[] industryEntries = industryData.split(",");
		businessList = new ArrayList<Map<String, String>>();
		for (int i = 0; i < industryEntries.length; i++) {
			String[] codeAndName = industryEntries[i].split(":");
			Map<String, String> businessMap = new HashMap<String, String>();
			businessMap.put(codeAndName[0], codeAndName[1]);
			businessList.add(businessMap);
		}

		// register search sort receiver
		sortReceiver = new SearchSortReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Only "sort_search_result" broadcasts in the default category reach SearchSortReceiver.
		filter.addAction("sort_search_result");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(sortReceiver, filter);
	}

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_search_ent;
	}

	/**
	 * The first load uses page 1 with every filter still "all".
	 */
	@Override
	public void dealLogicAfterInitView(View rootView) {
		// load data
		loadSearchResults(areaCode, companyName, pageIndex);

	}

	/**
	 * Dispatches clicks from the radio buttons, the range popup's fold arrows and the range
	 * popup's two buttons.
	 */
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.rb_select_range:
			showRangePopup(searchRadioGroup);
			break;
		case R.id.rb_all_area:
			showAreaPopup(searchRadioGroup);
			break;
		case R.id.rb_all_business:
			showBusinessPopup(searchRadioGroup);
			break;
		// Each fold case flips its flag, swaps the adapter's label array and then notifies the
		// grid so it redraws. For example, expanding the search field grid grows it from three
		// buttons to four.
		case R.id.img_fold1:
			searchFieldExpanded = !searchFieldExpanded;
			toggleFold(searchFieldExpanded, searchFieldAdapter, searchFieldNames,
					searchFieldLabels, searchFieldArrow);
			searchFieldAdapter.notifyDataSetChanged();
			break;
		case R.id.img_fold2:
			foundYearsExpanded = !foundYearsExpanded;
			toggleFold(foundYearsExpanded, foundYearsAdapter, foundYearsLabels,
					foundYearsShortLabels, foundYearsArrow);
			foundYearsAdapter.notifyDataSetChanged();
			break;
		case R.id.img_fold3:
			registMoneyExpanded = !registMoneyExpanded;
			toggleFold(registMoneyExpanded, registMoneyAdapter, registMoneyLabels,
					registMoneyShortLabels, registMoneyArrow);
			registMoneyAdapter.notifyDataSetChanged();
			break;
		case R.id.btn_ensure:
			// Adapter selections are copied into the fragment's maps so they survive the adapters
			// being rebuilt for the next popup. Each filter string goes back to "all" when nothing
			// in its group is selected. If several keys are selected, the one iterated last wins,
			// and HashMap order is not insertion order.
			Map<Integer, Boolean> checkedSearchFields = searchFieldAdapter.getSelected();
			searchFieldSelected.clear();
			searchFieldFilter = "all";
			if (checkedSearchFields != null && checkedSearchFields.size() > 0) {
				for (Integer key : checkedSearchFields.keySet()) {
					searchFieldSelected.put(key, searchFieldNames[key]);
					searchFieldFilter = searchFieldKeys[key];
				}
			}

			Map<Integer, Boolean> checkedStatuses = statusAdapter.getSelected();
			statusSelected.clear();
			statusFilter = "all";
			if (checkedStatuses != null && checkedStatuses.size() > 0) {
				for (Integer key : checkedStatuses.keySet()) {
					statusSelected.put(key, statusLabels[key]);
					// Status has no separate key array, so the label text is the value sent.
					statusFilter = statusLabels[key];
				}
			}

			Map<Integer, Boolean> checkedFoundYears = foundYearsAdapter.getSelected();
			foundYearsSelected.clear();
			foundYearsFilter = "all";
			if (checkedFoundYears != null && checkedFoundYears.size() > 0) {
				for (Integer key : checkedFoundYears.keySet()) {
					foundYearsSelected.put(key, foundYearsLabels[key]);
					foundYearsFilter = foundYearsKeys[key];
				}
			}

			Map<Integer, Boolean> checkedRegistMoney = registMoneyAdapter.getSelected();
			registMoneySelected.clear();
			registMoneyFilter = "all";
			if (checkedRegistMoney != null && checkedRegistMoney.size() > 0) {
				for (Integer key : checkedRegistMoney.keySet()) {
					registMoneySelected.put(key, registMoneyLabels[key]);
					registMoneyFilter = registMoneyKeys[key];
				}
			}

			// The radio label uses the first group that has a choice, checked in the order search
			// field, status, founded years, then registered money. For example, with only "停业"
			// chosen under status, the label becomes "停业".
			if (searchFieldSelected != null && searchFieldSelected.size() > 0) {
				for (Integer key : searchFieldSelected.keySet()) {
					rangeRadio.setText(searchFieldSelected.get(key));
				}
			} else if (statusSelected != null && statusSelected.size() > 0) {
				for (Integer key : statusSelected.keySet()) {
					rangeRadio.setText(statusSelected.get(key));
				}
			} else if (foundYearsSelected != null
					&& foundYearsSelected.size() > 0) {
				for (Integer key : foundYearsSelected.keySet()) {
					rangeRadio.setText(foundYearsSelected.get(key));
				}
			} else if (registMoneySelected != null
					&& registMoneySelected.size() > 0) {
				for (Integer key : registMoneySelected.keySet()) {
					rangeRadio.setText(registMoneySelected.get(key));
				}
			} else {
				rangeRadio.setText("选择范围");
			}

			// Reloads from page 1 with the new filters before the popup closes.
			onRefresh();

			popupWindow.dismiss();
			break;
		// Clears confirmed range choices and filters but sends no request, so the shown results
		// stay until ensure is pressed.
		case R.id.btn_qingkong:
			searchFieldSelected.clear();
			searchFieldFilter = "all";
			statusSelected.clear();
			statusFilter = "all";
			foundYearsSelected.clear();
			foundYearsFilter = "all";
			registMoneySelected.clear();
			registMoneyFilter = "all";
			rangeRadio.setText("选择范围");
			Animation animReverse;
			// Each expanded grid goes back to its short labels with the down animation, and its
			// flag becomes false.
			if (searchFieldExpanded) {
				searchFieldAdapter.setLabels(searchFieldLabels);
				animReverse = AnimationUtils.loadAnimation(mAct,
						R.anim.reverse_anim_down);
				searchFieldArrow.startAnimation(animReverse);

				searchFieldExpanded = !searchFieldExpanded;
				searchFieldAdapter.notifyDataSetChanged();
			}

			if (foundYearsExpanded) {
				foundYearsAdapter.setLabels(foundYearsShortLabels);
				animReverse = AnimationUtils.loadAnimation(mAct,
						R.anim.reverse_anim_down);
				foundYearsArrow.startAnimation(animReverse);
				foundYearsExpanded = !foundYearsExpanded;
				foundYearsAdapter.notifyDataSetChanged();
			}

			if (registMoneyExpanded) {
				registMoneyAdapter.setLabels(registMoneyShortLabels);
				animReverse = AnimationUtils.loadAnimation(mAct,
						R.anim.reverse_anim_down);
				registMoneyArrow.startAnimation(animReverse);
				registMoneyExpanded = !registMoneyExpanded;
				registMoneyAdapter.notifyDataSetChanged();
			}
			// Because every flag is false by now, the rebuilt adapters use short labels without
			// animation and start with no selection.
			initFilterAdapters();
			break;

		default:
			break;
		}
	}

	/**
	 * Callers flip the flag first and call notifyDataSetChanged afterwards. Expanding sets the
	 * long labels and plays the up animation, while folding sets the short labels and plays the
	 * down animation.
	 */
	private void toggleFold(boolean expand, FilterAdapter adapter,
			String[] bigGrid, String[] smallGrid, ImageView foldImg) {
		Animation animReverse;
		if (expand) {
			adapter.setLabels(bigGrid);
			animReverse = AnimationUtils.loadAnimation(mAct,
					R.anim.reverse_anim_up);
			foldImg.startAnimation(animReverse);
		} else {
			adapter.setLabels(smallGrid);
			animReverse = AnimationUtils.loadAnimation(mAct,
					R.anim.reverse_anim_down);
			foldImg.startAnimation(animReverse);
		}
	}

	/**
	 * Used while rebuilding adapters: an expanded grid gets its long labels and replays the up
	 * animation on the new arrow, and a folded grid just gets its short labels with no animation.
	 */
	private void updateFold(boolean expand, FilterAdapter adapter,
			String[] bigGrid, String[] smallGrid, ImageView foldImg) {
		Animation animReverse;
		if (expand) {
			adapter.setLabels(bigGrid);
			animReverse = AnimationUtils.loadAnimation(mAct,
					R.anim.reverse_anim_up);
			foldImg.startAnimation(animReverse);
		} else {
			adapter.setLabels(smallGrid);
		}
	}

	/**
	 * Builds a new popup and adapters on every call, so clicks that were never confirmed in a
	 * previous popup are dropped.
	 */
	public void showRangePopup(View parentView) {

		View contentView = LayoutInflater.from(mAct).inflate(
				R.layout.showwindow_search_range, null);
		popupWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new SearchEntPopupDismissListener(this));
		ScrollView scrollView = (ScrollView) contentView.findViewById(R.id.scroll_search);
		LayoutParams layoutParams = scrollView.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
		mAct.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The scroll area takes half the screen height; for example, a 1920 px tall display gives
		// 960 px.
		layoutParams.height = dm.heightPixels / 2 ;
		scrollView.setLayoutParams(layoutParams);

		// Tapping the dimmed background area closes the popup through SearchEntPopupCloseListener.
		contentView.findViewById(R.id.view_bg).setOnClickListener(new SearchEntPopupCloseListener(this));
		searchFieldArrow = (ImageView) contentView.findViewById(R.id.img_fold1);
		searchFieldArrow.setOnClickListener(this);
		foundYearsArrow = (ImageView) contentView.findViewById(R.id.img_fold2);
		foundYearsArrow.setOnClickListener(this);
		registMoneyArrow = (ImageView) contentView.findViewById(R.id.img_fold3);
		registMoneyArrow.setOnClickListener(this);

		rangeGrid = (MostHeightGridView) contentView
				.findViewById(R.id.grid_search_range);
		statusGrid = (MostHeightGridView) contentView
				.findViewById(R.id.grid_operate_status);
		yearsGrid = (MostHeightGridView) contentView
				.findViewById(R.id.grid_found_years);
		registMoneyGrid = (MostHeightGridView) contentView
				.findViewById(R.id.grid_regist_money);
		// Must run after the grids and arrows above are bound, since it sets adapters on those
		// grids and animates those arrows.
		initFilterAdapters();

		ensureButton = (Button) contentView.findViewById(R.id.btn_ensure);
		ensureButton.setOnClickListener(this);
		resetButton = (Button) contentView.findViewById(R.id.btn_qingkong);
		resetButton.setOnClickListener(this);
		// Drops the popup below the radio group passed in.
		popupWindow.showAsDropDown(parentView);

	}

	/**
	 * Each adapter starts with its short label array (the search field adapter starts with three
	 * labels) and updateFold swaps in the long array if that grid is expanded. restoreSelection
	 * then marks the confirmed positions.
	 */
	private void initFilterAdapters() {
		searchFieldAdapter = new FilterAdapter(searchFieldLabels);
		updateFold(searchFieldExpanded, searchFieldAdapter, searchFieldNames,
				searchFieldLabels, searchFieldArrow);
		searchFieldAdapter.restoreSelection(searchFieldSelected);
		rangeGrid.setAdapter(searchFieldAdapter);

		statusAdapter = new FilterAdapter(statusLabels);
		statusAdapter.restoreSelection(statusSelected);
		statusGrid.setAdapter(statusAdapter);

		foundYearsAdapter = new FilterAdapter(foundYearsShortLabels);
		updateFold(foundYearsExpanded, foundYearsAdapter, foundYearsLabels,
				foundYearsShortLabels, foundYearsArrow);
		foundYearsAdapter.restoreSelection(foundYearsSelected);
		yearsGrid.setAdapter(foundYearsAdapter);

		registMoneyAdapter = new FilterAdapter(registMoneyShortLabels);
		updateFold(registMoneyExpanded, registMoneyAdapter, registMoneyLabels,
				registMoneyShortLabels, registMoneyArrow);
		registMoneyAdapter.restoreSelection(registMoneySelected);
		registMoneyGrid.setAdapter(registMoneyAdapter);
	}

	/**
	 * Backs one filter grid of label buttons, where a position counts as selected when it is a key
	 * of selectedMap.
	 */
	class FilterAdapter extends BaseAdapter {

		/** The page this adapter belongs to. */
		final SearchEntFragment fragment = SearchEntFragment.this;

		private String[] labels;
		/**
		 * getSelected returns this same map, so changes made by the click listener are what the
		 * ensure handler reads.
		 */
		Map<Integer, Boolean> selectedMap;

		public FilterAdapter(String[] labels) {
			this.labels = labels;
			selectedMap = new HashMap<Integer, Boolean>();
		}

		public Map<Integer, Boolean> getSelected() {
			return selectedMap;
		}

		/**
		 * Marks each key of the given map as selected and ignores its labels; existing entries are
		 * kept.
		 */
		public void restoreSelection(Map<Integer, String> map) {
			for (Integer key : map.keySet()) {
				selectedMap.put(key, true);
			}
		}

		@Override
		public int getCount() {
			// The count follows the current label array, so a fold change alters how many buttons
			// the grid shows.
			return labels.length;
		}

		@Override
		public Object getItem(int position) {
			return labels[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ButtonHolder holder = null;
			if (convertView == null) {
				holder = new ButtonHolder();
				convertView = LayoutInflater.from(SearchEntFragment.this.mAct)
						.inflate(R.layout.showwindow_item, null);
				holder.button = (Button) convertView
						.findViewById(R.id.btn_item_name);
				convertView.setTag(holder);
			} else {
				holder = (ButtonHolder) convertView.getTag();
			}
			holder.button.setText(labels[position]);

			if (selectedMap != null && selectedMap.size() > 0) {
				if (selectedMap.containsKey(position)) {
					holder.button
							.setBackground(getResources()
									.getDrawable(
											R.drawable.btn_bg_blue_radius_3));
				} else {
					holder.button
							.setBackground(getResources()
									.getDrawable(
											R.drawable.btn_bg_gray_radius_3));
				}
			}

			// A new listener is attached on each bind so it carries the position shown now.
			holder.button
					.setOnClickListener(new SearchEntButtonSelectListener(this, position));
			return convertView;

		}

		public String[] getLabels() {
			return labels;
		}

		public void setLabels(String[] labels) {
			this.labels = labels;
		}

	}

	/**
	 * Builds the area popup: a grid half the screen height, restored from areaSelected and shown
	 * below the given view.
	 */
	public void showAreaPopup(View parent) {

		View contentView = LayoutInflater.from(mAct).inflate(
				R.layout.showwindow_all_area, null);
		popupWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new SearchEntAreaDismissListener(this));
		// Tapping the background is handled by SearchEntPopupCancelListener.
		contentView.findViewById(R.id.view_bg).setOnClickListener(new SearchEntPopupCancelListener(this));

		GridView areaGrid = (GridView) contentView.findViewById(R.id.grid_area);
		LayoutParams layoutParams = areaGrid.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
		mAct.getWindowManager().getDefaultDisplay().getMetrics(dm);
		layoutParams.height = dm.heightPixels / 2 ;
		areaGrid.setLayoutParams(layoutParams);

		areaAdapter = new AreaAdapter(cityList);
		areaAdapter.restoreSelection(areaSelected);
		areaGrid.setAdapter(areaAdapter);
		popupWindow.showAsDropDown(parent);

	}

	/**
	 * Backs the area grid with one button per CityModel, marking selection by background color
	 * instead of a drawable.
	 */
	class AreaAdapter extends BaseAdapter {

		/** The page this adapter belongs to. */
		final SearchEntFragment fragment = SearchEntFragment.this;

		private List<CityModel> items;
		 Map<Integer, Boolean> selectedMap;

		public AreaAdapter(List<CityModel> items) {
			this.items = items;
			selectedMap = new HashMap<Integer, Boolean>();
		}

		public Map<Integer, Boolean> getSelected() {
			return selectedMap;
		}

		/**
		 * Copies only the keys of the given map as selected positions.
		 */
		public void restoreSelection(Map<Integer, String> map) {
			for (Integer key : map.keySet()) {
				selectedMap.put(key, true);
			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ButtonHolder holder = null;
			if (convertView == null) {
				holder = new ButtonHolder();
				convertView = LayoutInflater.from(SearchEntFragment.this.mAct)
						.inflate(R.layout.showwindow_item, null);
				holder.button = (Button) convertView
						.findViewById(R.id.btn_item_name);
				convertView.setTag(holder);
			} else {
				holder = (ButtonHolder) convertView.getTag();
			}
			// The button text is the city name of the model at this position.
			holder.button.setText(items.get(position).getCityName());

			if (selectedMap != null && selectedMap.size() > 0) {
				if (selectedMap.containsKey(position)) {
					holder.button.setBackgroundColor(getResources().getColor(
							R.color.text_blue));
				} else {
					holder.button.setBackgroundColor(getResources().getColor(
							R.color.editgroup_bg));
				}
			}

			// The click listener gets this adapter and the position.
			holder.button.setOnClickListener(new SearchEntIndustrySelectListener(this, position));
			return convertView;

		}
	}

	/**
	 * Builds the industry popup: a list half the screen height, restored from businessSelected and
	 * shown below the given view.
	 */
	public void showBusinessPopup(View parent) {

		View contentView = LayoutInflater.from(mAct).inflate(
				R.layout.showwindow_all_business, null);
		popupWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new SearchEntIndustryDismissListener(this));
		contentView.findViewById(R.id.view_bg).setOnClickListener(new SearchEntPopupDismissClickListener(this));

		ListView businessListView = (ListView) contentView.findViewById(R.id.listView_business);
		LayoutParams layoutParams = businessListView.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
		mAct.getWindowManager().getDefaultDisplay().getMetrics(dm);
		layoutParams.height = dm.heightPixels / 2 ;
		businessListView.setLayoutParams(layoutParams);

		businessAdapter = new BusinessAdapter(this.businessList);
		businessAdapter.restoreSelection(businessSelected);
		businessListView.setAdapter(businessAdapter);
		popupWindow.showAsDropDown(parent);

	}

	/**
	 * Backs the industry list, where each row is a single-entry code-to-name map and a check icon
	 * marks selection.
	 */
	class BusinessAdapter extends BaseAdapter {

		/** The page this adapter belongs to. */
		final SearchEntFragment fragment = SearchEntFragment.this;

		private List<Map<String, String>> items;
		 Map<Integer, Boolean> selectedMap;

		public BusinessAdapter(List<Map<String, String>> items) {
			this.items = items;
			selectedMap = new HashMap<Integer, Boolean>();
		}

		public Map<Integer, Boolean> getSelected() {
			return selectedMap;
		}

		public void restoreSelection(Map<Integer, String> map) {
			for (Integer key : map.keySet()) {
				selectedMap.put(key, true);
			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ItemHolder holder = null;
			if (convertView == null) {
				holder = new ItemHolder();
				convertView = LayoutInflater.from(SearchEntFragment.this.mAct)
						.inflate(R.layout.showwindow_item_business, null);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.txt_item_name);
				holder.checkIcon = (ImageView) convertView
						.findViewById(R.id.item_img);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}

			Map<String, String> businessMap = items.get(position);
			// Each map has one entry, so the text ends up as that entry's name; for example,
			// {C=制造业} shows "制造业".
			for (String value : businessMap.values()) {
				holder.nameText.setText(value);
			}

			// The check icon is toggled only while some position is selected.
			if (selectedMap != null && selectedMap.size() > 0) {
				if (selectedMap.containsKey(position)) {
					holder.checkIcon.setVisibility(View.VISIBLE);
				} else {
					holder.checkIcon.setVisibility(View.GONE);
				}
			}

			// The listener is attached to the name text, so only taps on the text select a row.
			holder.nameText.setOnClickListener(new SearchEntAreaSelectListener(this, position));
			return convertView;

		}

	}

	/**
	 * Caches the row's button so recycled views skip findViewById.
	 */
	private class ButtonHolder {
		private Button button;
	}

	/**
	 * Caches the industry row's name and check icon.
	 */
	private class ItemHolder {
		private TextView nameText;
		private ImageView checkIcon;
	}

	/**
	 * 加载搜索结果
	 * 
	 * @param areaCode
	 * @param keyword
	 * @param pageIndex
	 */
	private void loadSearchResults(String areaCode, String keyword,
			int pageIndex) {
		// A null or empty area code is sent as "". The pageIndex parameter hides the field of the
		// same name.
		if (TextUtils.isEmpty(areaCode)) {
			areaCode = "";
		}
		// The keyword is saved before the request is built.
		saveSearchKeyword(keyword);

		// Every request carries all five current filter strings, and the listener receives the
		// page being requested.
		getNetWorkData(RequestMaker.getInstance().getCompanySearchByAreaRequest(
				keyword, areaCode, pageIndex, pageSize, searchMode,
				searchFieldFilter, statusFilter, registMoneyFilter,
				foundYearsFilter, industryFilter),
				new SearchEntCompanyLoadingListener(this, pageIndex));
	}

	/**
	 * 保存搜索关键词
	 * 
	 * @param keyword
	 */
	private void saveSearchKeyword(String keyword) {
		// A null or empty keyword is not saved.
		if (!TextUtils.isEmpty(keyword)) {
			Thread saveSearchHistoryThread = new Thread(new SaveSearchHistoryTask(this, keyword));
			// run() executes the task on the calling thread, so the save finishes before this
			// method returns.
			saveSearchHistoryThread.run();
		}
	}

	/**
	 * The first call creates the adapter and attaches it to the list; later calls reuse it and
	 * notify it. The adapter's highlight keyword comes from companyName, while the result info
	 * uses the keyword parameter.
	 */
	protected void updateResultList(long totalRow, String keyword) {

		if (resultAdapter == null) {
			resultAdapter = new SearchResultAdapter(mAct);
			resultAdapter.setKeyword(companyName);
			resultAdapter.setCompanyList(companyList);
			resultAdapter.setResultInfo(totalRow, keyword);
			resultList.setAdapter(resultAdapter);
		} else {
			resultAdapter.setCompanyList(companyList);
			resultAdapter.setResultInfo(totalRow, keyword);
			resultAdapter.notifyDataSetChanged();
		}
	}

	protected void showMessage(String message) {
		// Shows the message through showToastCry from the base fragment.
		showToastCry(message);
	}

	@Override
	public void onDestroy() {
		// Matches the registration in dealLogicBeforeInitView.
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(sortReceiver);
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// Resets to the first page so the request starts over with the current filters.
		pageIndex = 1;
		isRefreshing = true;
		loadSearchResults(areaCode, companyName, pageIndex);
	}

	@Override
	public void onLoadMore() {
		// At most five pages are fetched. Once page 5 is loaded, the next pull sets pageIndex to 6
		// and turns loading off, which caps the results at 5 × 20 = 100 rows. pageIndex stays at 6
		// until onRefresh sets it back to 1.
		pageIndex++;
		isRefreshing = false;
		if (pageIndex <= 5) {
			loadSearchResults(areaCode, companyName, pageIndex);
		} else {
			resultList.setPullLoadEnable(false);
		}
	}
}
