/*
 * Runs the company search page: a search box, a city picker, and two tabbed child lists (search
 * history and browsed companies) that share one container. A non-empty query, from the keyboard
 * action or the search button, opens CompanySearchResultFragment with the current cityName and
 * areaCode. Those start as "全国" and "all" and are replaced when CityListFragment returns a result.
 * The radio group shows one child and hides the other through switchFragment. After each switch
 * the clear icon is reloaded from that tab's history, so it turns unclickable when that history is
 * empty. Three local-broadcast receivers are registered in dealLogicBeforeInitView and
 * unregistered in onDestroy.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.adapter.CompanySearchHistoryAdapter;
import com.fennetix.qijia.business.qijia.adapter.HomeHistoryAdapter;
import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.business.qijia.bean.CompanySearchHistory;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.business.qijia.data.CompanySearchHistoryHelper;
import com.fennetix.qijia.business.qijia.db.BrowsingHistoryDao;
import com.fennetix.qijia.business.qijia.db.CompanySearchHistoryDao;
import com.fennetix.qijia.business.qijia.fragments.BiddingSortedByAreaFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.widget.ClearEditText;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 企业查询
 * 
 */
public class CompanySearchFragment extends SuperBaseLoadingFragment {

	// 清空操作:搜索历史, 浏览历史
	private TextView tv_history_search_list_clear;
	ImageView iv_clear;

	private CompanySearchListFragment companySearchFragment;
	private CompanyScannHistoryListFragment companyScannHistoryListFragment;

	private BiddingSortedByAreaFragment biddingSortedByAreaFragment;
	// 搜索
	private TextView btn_search_company;
	private View ivSearch;

	// 编辑框
	ClearEditText et_company;

	// 标题
	TextView mTitle;
	private RadioButton rb_search_history;
	private TextView tv_dist;

	private boolean isHistoryShow = true;
	private List<CompanySearchHistory> searchHistoryList = new ArrayList<CompanySearchHistory>();
	private List<SimpleCompnayInfo> browseHistoryList = new ArrayList<SimpleCompnayInfo>();

	/**
	 * Sent with every search until a city is picked; onFragmentResult overwrites both.
	 */
	private String areaCode = "all";
	private String cityName = "全国";

	private List<CompanySearchHistory> historysLimit;
	private List<CompanySearchHistory> searchListLimit;
	private List<BrowsingHistoryCompnayInfo> findByNameLimit;

	// 当前搜索页号
	private int currentPageSearch = 0;
	// 当前浏览历史页号
	private int currentPageBrowse = 0;

	private ImageButton tvBack;

	private static final int GET_CITY_NAME = 0;
	private boolean initSwitch;

	private View searchFooter;
	private View scannFooter;
	private View footerView;

	private ProgressBar progressbar_browse;
	private ProgressBar progressbar_search;
	private ImageView iv_no_history;
	private LinearLayout layout_search_history;
	private RelativeLayout rlContainer;
	private RadioGroup rgGroup;
	private RadioButton rbSearchHis;
	private RadioButton rbScannHis;
	private boolean count;

	private CompanySearchHistoryAdapter companySearchHistoryAdapter;
	private HomeHistoryAdapter historyBrowerAdapter;

