/*
 * Shows a relation graph for either a company (isPerson 0) or a person (any other isPerson value)
 * in a bridge WebView, and can flip to a list of the same relations as table rows. Taps on graph
 * nodes reach RelationWebViewClient as links; it parses their query into urlParams and either
 * requests node details from the server or fills the detail popup directly. The popup buttons,
 * title-bar buttons, filter checkboxes and degree radios all route through onClickEvent. Every
 * loadRelationPage call pushes the current entity onto history, and navigateBack pops it while
 * stepping the WebView back. A local broadcast receiver is registered before the views are built
 * and unregistered in onDestroy.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.adapter.ZuPuTableAdapter;
import com.fennetix.qijia.business.qijia.bean.ZuPuTableResponse;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.JsBridgeWebView.BridgeWebView;
import com.fennetix.qijia.widget.anim.FlipAnimator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GuanXiZuPuFragment extends SuperBaseLoadingFragment {

	public BridgeWebView webView;
	private ImageButton backButton;
	public LinearLayout contentLayout;

	TextView titleText;
	private View topLayout;
	private RelativeLayout mainLayout;
	ImageButton shareButton;
	ImageButton loadButton;
	private RelativeLayout tableLayout;
	ListView listView;
	LinearLayout tipLayout;
	ZuPuTableAdapter listAdapter;
	View tableHeader;

	ImageButton feedbackButton;
	ImageButton warningButton;
	ImageButton relationDegreeButton;
	ImageButton filterButton;
	TextView stockholderText;
	TextView stockNameText;
	LinearLayout moneyLayout;
	TextView registeredCapitalText;
	LinearLayout rateLayout;
	TextView capitalRatioText;
	LinearLayout positionLayout;
	TextView positionText;
	TextView payMoneyText;
	TextView trialTimeText;
	Button closeButton;
	Button toLookButton;
	private ImageView popupCloseButton;
	LinearLayout companyDetailLayout;
	private Button companyDetailButton;
	private Button lookTupuButton;
	RelativeLayout personView;
	LinearLayout companyView;

	private CheckBox legalPersonCheck;
	private CheckBox shareholderCheck;
	private CheckBox memberCheck;
	private CheckBox foreignInvestCheck;

	private RadioGroup degreeGroup;
	private RadioButton halfAboveRadio;
	private RadioButton halfBelowRadio;
	private RadioButton allRadio;

	PopupWindow detailPopup;
	private PopupWindow filterPopup;
	private PopupWindow relationDegreePopup;
	private FlipAnimator flipAnimator;

	/**
	 * lcid keys the company graph, while personName with entName keys the person graph;
	 * loadRelationPage, navigateBack and restoreCurrentEntity rewrite these three together.
	 */
	String lcid;
	/**
	 * Compared with "0" to "3" in the btn_to_look handler to choose between closing the popup,
	 * opening the person graph or opening the order page.
	 */
	String type;
	/**
	 * The saved values are what restoreCurrentEntity falls back to while isTupuMode is true,
	 * instead of the clicked node's urlParams.
	 */
	String savedLcid;
	String entName;
	String savedEntName;
	String personName;
	String savedPersonName;
	/**
	 * payMoney, payToken and remainCount are passed unchanged to EnsureOrderInfoFragment when the
	 * detail popup's action button opens an order.
	 */
	String payMoney;
	String payToken;
	String remainCount;
	/** 职位，显示在人物信息里 */
	String stateText;
	private String freeOrder;

	private String pageUrl;
	/**
	 * Replaced with a new map on each intercepted node link and stays null until the first one, so
	 * the handlers that read it depend on a node having been tapped.
	 */
	HashMap<String, String> urlParams;
	/**
	 * Also stored as a string in each history entry and parsed back with Integer.valueOf on back
	 * navigation.
	 */
	int isPerson;

	/**
	 * The same list instance is handed to ZuPuTableAdapter, so rows placed in it show in the table
	 * once the adapter is notified.
	 */
	List<ZuPuTableResponse.ZuPuTableResponseBody> tableRows = new ArrayList<ZuPuTableResponse.ZuPuTableResponseBody>();
	/**
	 * Toggled on every share-button flip; while true the share button flips back and hides the
	 * table, and restoreCurrentEntity and the company-detail button use the current or saved
	 * entity rather than urlParams.
	 */
	private boolean isTupuMode = false;

	/**
	 * Each entry holds lcid, entName, personName and isPerson as text, in that order, which is the
	 * order navigateBack reads them back.
	 */
	ArrayList<String[]> history = new ArrayList<String[]>();

	/**
	 * Indexed by the type codes sent to the page's delSeries: index 0 member, 1 legal person, 2
	 * shareholder, 3 foreign investment in company mode or the first checkbox in person mode.
	 */
	private boolean[] checkedFlags = new boolean[4];
	/**
	 * Index 0 is half-below, 1 half-above and 2 all, matching the degree values 0, 1 and 2 that
	 * getSelectedDegree returns.
	 */
	private boolean[] degreeFlags = new boolean[3];
	private BroadcastReceiver openTuPuReceiver;

	@Override
	public int getContentResouceId() {
		return R.layout.activity_guan_xi_tu_pu;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Resets both flag arrays: all four filter types checked, and of the three degree flags
		// only index 1 set, so the half-above option is the initial degree choice.
		for (int i = 0; i < checkedFlags.length; i++) {
			if (i < 3) {
				if (i == 1) {
					degreeFlags[i] = true;
				} else {
					degreeFlags[i] = false;
				}
			}
			checkedFlags[i] = true;
		}

		// Arguments must be set before this runs; a missing isPerson defaults to 0, which means
		// the company graph.
		lcid = getArguments().getString("lcid");
		entName = getArguments().getString("entname");
		personName = getArguments().getString("personname");
		freeOrder = getArguments().getString("freeOrder");
		isPerson = getArguments().getInt("isPerson", 0);
		// Registration here pairs with the unregister in onDestroy, so the receiver lives for the
		// fragment's whole lifetime.
		openTuPuReceiver = new TuPuBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("open_tu_pu");
		filter.addAction("open_tu_pu_pop_to_back");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(openTuPuReceiver, filter);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	@Override
	public void initView(View v) {
		contentLayout = (LinearLayout) v.findViewById(R.id.layout);
		// 标题栏
		backButton = (ImageButton) v.findViewById(R.id.title_back);
		topLayout = v.findViewById(R.id.top_layout);
		dividerView = v.findViewById(R.id.view_hori);
		mainLayout = (RelativeLayout) v.findViewById(R.id.rl_layout);
		titleText = (TextView) v.findViewById(R.id.tv_common_head_title);
		shareButton = (ImageButton) v.findViewById(R.id.ib_qiyetupu_share);
		shareButton.setBackgroundResource(R.drawable.tubiao_icon);
		shareButton.setOnClickListener(this);
		shareButton.setVisibility(View.VISIBLE);
		loadButton = (ImageButton) v.findViewById(R.id.ib_qiyetupu_load);
		loadButton.setOnClickListener(this);
		// 关系图谱展示
		webView = (BridgeWebView) v.findViewById(R.id.web_focus_detail);
		tipLayout = (LinearLayout) v.findViewById(R.id.layout_tishi);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		feedbackButton = (ImageButton) v.findViewById(R.id.ib_fankui);
		feedbackButton.setOnClickListener(this);
		warningButton = (ImageButton) v.findViewById(R.id.img_dengpao);
		warningButton.setOnClickListener(this);
		relationDegreeButton = (ImageButton) v.findViewById(R.id.img_relation_degree);
		relationDegreeButton.setOnClickListener(this);
		filterButton = (ImageButton) v.findViewById(R.id.img_shaixuan);
		filterButton.setOnClickListener(this);

		// Software layer while a page loads; onPageFinished switches to a hardware layer where it
		// can.
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		WebSettings webSetting = webView.getSettings();
		webSetting.setBuiltInZoomControls(true);
		webSetting.setSupportZoom(true);// 设置支持缩放
		// Starts at 25 percent with a wide viewport so a large graph opens zoomed out, and
		// built-in zoom lets the user enlarge it.
		webView.setInitialScale(25);
		webSetting.setJavaScriptEnabled(true);
		// Cached copies are used whenever present, even if stale, and the network is used only
		// when nothing is cached.
		webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSetting.setUseWideViewPort(true);
		webView.setAnimationCacheEnabled(true);
		webView.setWebViewClient(new RelationWebViewClient());
		// The detail popup and its views must exist before the first page loads, because
		// intercepted links write straight into them.
		initDetailPopup();
		// Loads the first graph and pushes the first history entry, which navigateBack never
		// removes.
		loadRelationPage(isPerson);
		// 列表
		tableHeader = LayoutInflater.from(mAct).inflate(R.layout.zupu_table_header, null);
		tableLayout = (RelativeLayout) v.findViewById(R.id.table_layout);
		listView = (ListView) v.findViewById(R.id.listView);
		// Item clicks go to ZuPuItemClickListener with this fragment as context.
		listAdapter = new ZuPuTableAdapter(mAct, tableRows);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ZuPuItemClickListener(this));
	}

	@Override
	public void dealLogicAfterInitView(View v) {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// 标题栏
		case R.id.title_back:
			navigateBack();
			break;
		// Opens a dialog whose input is handled by EmailInputListener.
		case R.id.ib_qiyetupu_load:
			showMutiDialog(new EmailInputListener(this), false, 2);
			break;
		case R.id.ib_qiyetupu_share:
			detailPopup.dismiss();
			// From the graph, flip mode 1 turns to the table; from the table the table is hidden
			// first and mode 3 flips back.
			if (!isTupuMode) {
				flipAnimator = new FlipAnimator(this, 1);
				flipAnimator.flipForward(contentLayout, 0.0f, 180.0f);
			} else {
				tableLayout.setVisibility(View.GONE);
				flipAnimator = new FlipAnimator(this, 3);
				flipAnimator.flipBack(contentLayout, 0f, 180f);
			}
			// Toggled right after the flip starts, whichever direction was taken.
			isTupuMode = !isTupuMode;
			break;
		// 处理WebView页面
		case R.id.ib_fankui:
			dismissDetailPopup();
			dismissFilterPopup();
			dismissRelationPopup();
			Bundle bundle = new Bundle();
			bundle.putString("entname", entName);
			bundle.putString("personname", personName);
			openPage(ZuPuFeedBackFragment.class.getName(), bundle, Anim.default_anim, true);
			break;
		case R.id.img_dengpao:
			showSingleDialog("\u81ea\u7136\u4eba\u5b58\u5728\u91cd\u540d\u73b0\u8c61\uff0c\u672c\u6b21\u7ed3\u679c\u8fd0\u7528\u4e86\u6570\u636e\u76f8\u5173\u6027\u6a21\u578b\u53ca\u81ea\u7136\u4eba\u91cd\u540d\u53bb\u91cd\u6280\u672f\u5f97\u51fa\uff0c\u51c6\u786e\u5ea6\u5206\u6570\u4e3a\u7cfb\u7edf\u81ea\u52a8\u7ed9\u51fa\uff0c\u5e76\u5f97\u5230\u7528\u6237\u4eba\u5de5\u53c2\u4e0e\u7ea0\u9519\u786e\u8ba4\u3002\u51c6\u786e\u5ea6\u4f1a\u968f\u7740\u7528\u6237\u4f7f\u7528\u91cf\u7ea7\u7684\u63d0\u5347\u4e0d\u65ad\u63d0\u9ad8\u3002\u672c\u7ed3\u679c\u4ec5\u4f9b\u53c2\u8003\uff0c\u4e0d\u627f\u62c5\u4efb\u4f55\u6cd5\u5f8b\u8d23\u4efb\u3002",
					new EmptyClickListener(this), 4);
			break;
		case R.id.img_relation_degree:
			// The popup view is inflated anew on each show, so the radio states are restored from
			// degreeFlags after it appears.
			if (relationDegreePopup == null || !relationDegreePopup.isShowing()) {
				dismissFilterPopup();
				showRelationDegreePopup(relationDegreeButton);
				halfAboveRadio.setChecked(degreeFlags[1]);
				halfBelowRadio.setChecked(degreeFlags[0]);
				allRadio.setChecked(degreeFlags[2]);
			} else {
				relationDegreePopup.dismiss();
			}
			break;
		case R.id.img_shaixuan:
			if (filterPopup == null || !filterPopup.isShowing()) {
				dismissRelationPopup();
				showFilterPopup(filterButton);
			} else {
				filterPopup.dismiss();
			}
			break;
		// 处理类似PopupWindow的页面
		case R.id.btn_company_detail:
			dismissDetailPopup();
			dismissFilterPopup();
			dismissRelationPopup();
			Bundle detailBundle = new Bundle();
			if (!isTupuMode) {
				if (isPerson == 0) {
					detailBundle.putString("lcid", urlParams.get("lcid"));
					detailBundle.putString("companyName", urlParams.get("entname"));
				} else {
					detailBundle.putString("lcid", lcid);
					detailBundle.putString("companyName", entName);
				}
			} else {
				detailBundle.putString("lcid", lcid);
				detailBundle.putString("companyName", entName);
			}
			detailBundle.putBoolean("isShowHome", false);
			openPage(CompanyDetailFragment.class.getName(), detailBundle, Anim.default_anim, true);
			detailPopup.dismiss();
			break;
		// Leaves the table if shown, takes the tapped node as the current entity and loads its
		// company graph.
		case R.id.btn_look_tupu:
			if (isTupuMode) {
				showWebView();
			}
			restoreCurrentEntity();
			isPerson = 0;
			loadRelationPage(isPerson);
			detailPopup.dismiss();
			break;
		case R.id.btn_to_look:
			Bundle infoBundle = new Bundle();
			// Matches the close label the no-graph branch of shouldOverrideUrlLoading sets, so
			// that popup just dismisses.
			if ("关闭".equals(toLookButton.getText().toString())) {
				detailPopup.dismiss();
			}
			// Type "3" only closes; "1" opens the tapped person's graph; "2" or "0" opens order
			// confirmation for that person and company.
			if ("3".equals(type)) {
				detailPopup.dismiss();
			} else if ("1".equals(type)) {
				detailPopup.dismiss();
				restoreCurrentEntity();
				isPerson = 1;
				loadRelationPage(isPerson);
			} else if ("2".equals(type) || "0".equals(type)) {
				dismissDetailPopup();
				dismissFilterPopup();
				dismissRelationPopup();
				try {
					// urlParams values were already URL-decoded once when parsed, and are decoded
					// again here.
					infoBundle.putString("personName", URLDecoder.decode(urlParams.get("personname"), "utf-8"));
					infoBundle.putString("companyName", URLDecoder.decode(urlParams.get("entname"), "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				infoBundle.putString("payMoney", payMoney);
				infoBundle.putString("payToken", payToken);
				infoBundle.putString("remainCount", remainCount);
				infoBundle.putString("lcid", lcid);
				infoBundle.putInt("page", 0);
				openPage(EnsureOrderInfoFragment.class.getName(), infoBundle, Anim.default_anim, true);
			}
			break;
		case R.id.btn_close:
			detailPopup.dismiss();
			break;
		case R.id.img_close:
			detailPopup.dismiss();
			break;
		case R.id.rb_half_above:
		case R.id.rb_half_below:
		case R.id.rb_all:
			// Sends the chosen degree, 0, 1 or 2, to the page's changeRelateValue script function.
			webView.loadUrl("javascript:changeRelateValue(" + getSelectedDegree() + ")");
			break;
		case R.id.cb_faren:
		case R.id.cb_gudong:
		case R.id.cb_member:
		case R.id.cb_foreign_invest:
			// Sends every unchecked type as a comma-terminated list, such as "2,0,", to the page's
			// delSeries script function.
			webView.loadUrl("javascript:delSeries('" + getDeselectedTypes() + "')");
			break;
		default:
			break;
		}
	}

	final void navigateBack() {
		dismissDetailPopup();
		dismissFilterPopup();
		dismissRelationPopup();
		// With no WebView history left the page itself is closed via popToBack.
		if (webView.canGoBack()) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			webView.goBack();
			shareButton.setVisibility(View.VISIBLE);
			// The last history entry is the page being left, so it is removed and the entry before
			// it becomes current; a sole entry is kept, since a page loaded without a history
			// entry may be the one being left.
			String[] currentUrl = history.get(history.size() - 1);
			// Here the page being left is at the end and removed, then the new last entry supplies
			// the entity to restore.
			if (history.size() > 1) {
				history.remove(currentUrl);
			}
			currentUrl = history.get(history.size() - 1);
			lcid = currentUrl[0];
			entName = currentUrl[1];
			personName = currentUrl[2];
			isPerson = Integer.valueOf(currentUrl[3]);
			// Same title and button layout as loadRelationPage sets for each mode, so both paths
			// agree.
			if (isPerson == 0) {
				titleText.setText(entName);
				warningButton.setVisibility(View.INVISIBLE);
				feedbackButton.setVisibility(View.INVISIBLE);
				relationDegreeButton.setVisibility(View.INVISIBLE);
				filterButton.setVisibility(View.VISIBLE);
			} else {
				titleText.setText(personName + "-" + entName);
				warningButton.setVisibility(View.VISIBLE);
				feedbackButton.setVisibility(View.VISIBLE);
				relationDegreeButton.setVisibility(View.VISIBLE);
				filterButton.setVisibility(View.VISIBLE);
			}
			// Steps back once more when the page reached is a viewPrePersonRelation page, so back
			// skips it.
			if (webView.getOriginalUrl().contains("viewPrePersonRelation")) {
				webView.goBack();
			}
			// Going back always returns to the graph view, even if the table was showing.
			if (isTupuMode) {
				showWebView();
				isTupuMode = !isTupuMode;
			}
		} else {
			popToBack();
		}
	}

	/**
	 * Position is hidden first so only type 2 shows it; types 1 and 4 show money and rate, 3 hides
	 * both, other values up to 5 (0, 5, negatives) show rate only, and values above 5 leave money
	 * and rate as they were.
	 */
	void setModeVisibility(int type) {
		positionLayout.setVisibility(View.GONE);
		switch (type) {
		case 1:
		case 4:
			moneyLayout.setVisibility(View.VISIBLE);
			rateLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			positionLayout.setVisibility(View.VISIBLE);
			moneyLayout.setVisibility(View.GONE);
			rateLayout.setVisibility(View.GONE);
			stockholderText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xiangqing_zupu_huangqi), null, null, null);
			break;
		case 3:
			moneyLayout.setVisibility(View.GONE);
			rateLayout.setVisibility(View.GONE);
			break;
		default:
			if (type <= 5) {
				moneyLayout.setVisibility(View.GONE);
				rateLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	/**
	 * Anchor under which detailPopup drops down in the no-graph case.
	 */
	View dividerView;

	/**
	 * Built once and reused; every button inside it, and the company-detail row, report to
	 * onClickEvent.
	 */
	private void initDetailPopup() {
		View popupView = LayoutInflater.from(mAct).inflate(R.layout.showwindow_guanxizupu, null);
		detailPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		detailPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		detailPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		detailPopup.setFocusable(false);
		detailPopup.setBackgroundDrawable(new BitmapDrawable());
		stockholderText = (TextView) popupView.findViewById(R.id.txt_stockholder);
		stockNameText = (TextView) popupView.findViewById(R.id.txt_stock_name);
		moneyLayout = (LinearLayout) popupView.findViewById(R.id.layout_money);
		registeredCapitalText = (TextView) popupView.findViewById(R.id.txt_rjczje);
		rateLayout = (LinearLayout) popupView.findViewById(R.id.layout_rate);
		capitalRatioText = (TextView) popupView.findViewById(R.id.txt_rjczbl);
		positionLayout = (LinearLayout) popupView.findViewById(R.id.layout_positon);
		positionText = (TextView) popupView.findViewById(R.id.txt_position);
		payMoneyText = (TextView) popupView.findViewById(R.id.txt_pay_money);
		trialTimeText = (TextView) popupView.findViewById(R.id.txt_tiyan_time);
		personView = (RelativeLayout) popupView.findViewById(R.id.layout_person_view);
		companyView = (LinearLayout) popupView.findViewById(R.id.layout_company_view);
		companyDetailButton = (Button) popupView.findViewById(R.id.btn_company_detail);
		companyDetailButton.setOnClickListener(this);
		lookTupuButton = (Button) popupView.findViewById(R.id.btn_look_tupu);
		lookTupuButton.setOnClickListener(this);
		toLookButton = (Button) popupView.findViewById(R.id.btn_to_look);
		toLookButton.setOnClickListener(this);
		popupCloseButton = (ImageView) popupView.findViewById(R.id.img_close);
		popupCloseButton.setOnClickListener(this);
		closeButton = (Button) popupView.findViewById(R.id.btn_close);
		closeButton.setOnClickListener(this);
		companyDetailLayout = (LinearLayout) popupView.findViewById(R.id.layout_company_detail);
		companyDetailLayout.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	public void showFilterPopup(View parent) {
		View filterView = LayoutInflater.from(mAct).inflate(R.layout.showwindow_shaixuan, null);
		if (isPerson == 0) {
			// Four button-heights tall in company mode for four checkboxes, three in person mode
			// where the fourth is hidden.
			filterPopup = new PopupWindow(filterView, parent.getWidth(), parent.getHeight() * 4, true);
		} else {
			filterPopup = new PopupWindow(filterView, parent.getWidth(), parent.getHeight() * 3, true);
		}
		filterPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		filterPopup.setFocusable(false);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		// 计算popup坐标
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		// Gravity 0 with y minus the popup height puts the popup's bottom edge on the button's
		// top: a button at y 1800 and 120 pixels tall gives a 480-pixel popup drawn at y 1320.
		filterPopup.showAtLocation(parent, 0, x, y - filterPopup.getHeight());
		// 设置checkbox监听
		legalPersonCheck = (CheckBox) filterView.findViewById(R.id.cb_faren);
		legalPersonCheck.setOnClickListener(this);
		shareholderCheck = (CheckBox) filterView.findViewById(R.id.cb_gudong);
		shareholderCheck.setOnClickListener(this);
		memberCheck = (CheckBox) filterView.findViewById(R.id.cb_member);
		memberCheck.setOnClickListener(this);
		foreignInvestCheck = (CheckBox) filterView.findViewById(R.id.cb_foreign_invest);
		foreignInvestCheck.setOnClickListener(this);
		// Person mode relabels the first three boxes and hides the fourth; getDeselectedTypes maps
		// the first box to a different type code per mode.
		if (isPerson == 0) {
			legalPersonCheck.setText("法人");
			shareholderCheck.setText("股东");
			memberCheck.setText("主要成员");
			foreignInvestCheck.setText("对外投资");
			foreignInvestCheck.setVisibility(View.VISIBLE);
		} else {
			legalPersonCheck.setText("个人投资");
			shareholderCheck.setText("法人关系");
			memberCheck.setText("任职关系");
			foreignInvestCheck.setVisibility(View.GONE);
		}
		// The checkboxes are new views each time, so their states come from checkedFlags.
		syncCheckBoxes();
	}

	public void showRelationDegreePopup(View parent) {
		View degreeView = LayoutInflater.from(mAct).inflate(R.layout.showwindow_relation_degree, null);
		// Always three button-heights tall for the three radios, placed above the button as the
		// filter popup is.
		relationDegreePopup = new PopupWindow(degreeView, parent.getWidth(), parent.getHeight() * 3, true);
		relationDegreePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		relationDegreePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		relationDegreePopup.setFocusable(false);
		relationDegreePopup.setBackgroundDrawable(new BitmapDrawable());
		// 计算popup坐标
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		relationDegreePopup.showAtLocation(parent, 0, x, y - relationDegreePopup.getHeight());
		// 设置单选框监听
		degreeGroup = (RadioGroup) degreeView.findViewById(R.id.group_degree);
		halfAboveRadio = (RadioButton) degreeView.findViewById(R.id.rb_half_above);
		halfAboveRadio.setOnClickListener(this);
		halfBelowRadio = (RadioButton) degreeView.findViewById(R.id.rb_half_below);
		halfBelowRadio.setOnClickListener(this);
		allRadio = (RadioButton) degreeView.findViewById(R.id.rb_all);
		allRadio.setOnClickListener(this);
	}

	public void loadRelationPage(int personMode) {
		dismissDetailPopup();
		dismissFilterPopup();
		dismissRelationPopup();
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// The entry records the isPerson field, not personMode, so callers set isPerson to the
		// same value before calling.
		history.add(new String[] { lcid, entName, personName, isPerson + "" });
		if (personMode == 0) {
			// A personMode of 0 loads the company graph keyed by lcid and the current user id; any other
			// value loads the person graph keyed by person and company name.
			pageUrl = ServerConfig.BASE_URL + "/ent/companyRelationView?lcid=" + lcid + "&userId=" + FenneTixApplication.getUserInfo().getUserId();
			titleText.setText(entName);
			warningButton.setVisibility(View.INVISIBLE);
			feedbackButton.setVisibility(View.INVISIBLE);
			relationDegreeButton.setVisibility(View.INVISIBLE);
			filterButton.setVisibility(View.VISIBLE);
		} else {
			// Person and company names are added to the URL as they are, without encoding.
			pageUrl = ServerConfig.BASE_URL + "/ent/personRelationView?personname=" + personName + "&entname=" + entName;
			titleText.setText(personName + "-" + entName);
			warningButton.setVisibility(View.VISIBLE);
			feedbackButton.setVisibility(View.VISIBLE);
			relationDegreeButton.setVisibility(View.VISIBLE);
			filterButton.setVisibility(View.VISIBLE);
		}
		webView.loadUrl(pageUrl);
	}

	private void dismissDetailPopup() {
		if (detailPopup != null && detailPopup.isShowing()) {
			detailPopup.dismiss();
		}
	}

	private void dismissRelationPopup() {
		if (relationDegreePopup != null && relationDegreePopup.isShowing()) {
			relationDegreePopup.dismiss();
		}
	}

	private void dismissFilterPopup() {
		if (filterPopup != null && filterPopup.isShowing()) {
			filterPopup.dismiss();
		}
	}

	/**
	 * Returns to the graph: table hidden, share icon switched back and the export button hidden.
	 */
	public void showWebView() {
		dismissDetailPopup();
		dismissFilterPopup();
		dismissRelationPopup();
		contentLayout.setVisibility(View.VISIBLE);
		mainLayout.setVisibility(View.VISIBLE);
		tableLayout.setVisibility(View.GONE);
		shareButton.setBackgroundResource(R.drawable.tubiao_icon);
		loadButton.setVisibility(View.GONE);
	}

	public void showTableView() {
		dismissDetailPopup();
		dismissFilterPopup();
		dismissRelationPopup();
		mainLayout.setVisibility(View.GONE);
		tableLayout.setVisibility(View.VISIBLE);
		shareButton.setBackgroundResource(R.drawable.tupu_icon);
		loadButton.setVisibility(View.VISIBLE);
		// Each switch to the table requests the rows again for the entity currently shown.
		exportRelationToExcel(lcid, personName, entName);
	}

	private int getSelectedDegree() {
		// Returns 0 for half-below and also when no radio matches, 1 for half-above and 2 for all.
		int degree = 0;
		for (int i = 0; i < degreeFlags.length; i++) {
			degreeFlags[i] = false;
		}
		// Reads the group's checked id and sets exactly one flag for it, or none if the id matches
		// no radio.
		switch (degreeGroup.getCheckedRadioButtonId()) {
		case R.id.rb_half_above:
			degreeFlags[1] = true;
			halfAboveRadio.setChecked(true);
			degree = 1;
			break;
		case R.id.rb_half_below:
			degreeFlags[0] = true;
			halfBelowRadio.setChecked(true);
			break;
		case R.id.rb_all:
			degreeFlags[2] = true;
			allRadio.setChecked(true);
			degree = 2;
			break;
		default:
			break;
		}
		return degree;
	}

	public String getDeselectedTypes() {
		// Flags start all true and are cleared only for unchecked boxes, so the string and flags
		// always describe the same state.
		String types = "";
		for (int i = 0; i < checkedFlags.length; i++) {
			checkedFlags[i] = true;
		}
		if (!legalPersonCheck.isChecked()) {
			// The first box maps to code 1 in company mode and code 3 in person mode; in company
			// mode with the first and third boxes unchecked the result is "1,0,".
			if (isPerson == 0) {
				types += "1,";
				checkedFlags[1] = false;
			} else {
				types += "3,";
				checkedFlags[3] = false;
			}
		}
		if (!shareholderCheck.isChecked()) {
			types += "2,";
			checkedFlags[2] = false;
		}
		if (!memberCheck.isChecked()) {
			types += "0,";
			checkedFlags[0] = false;
		}
		// The fourth box is read even in person mode, where it is hidden; both it and the
		// person-mode first box write code 3.
		if (!foreignInvestCheck.isChecked()) {
			types += "3,";
			checkedFlags[3] = false;
		}
		syncCheckBoxes();
		return types;
	}

	/**
	 * Applies checkedFlags to the boxes with the per-mode index mapping that getDeselectedTypes
	 * uses.
	 */
	private void syncCheckBoxes() {
		if (isPerson == 0) {
			legalPersonCheck.setChecked(checkedFlags[1]);
			shareholderCheck.setChecked(checkedFlags[2]);
			memberCheck.setChecked(checkedFlags[0]);
			foreignInvestCheck.setChecked(checkedFlags[3]);
		} else {
			legalPersonCheck.setChecked(checkedFlags[3]);
			shareholderCheck.setChecked(checkedFlags[2]);
			memberCheck.setChecked(checkedFlags[0]);
		}
	}

	class RelationWebViewClient extends WebViewClient {

		/** The page this client belongs to. */
		final GuanXiZuPuFragment fragment = GuanXiZuPuFragment.this;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// http links load in the same WebView; other links are parsed only if they carry one
			// of three markers, and are otherwise dropped since the method returns true.
			if (url.startsWith("http")) {
				view.loadUrl(url);
			} else if (url.contains("viewEppEntRelation")) {
				// Without a '?' indexOf gives -1, so the whole URL is parsed as the query; a pair
				// without exactly one '=' maps its key to an empty string.
				String param = url.substring(url.indexOf("?") + 1);
				String[] array = param.split("&");
				urlParams = new HashMap<String, String>();
				String[] keyValue;
				for (int i = 0; i < array.length; i++) {
					keyValue = array[i].split("=");
					if (keyValue.length == 2) {
						try {
							// conprop is kept raw while every other value is URL-decoded; a
							// decoding failure leaves that key out of the map.
							if ("conprop".equals(keyValue[0])) {
								urlParams.put(keyValue[0], keyValue[1]);
							} else {
								// 防止 空格变成% 20 的问题
								urlParams.put(keyValue[0], URLDecoder.decode(keyValue[1], "utf-8"));
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					} else {
						urlParams.put(keyValue[0], "");
					}

				}
				// Both company-node markers send the parsed parameters to loadEntRelation.
				loadEntRelation(urlParams);
			} else if (url.contains("viewEntRelation")) {
				String param = url.substring(url.indexOf("?") + 1);
				String[] array = param.split("&");
				urlParams = new HashMap<String, String>();
				String[] keyValue;
				for (int i = 0; i < array.length; i++) {
					keyValue = array[i].split("=");
					if (keyValue.length == 2) {
						try {
							if ("conprop".equals(keyValue[0])) {
								urlParams.put(keyValue[0], keyValue[1]);
							} else {
								// 防止 空格变成% 20 的问题
								urlParams.put(keyValue[0], URLDecoder.decode(keyValue[1], "utf-8"));
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					} else {
						urlParams.put(keyValue[0], "");
					}

				}
				loadEntRelation(urlParams);
			} else if (url.contains("viewPersonRelation")) {
				String param = url.substring(url.indexOf("?") + 1);
				String[] array = param.split("&");
				urlParams = new HashMap<String, String>();
				for (int i = 0; i < array.length; i++) {
					String[] keyValue = array[i].split("=");
					if (keyValue.length == 2) {
						try {
							if ("conprop".equals(keyValue[0])) {
								urlParams.put(keyValue[0], keyValue[1]);
							} else {
								// 防止 空格变成% 20 的问题
								urlParams.put(keyValue[0], URLDecoder.decode(keyValue[1], "utf-8"));
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					} else {
						urlParams.put(keyValue[0], "");
					}
				}
				// type must be present and numeric, or Integer.valueOf throws; type 9 fills the
				// popup here as a no-graph message instead of making a request.
				if (Integer.valueOf(urlParams.get("type")) != 9) {
					loadPersonRelation(urlParams);
				} else {
					StringBuilder builder = new StringBuilder();
					String style = "";
					try {
						style = TextUtils.isEmpty(urlParams.get("conpropDesc")) ? "" : urlParams.get("conpropDesc");
						stockholderText.setText(URLDecoder.decode(style, "utf-8"));
						stockholderText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xiangqing_zupu_ziqi), null, null, null);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					stockNameText.setText(urlParams.get("personname"));
					String allString = "未查询到与“" + urlParams.get("personname") + "”相关的企业关系图谱，再看看其他人吧！";
					builder.append(allString);
					SpannableStringBuilder sp = new SpannableStringBuilder(builder);
					// The prefix before the name is six characters long, so the span covers
					// exactly the name: a three-character name is colored from index 6 to 9.
					sp.setSpan(new ForegroundColorSpan(Color.rgb(68, 154, 255)), 6, urlParams.get("personname").length() + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					payMoneyText.setText(sp);
					trialTimeText.setVisibility(View.GONE);
					moneyLayout.setVisibility(View.GONE);
					rateLayout.setVisibility(View.GONE);
					// Restyles the action button as a close button, which the btn_to_look handler
					// recognises by its label.
					toLookButton.setBackground(getResources().getDrawable(R.drawable.btn_border_bg_white));
					toLookButton.setTextColor(getResources().getColor(R.color.text_blue));
					toLookButton.setText("关闭");
					personView.setVisibility(View.VISIBLE);
					companyView.setVisibility(View.GONE);
					// Detail popups drop down under the divider below the title bar.
					detailPopup.showAsDropDown(dividerView);
				}
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// HideViewRunnable is posted on the tip layout 500 ms after every page finish.
			tipLayout.postDelayed(new HideViewRunnable(this), 500);
			// On one device model the layer type is left unchanged; otherwise API 19 and above get
			// a hardware layer after loading.
			if (!"Letv X501".equals(Build.MODEL)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
				} else {
					webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
			}
		}
	}

	/**
	 * In graph mode the tapped node's urlParams supply the entity, all three fields for a company
	 * graph but only entName for a person graph; in table mode the saved values are used, and lcid
	 * only in company mode.
	 */
	final void restoreCurrentEntity() {
		if (!isTupuMode) {
			if (isPerson == 0) {
				lcid = urlParams.get("lcid");
				entName = urlParams.get("entname");
				personName = urlParams.get("personname");
			} else {
				entName = urlParams.get("entname");
			}
		} else {
			if (isPerson == 0) {
				lcid = savedLcid;
			}
			entName = savedEntName;
			personName = savedPersonName;
		}
	}

	public boolean isValidEmail(String email) {
		String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(email);
		return m.matches();
	}

	// 获取关系图谱的表格数据（企业或个人）
	private void exportRelationToExcel(String lcid, String personName, String entName) {
		// Requests the table rows, by lcid for a company graph or by person and company name
		// otherwise, with results going to ZuPuTableLoadListener.
		getNetWorkData(isPerson == 0 ? RequestMaker.getInstance().getCompanyRelationToExcel(lcid) : RequestMaker.getInstance().getPersonRelationToExcel(personName, entName),
				new ZuPuTableLoadListener(this));
	}

	/**
	 * 查看关系图谱里面节点的信息
	 */
	public void loadEntRelation(HashMap<String, String> params) {
		// Node details for company-node links; the response is handled by
		// PersonRelationInfoListener.
		getNetWorkData(RequestMaker.getInstance().getViewEntRelation(params), new PersonRelationInfoListener(this));
	}

	// 非公司的股权图谱搜索
	public void loadPersonRelation(Map<String, String> params) {
		// Person-node details for types other than 9; the response goes to
		// PersonRelationPayListener.
		getNetWorkData(RequestMaker.getInstance().getPersonRelationView(params), new PersonRelationPayListener(this));
	}

	// 报错纠正接口
	public void postRight(String loginName, String message) {
		// Sends a correction message for the given login; the result is handled by
		// FeedbackResultListener.
		getNetWorkData(RequestMaker.getInstance().postRightToServer(loginName, message), new FeedbackResultListener(this));
	}

	// 公司导出文件接口
	public void exportCompanyExcel(String lcid, String loginName) {
		// The company export and person export requests report through SendMessageListener and
		// SendFeedbackListener respectively.
		getNetWorkData(RequestMaker.getInstance().getCompanyExcel(lcid, loginName), new SendMessageListener(this));
	}

	// 人与人导出文件接口
	public void exportPersonExcel(String personName, String entName, String loginName) {
		getNetWorkData(RequestMaker.getInstance().getPersonExcel(personName, entName, loginName), new SendFeedbackListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here, stepping back through the graph history before the
		// page itself closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			navigateBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed and the receiver unregistered before the base class finishes
		// its own teardown.
		if (webView != null) {
			webView.destroy();
		}
		if (openTuPuReceiver != null) {
			FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(openTuPuReceiver);
		}
		super.onDestroy();
	}

}