	CompanySearchHistoryDao searchHistoryDao;
	BrowsingHistoryDao browsingHistoryDao;
	/**
	 * The tags the two children are added under; switchFragment finds the child to show by
	 * comparing these with each child's getTag.
	 */
	private final String TAG_SEARCHBYHISTORY = "searchhistory";
	private final String TAG_SEARCHBYSCANN = "scannhistory";
	private FragmentManager childFragmentManager;
	/**
	 * Holds both children in the order they were added; switchFragment walks it to show one and
	 * hide each other.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected int getTargetId() {
		return 3;
	}

	@Override
	public int getContentResouceId() {
		// Sets the inherited isNeedBackTofinish flag as a side effect whenever the layout id is
		// requested.
		isNeedBackTofinish = true;
		return R.layout.fragment_search_company;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// 注册更新接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("REFRESH_SEARCH_CONTENT");
		filter.addAction("REFRESH_SCANNLIST");
		filter.addAction("REFRESH_SEARCH_LIST");
		filter.addCategory(Intent.CATEGORY_DEFAULT);

		// All three receivers are registered with the same filter, so each of them gets all three
		// actions. The receiver fields are set by their initializers while this object is built,
		// so they are not null here, though they are declared further down.
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshScannList, filter);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshSearchList, filter);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshSearchContent, filter);

		// The children are only created here; initView attaches them, so it must run after this
		// method.
		companySearchFragment = new CompanySearchListFragment();
		companyScannHistoryListFragment = new CompanyScannHistoryListFragment();

		companySearchHistoryAdapter = new CompanySearchHistoryAdapter(mAct, searchHistoryList);

		historyBrowerAdapter = new HomeHistoryAdapter(mAct, browseHistoryList);
		// Both DAOs are used later by refreshScannClick and, through the clear dialogs, by this
		// page.
		browsingHistoryDao = new BrowsingHistoryDao(mAct);
		searchHistoryDao = new CompanySearchHistoryDao(mAct);

	}

	@Override
	public void initView(View view) {
		et_company = (ClearEditText) view.findViewById(R.id.et_company);
		ivSearch = view.findViewById(R.id.btn_search_company);
		tvBack = (ImageButton) view.findViewById(R.id.tv_back);
		tvBack.setOnClickListener(this);
		et_company.setFocusableInTouchMode(true);
		et_company.requestFocus();
		mTitle = (TextView) view.findViewById(R.id.tv_title);
		rb_search_history = (RadioButton) view.findViewById(R.id.rb_search_history);
		rb_search_history.setChecked(true);
		tv_dist = (TextView) view.findViewById(R.id.tv_dist);
		// 城市
		tv_dist.setOnClickListener(this);

		et_company.setFocusable(true);

		// 延迟弹出软键盘
		new Timer().schedule(new TimerTask() {

			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) mAct.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(et_company, 0);
			}
		}, 800L);

		et_company.setClickListener(new SearchClearListener(this));

		et_company.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

				// IME_ACTION_SEARCH is the soft keyboard's search key, and IME_NULL comes from the
				// enter key. Returning false leaves the event to the default handling as well.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_NULL)) {
					String key = et_company.getText().toString();
					if (!TextUtils.isEmpty(key)) {
						turnToSearchResultPage(key);
					} else {
						showToastCry("请输入搜索内容");
					}
				}
				return false;
			}
		});
		// This view has the same id as ivSearch; its clicks are handled in onClickEvent.
		btn_search_company = (TextView) view.findViewById(R.id.btn_search_company);
		btn_search_company.setOnClickListener(this);
		tv_no_msg = (TextView) view.findViewById(R.id.tv_no_msg);
		rlContainer = (RelativeLayout) view.findViewById(R.id.rl_searchandscann_container);
		rgGroup = (RadioGroup) view.findViewById(R.id.rg_group);

		searchFooter = LayoutInflater.from(mAct).inflate(R.layout.footer_no_more_search, null);
		scannFooter = LayoutInflater.from(mAct).inflate(R.layout.footer_no_more_scann, null);

		iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
		iv_clear.setOnClickListener(this);
		// Must come after iv_clear is looked up. The search tab is checked at start, so the icon
		// first reflects search history.
		refreshSearchClick();

		rbSearchHis = (RadioButton) view.findViewById(R.id.rb_search_history);
		rbScannHis = (RadioButton) view.findViewById(R.id.rb_scann_record);

		childFragmentManager = getChildFragmentManager();
		if (childFragmentManager != null) {
			FragmentTransaction transaction = childFragmentManager.beginTransaction();
			// Both children go into one container, and the scan list is added hidden so only the
			// search list shows. commitAllowingStateLoss lets this transaction proceed even after
			// state has been saved.
			transaction.add(R.id.rl_searchandscann_container, companySearchFragment, TAG_SEARCHBYHISTORY);
			// Marks the search child as visible from the start, so a later broadcast to it reloads
			// at once.
			companySearchFragment.setUserVisibleHint(true);
			companySearchFragment.setAreaCode(areaCode);
			fragments.add(companySearchFragment);
			transaction.add(R.id.rl_searchandscann_container, companyScannHistoryListFragment, TAG_SEARCHBYSCANN);
			fragments.add(companyScannHistoryListFragment);
			transaction.hide(companyScannHistoryListFragment);
			transaction.commitAllowingStateLoss();
		}

		rgGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_search_history:
					switchFragment(TAG_SEARCHBYHISTORY);
					refreshSearchClick();
					// Going back to the search tab also empties the edit box.
					et_company.setText("");
					break;
				case R.id.rb_scann_record:
					switchFragment(TAG_SEARCHBYSCANN);
					refreshScannClick();
					break;
				default:
					break;
				}

			}
		});
	}

	public void refreshSearchClick() {
		try {
			historysLimit = CompanySearchHistoryHelper.getRecentHistory(this.mAct);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// If the query throws, historysLimit keeps its previous value, so the icon follows the
		// last successful read. A null or empty history shows the no-data icon and makes the icon
		// unclickable, so tapping it cannot reach clearHistory.
		if (historysLimit == null || historysLimit.size() == 0) {
			iv_clear.setImageResource(R.drawable.qingkong_wushuju_2x);
			iv_clear.setClickable(false);
		} else {
			iv_clear.setImageResource(R.drawable.qingkong);
			iv_clear.setClickable(true);
		}
	}

	public void refreshScannClick() {
		try {
			// Follows the same rule as refreshSearchClick, but for browsing history of type "1",
			// the type the scan list shows.
			findByNameLimit = browsingHistoryDao.getRecentHistoryByType("1");
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (findByNameLimit == null || findByNameLimit.size() == 0) {
			iv_clear.setImageResource(R.drawable.qingkong_wushuju_2x);
			iv_clear.setClickable(false);
		} else {
			iv_clear.setImageResource(R.drawable.qingkong);
			iv_clear.setClickable(true);
		}
	}

	/**
	 * Needs childFragmentManager from initView. The shown child gets setUserVisibleHint(true),
	 * which lets it run a reload left pending by a broadcast; hidden children get no false hint.
	 * It uses plain commit, so it expects state not to have been saved yet.
	 */
	final void switchFragment(String tag) {
		FragmentTransaction transaction = childFragmentManager.beginTransaction();
		for (Fragment item : fragments) {
			if (item.getTag().equals(tag)) {
				transaction.show(item);
				item.setUserVisibleHint(true);
			} else {
				transaction.hide(item);
			}
		}
		transaction.commit();
	}

	@Override
	public void dealLogicAfterInitView(View view) {

	}

	/**
	 * @Title: turnToSearchResultPage
	 * @Description: 跳转到搜索列表
	 */
	final void turnToSearchResultPage(String companyName) {

		// Sends the most recently picked city and area, or the defaults, together with the typed
		// name.
		Bundle bundle = CompanySearchResultFragment.createArgumentsWithName(this.cityName, areaCode, companyName);
		openPage(CompanySearchResultFragment.class.getName(), bundle, SuperBaseFragment.Anim.none);
	}

	@Override
	public void onClickEvent(View view) {

		switch (view.getId()) {
		case R.id.tv_history_search_list_clear: // 清空
			clearHistory();
			break;
		case R.id.btn_search_company: // 查询操作
			// Once search is pressed, the edit box stops taking focus.
			et_company.setFocusable(false);
			String key = et_company.getText().toString();
			if (!TextUtils.isEmpty(key)) {
				turnToSearchResultPage(key);
			} else {
				showToastCry("请输入搜索内容");
			}
			break;
		case R.id.tv_back:
			popToBack();
			break;
		case R.id.tv_dist:// 切换选择的城市的操作
			turnToCityListPage();
			break;
		case R.id.iv_clear: // 清空删除搜索历史
			clearHistory();
			break;
		default:
			break;
		}

	}

	/***
	 * 跳转到城市选择页面
	 */
	private void turnToCityListPage() {
		KeyboardUtil.hideKeyboard(mAct);
		openPageForResult(CityListFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim, GET_CITY_NAME);

	}

	/***
	 * 清空搜索历史或者浏览历史
	 */
	private void clearHistory() {
		// The checked tab decides which history the dialog offers to clear. Any checked id other
		// than the search tab means browsing history.
		if (rgGroup.getCheckedRadioButtonId() == R.id.rb_search_history) {
			showMutiDialog("清除", "取消", "确定清空搜索历史吗", new SearchHistoryClearConfirm(this));
		} else {
			showMutiDialog("清除", "取消", "确定清空最近浏览吗", new BrowsingHistoryClearConfirm(this));
		}
	}

	// 左按钮处理
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();

		popToBack(); // 只是关闭当前页面处理
	}

	// 刷新搜索内容
	private BroadcastReceiver refreshSearchContent = new SearchContentReceiver(this);
	// 浏览历史
	private BroadcastReceiver refreshScannList = new ScanRefreshReceiver(this);

	// 搜索历史
	private BroadcastReceiver refreshSearchList = new SearchRefreshReceiver(this);
	private TextView tv_load_more;
	private TextView tv_no_msg;
	private XListView mostlv_search_history;
	private XListView mostlv_browse_history;

	@Override
	public void onDestroy() {
		// Undoes all three registrations made in dealLogicBeforeInitView before the base teardown
		// runs.
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshSearchList);
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshScannList);
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshSearchContent);
		super.onDestroy();
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// Both fields are overwritten from the extras before the check, so later searches use the
		// new values either way. The label and the child's area code change only when the returned
		// name is non-empty.
		if (requestCode == GET_CITY_NAME) {
			this.cityName = data.getStringExtra("cityName");
			this.areaCode = data.getStringExtra("areaCode");
			System.out.println("areaCode" + this.areaCode + "areaCode");
			if (!TextUtils.isEmpty(this.cityName)) {
				tv_dist.setText(this.cityName);
				companySearchFragment.setAreaCode(this.areaCode);
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
