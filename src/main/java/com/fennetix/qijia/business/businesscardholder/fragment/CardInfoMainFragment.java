/*
 * Runs the personal card-holder screen: a pull-to-refresh list of saved cards under a header that
 * shows the user's own card, an alphabet side bar, a sort-and-group popup, and dialogs for adding
 * cards by scan, QR code or manual entry. dealLogicBeforeInitView prepares menu entries and fade
 * animations, initView looks up views, wires the listener classes (each given this fragment) and
 * registers a local broadcast receiver, and dealLogicAfterInitView starts the first load through
 * loadCards. Reloads go to the selected group through loadGroupCards, or to all cards, depending
 * on findSelectedGroupIndex. The fields cards, groups, selfCard and the selected indexes are
 * shared state read by the adapters and listener classes. The receiver registered in initView is
 * released in onDestroy.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.adapter.CardListAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.businesscardholder.callback.OnCardLoadListener;
import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.fennetix.qijia.business.main.fragment.FuctionGuideFrament;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.SharedPrefsUtil;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.CircleImageView;
import com.fennetix.qijia.widget.CitySideBar;
import com.fennetix.qijia.widget.item.MenuItem2;
import com.fennetix.qijia.widget.item.PopupMenu;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.google.zxing.client.android.CaptureActivity;
import com.lidroid.xutils.exception.DbException;
import com.selnoren.common.cardcapture.PreviewActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人名片夹列表页面
 */
public class CardInfoMainFragment extends SuperBaseLoadingFragment implements OnCardLoadListener, StackCallback, XListView.XListViewListener {

	public static final int REQUEST_CODE_EDIT = 100;
	/**
	 * These codes are passed to getActivity().startActivityForResult, so their results reach the
	 * host activity's onActivityResult rather than this fragment's onFragmentResult.
	 */
	public static final int REQUEST_CODE_QR_SCAN = 1001; // 二维码扫描请求码
	public static final int REQUEST_CODE_PREVIEW = 300;
	public static final int REQUEST_CODE_SCAN_CARD = 3001; // 拍照识别名片请求码

	/**
	 * Static, so one value is shared by every instance of this fragment; dealLogicBeforeInitView
	 * resets it to 0 each time a view is built.
	 */
	static int sortMode = 0;

	// own data
	CardListAdapter cardAdapter;
	List<String> pinyinSections;

	// : head view
	private LinearLayout   searchLayout;
	TextView 			   searchHint;
	private ArrayList<CardInfoNew> cardInfos;
	private CircleImageView avatarView;
	private TextView avatarText;
	private TextView nameView;
	private TextView jobView;
	private View jobContainer;
	private TextView companyView;
	private ImageView companyLogoView;
	private ImageButton shareButton;
	/**
	 * Built in dealLogicBeforeInitView as 22dp wide with wrapped height.
	 */
	private RelativeLayout.LayoutParams iconLayoutParams;

	// : sort popup
	private PopupWindow sortPopup;
	private ListView sortListView;
	private List<String> sortOptions;
	private ListView groupListView;
	private LinearLayout editGroupView;
	TextView allCardsView;

	/**
	 * The user's own card, or null; refreshHeader, showGuideIfReady and openNewCardEdit all read
	 * it, and null makes the header show the edit prompt.
	 */
	CardInfoNew selfCard;
	/**
	 * createSortPopup replaces this with the same list instance that GroupListAdapter keeps, so
	 * refilling groups in place is what lets the popup show changes; assigning a new list would
	 * leave the adapter on the old one.
	 */
	ArrayList<Group> groups;
	GroupListAdapter groupAdapter;
	RelativeLayout emptyLayout;

	private RelativeLayout selfInfoLayout;

	// : scan dialog
	private Dialog scanDialog;
	private LinearLayout scanCardButton;
	private LinearLayout scanQrButton;
	private LinearLayout addManuallyButton;
	private LinearLayout cancelScanButton;

	private ArrayList<MenuItem2> scanMenuItems;

	private RelativeLayout noNetworkLayout;
	private Button         refreshButton;

	private Dialog initDialog;

	private ImageView guideScanCardView;
	private ImageView guideScanQrView;
	private ImageView guideAddView;
	private Button    guideCancelButton;
	private RelativeLayout guideLayout;

	// : add group members
	private Button addMemberButton;

	Group selectedGroup;
	RelativeLayout emptyGroupLayout;

	private String myName;
	private List<String> pendingNames;

	// animations
	AlphaAnimation fadeInAnimation;
	AlphaAnimation fadeOutAnimation;
	Handler handler;

	ImageButton leftNavButton;
	private ImageButton rightFunctionButton;
	CheckBox titleCheckBox;
	XListView cardListView;
	CitySideBar sideBar;
	/**
	 * The sentinel "-1" matches no group unless some group has that id, so findSelectedGroupIndex
	 * returns -1 and reloads cover all cards.
	 */
	String selectedGroupId = "-1";
	int selectedGroupPosition = 0;
	List<Integer> cardIndexes = new ArrayList<>();
	boolean firstLoad = true;
	boolean firstRefresh = true;
	/**
	 * loadCards is called with the literal 1 throughout, the same value as loadTypeInit; the type
	 * is passed on to CardInfoListListener.
	 */
	private final int loadTypeDefault = 0;
	private final int loadTypeInit = 1;
	ArrayList<CardInfoNew> cards = new ArrayList<>();
	/**
	 * A value of -1 means no row is highlighted; the adapters' getView compares each row position
	 * against these.
	 */
	int selectedGroupIndex = -1;
	int selectedSortIndex = -1;
	/**
	 * Both are set to 250dp in pixels in initView and sent as extras to the QR scanner.
	 */
	int scanWidth = 0;
	int scanHeight = 0;
	/**
	 * Fields are initialised before the fragment is attached (mAct is still null then), so the DAO
	 * opens the database with the application context.
	 */
	final CardInfoDao dbHelper = new CardInfoDao(FenneTixApplication.getInstance());
	boolean firstShow = true;
	boolean initialized;

	/**
	 * Created with the fragment, registered in initView and unregistered in onDestroy, so
	 * registration and removal happen once each per view lifecycle.
	 */
	private BroadcastReceiver receiver = new CardInfoMainReceiver(this);


	@Override
	protected int getTargetId() {
		return 42;
	}

	/**
	 * Besides returning the layout, sets the window's soft input mode: ADJUST_NOTHING keeps the
	 * window from resizing when a keyboard opens, and STATE_ALWAYS_HIDDEN hides the keyboard on
	 * entry. It needs an attached activity.
	 */
	@Override
	public int getContentResouceId() {
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		return R.layout.fragment_cardinfomain_new;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Four add-menu entries, in this order: text card scan, QR card scan, manual add, import
		// from contacts; showAddMenu passes this list to the popup menu.
		scanMenuItems = new ArrayList<MenuItem2>();
		scanMenuItems.add(new MenuItem2("扫描文字名片", R.drawable.liebiao_saomingpian));
		scanMenuItems.add(new MenuItem2("扫描二维码名片", R.drawable.liebiao_saoerweima));
		scanMenuItems.add(new MenuItem2("手动添加", R.drawable.liebiao_shoudongtianjia));
		scanMenuItems.add(new MenuItem2("从通讯录导入", R.drawable.liebiao_daoru));

		iconLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mAct,22),RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Fade-in lasts 100 ms and fade-out 200 ms; setFillAfter keeps the final alpha after each
		// ends, so a faded-out view stays invisible.
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(100);
		fadeInAnimation.setFillAfter(true);

		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(200);
		fadeOutAnimation.setFillAfter(true);

		// Resets the shared static so a new view does not inherit the last instance's mode.
		sortMode = 0;
	}

	@Override
	public void initView(View root) {
		guideLayout = (RelativeLayout) root.findViewById(R.id.layout_guide_wo);
		noNetworkLayout = (RelativeLayout) root.findViewById(R.id.layout_noInt);
		refreshButton = (Button) root.findViewById(R.id.button_click_refresh);
		// A click on the retry button is handled in onClickEvent's button_click_refresh case,
		// which calls loadCards again.
		refreshButton.setOnClickListener(this);
		emptyLayout = (RelativeLayout) root.findViewById(R.id.layout_nondata);
		emptyGroupLayout = (RelativeLayout) root.findViewById(R.id.layout_group_nondata);
		addMemberButton = (Button) root.findViewById(R.id.btn_addmember_togroup);
		addMemberButton.setOnClickListener(new AddMemberClickListener(this));

		leftNavButton = (ImageButton) root.findViewById(R.id.ib_common_head_left_nav);
		rightFunctionButton = (ImageButton) root.findViewById(R.id.ib_common_head_right_function_icon);
		titleCheckBox = (CheckBox) root.findViewById(R.id.tv_common_head_title);
		cardListView = (XListView) root.findViewById(R.id.carinfomain_xswipelist);
		sideBar = (CitySideBar) root.findViewById(R.id.card_info_sidrbar);

		handler = new RefreshHandler(this);

		SwipeMenuCreatorListener creator = new SwipeMenuCreatorListener(this);
		cardListView.setMenuCreator(creator);
		// Pull-down refresh calls onRefresh; loading more is switched off, which is why onLoadMore
		// is empty.
		cardListView.setPullRefreshEnable(true);
		cardListView.setPullLoadEnable(false);
		cardListView.setXListViewListener(this);
		// The own-card header from createHeaderView is added as a list header, so it scrolls with
		// the cards.
		cardListView.addHeaderView(createHeaderView());
		cardListView.setOnMenuItemClickListener(new CardItemMenuListener(this));
		cardListView.setOnItemClickListener(new CardItemClickListener2(this));
		cardListView.setOnScrollListener(new CardListScrollListener2(this));
		leftNavButton.setOnClickListener(new BatchEditClickListener(this));
		rightFunctionButton.setOnClickListener(new SyncClickListener(this));
		titleCheckBox.setOnCheckedChangeListener(new CardInfoCheckListener(this));

		sideBar.setOnTouchingLetterChangedListener(new CitySideBarListener(this));



		// Only local broadcasts with these actions and the default category reach
		// CardInfoMainReceiver; the local broadcast manager delivers only within this process.
		IntentFilter filter = new IntentFilter();
		filter.addAction("ScanQRFailWithMADD");
		filter.addAction("ScanQRSucess");
		filter.addAction("Scan_Result");
		filter.addAction("REFRESH_CARD_INFO"); //--->更改名片信息刷新名片夹
		filter.addAction("REFRESH_CARD_INFO_NEW"); //--->更改名片信息刷新名片夹
		filter.addAction("REFRESH_CARD_INFO"); //--->更改名片信息刷新名片夹
		filter.addAction("del_card_record");
		filter.addCategory(Intent.CATEGORY_DEFAULT);

		FenneTixApplication.getLocalBroadcastManager().registerReceiver(receiver, filter);

		// A 250dp square scan frame, in pixels, for openQrScanner.
		scanWidth = DensityUtil.dip2px(mAct, 250);
		scanHeight = DensityUtil.dip2px(mAct, 250);


		// The sort popup and scan menu are built once here and reused on every show.
		sortPopup = createSortPopup();

		createScanMenu();
	}

	@Override
	public void dealLogicAfterInitView(View root) {
		// Starts the side bar hidden: the 200 ms fade-out leaves its alpha at 0 because of
		// fillAfter.
		sideBar.startAnimation(fadeOutAnimation);
		// First load of all cards: type 1 and an empty search key.
		loadCards(1, "");

		// The pending-import check needs the activity to show its dialog.
		if(mAct != null) {
			showImportDialogIfPending();
		}
	}

	/**
	 * 页面可见时显示引导页
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so the guide can appear once selfCard and cards are filled.
		showGuideIfReady();
	}

	/**
	 * Inflates a new bottom-aligned, full-width dialog on each call and stores it in initDialog,
	 * so hideScanDialog acts on the most recent one; its four views send clicks to onClickEvent's
	 * guid_ cases.
	 */
	final void showScanDialog() {
		View contentView = LayoutInflater.from(mAct).inflate(R.layout.showwindow_initcardinfo, null);
		initDialog = new Dialog(getActivity(), R.style.ProgressDialog);
		initDialog.setContentView(contentView);
		initDialog.getWindow().setGravity(Gravity.BOTTOM);
		initDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);

		WindowManager.LayoutParams params = initDialog.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		initDialog.getWindow().setAttributes(params);

		guideScanCardView = (ImageView) contentView.findViewById(R.id.guid_scan_card);
		guideScanQrView = (ImageView) contentView.findViewById(R.id.guid_scan_qrcode);
		guideAddView = (ImageView) contentView.findViewById(R.id.guid_madd);
		guideCancelButton = (Button) contentView.findViewById(R.id.guid_cancel);

		guideScanCardView.setOnClickListener(this);
		guideScanQrView.setOnClickListener(this);
		guideAddView.setOnClickListener(this);
		guideCancelButton.setOnClickListener(this);

		showScanDialogView();
	}

	private void showScanDialogView() {
		// A no-op until showScanDialog has built the dialog.
		if (initDialog != null) {
			initDialog.show();
		}
	}

	private void hideScanDialog() {
		// Dismissing only a showing dialog keeps repeated hide calls harmless.
		if (initDialog != null && initDialog.isShowing()) {
			initDialog.dismiss();
		}
	}

	// : user methods

	final void refreshHeader() {
		if(selfCard != null) {
			// The avatar is loaded only when an image path exists; avatarText is then cleared so
			// its text does not sit over the picture.
			if(avatarView != null && !StringUtils.isEmpty(selfCard.getPersonImg())){
				ImageLoader2.displayImage(mAct, selfCard.getPersonImg(), avatarView, R.drawable.bg_name);
				avatarText.setText("");
			}

			// An empty name shows the edit prompt and leaves myName and the stored name unchanged.
			if(StringUtils.isEmpty(selfCard.getName())) {
				nameView.setText("点击编辑我的名片");
			} else {
				myName = selfCard.getName();
				nameView.setText(StringUtils.truncate(myName, 6));
				SharedPrefsUtil.putString("myNameKey", myName);
			}
			ArrayList<CardCompanyInfo> entList = selfCard.getEntList();
			// Only the first company in the list feeds the header.
			if(entList != null && entList.size() > 0) {
				CardCompanyInfo companyInfo = entList.get(0);
				companyView.setText(companyInfo.getCompanyName()); //设置公司
				SharedPrefsUtil.putString("MyCompany",companyInfo.getCompanyName());
				// When the position, passed through StringUtils.truncate with a limit of 5, is
				// non-empty the job row is shown; otherwise it is removed from the layout with
				// GONE.
				if(StringUtils.truncate(companyInfo.getPosition(), 5).length()>0) {
					jobView.setText(StringUtils.truncate(companyInfo.getPosition(), 5));
					jobContainer.setVisibility(View.VISIBLE);
				} else {
					jobContainer.setVisibility(View.GONE);
				}

				SharedPrefsUtil.putString("positString",companyInfo.getPosition());
				// 显示公司logo
				if (StringUtils.isEmpty(companyInfo.getLcid())) {
					companyLogoView.setImageDrawable(mAct.getResources().getDrawable(R.drawable.weiguanlian_mpj_wo));
				} else {
					ImageLoader2.displayImage(mAct, selfCard.getEntList().get(0).getCompanyLogo(), companyLogoView, R.drawable.logo_mpj_wox);
				}
			}else{
				companyLogoView.setImageDrawable(mAct.getResources().getDrawable(R.drawable.weiguanlian_mpj_wo));
			}
		} else {
			nameView.setText("点击编辑我的名片");
			companyLogoView.setImageDrawable(mAct.getResources().getDrawable(R.drawable.weiguanlian));
		}
	}


	/**
	 * Sends the same cached card-info request with argument "4" as loadCards, but hands the
	 * response to GroupListListener instead of the card list listener.
	 */
	final void loadCardInfoRequest() {
		Request request = RequestMaker.getInstance().getCardInfoRequest("4");
		request.setCache(true);
		getNetWorkData(request, new GroupListListener(this));
	}

	/**
	 * Offline, shows a toast and the no-network layout, hides the list and sends nothing; online,
	 * records the current time under CURRENTTIME and sends the cached card-info request, passing
	 * loadType and searchKey on to CardInfoListListener.
	 */
	protected void loadCards (int loadType, String searchKey) {
		if (!NetUtil.isNetworkAvailable(mAct)) {
			showToastCry("请检查网络连接");
			noNetworkLayout.setVisibility(View.VISIBLE);
			cardListView.setVisibility(View.GONE);
		} else {
			noNetworkLayout.setVisibility(View.GONE);
			cardListView.setVisibility(View.VISIBLE);
			SharedPrefsUtil.putLong("CURRENTTIME", System.currentTimeMillis()); //获取当前系统时间
			Request request = RequestMaker.getInstance().getCardInfoRequest("4");
			request.setCache(true);
			getNetWorkData(request, new CardInfoListListener(this, loadType, searchKey));
		}
	}


	/**
	 * 返回当前可见的 Fragment 的类名
	 */
	public String getVisibleFragmentName() {
		// Returns the class name of the first visible fragment in the manager's list order, or
		// null when none is visible.
		List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
		for (Fragment fragment : fragments) {
			if (fragment != null && fragment.isVisible()) {
				return fragment.getClass().getName();
			}
		}
		return null;
	}

	/**
	 * 显示名片夹引导页
	 */
	final void showGuideIfReady() {
		// The guide shows only when the own card has a name and more than one card is loaded; with
		// exactly one card nothing is shown.
		if (selfCard != null  && !StringUtils.isEmpty(selfCard.getName()) && cards != null && cards.size()>1) {
			FuctionGuideFrament.showGuideWithResIdPlural(this, R.drawable.cardinfo_guid_complete);
		}
	}

	protected void showImportDialogIfPending() {
		// A non-empty list of pending shared cards triggers the confirmation dialog; null or empty
		// does nothing.
		ArrayList<String> pendingCards = AppSettings.getSharedCards();                //---从本地取出要分享的名片ID

		if (pendingCards != null && pendingCards.size() > 0) {

			showMutiDialog("确认将分享的名片导入名片夹?", new CardInfoMainActionListener(this));

		}
	}

	@Override
	public void onPageRefresh() {
		// Repeats the pending-import check each time the page is refreshed.
		super.onPageRefresh();
		if (mAct != null) {
			showImportDialogIfPending();
		}
	}

	/**
	 * 从本地读取要分享的名片，并导入名片夹
	 */
	final void importSharedCards() {
		// Reads the stored shared-card value and sends it as one import request;
		// CardImportListener handles the response.
		String sharedCards = AppSettings.getLocalSharedCard();

		Request request = RequestMaker.getInstance().getImportShareCardRequest(sharedCards);
		getNetWorkData(request, new CardImportListener(this));
	}


	final void loadCardsInBackground() {
		// Each call creates and runs a new CardInfoLoadTask.
		new CardInfoLoadTask(this).execute();
	}

	void sortCardsInBackground(CardInfoNew localCard,ArrayList<CardInfoNew> cards) {
		// Each call starts its own thread; nothing here orders or joins these threads, and the
		// same cards list is handed to the runnable.
		new Thread(new SaveCardRunnable(this,cards,localCard)).start();
	}

	@Override
	public void onClickEvent(View view) {
		// Dispatches by view id: guid_ ids come from the dialog built in showScanDialog, btn_ ids
		// from the scan menu built in createScanMenu.
		switch (view.getId()) {
			case R.id.et_card_info_search_condition:
				openPage(true, CardInfoSearchFragment.class.getName(), null, SuperBaseFragment.Anim.fade);
				break;


			case R.id.guid_scan_card:
				hideScanDialog();
				// The guide's card scan uses REQUEST_CODE_SCAN_CARD while the menu's uses
				// REQUEST_CODE_PREVIEW, so the activity can tell which entry started a scan.
				getActivity().startActivityForResult(new Intent(getActivity(), PreviewActivity.class), REQUEST_CODE_SCAN_CARD);// 打开手机扫描名片
				MobclickAgent.onEvent(getActivity(), "B_ADD_INFO_CARD");
				// The three guide entries log the same analytics event and visit code; a database
				// failure is only printed and does not undo the step already taken.
				try {
					new LogUserBehaviorDao(mAct).logVisit(57);
				} catch (DbException e) {
					e.printStackTrace();
				}
				break;
			case R.id.guid_scan_qrcode:
				hideScanDialog();
				openQrScanner();
				MobclickAgent.onEvent(getActivity(), "B_ADD_INFO_CARD");
				try {
					new LogUserBehaviorDao(mAct).logVisit(57);
				} catch (DbException e) {
					e.printStackTrace();
				}
				break;
			case R.id.guid_madd:
				hideScanDialog();
				openNewCardEdit();
				MobclickAgent.onEvent(getActivity(), "B_ADD_INFO_CARD");
				try {
					new LogUserBehaviorDao(mAct).logVisit(57);
				} catch (DbException e) {
					e.printStackTrace();
				}
				break;
			case R.id.guid_cancel:
				hideScanDialog();
				break;

			case R.id.button_click_refresh:
				loadCards(1, "");
				break;

			case R.id.btn_scancancel:
				hideScanMenu();
			break;

			case R.id.btn_scanCard:
				hideScanMenu();
				// The menu's card scan logs a different visit code before starting the capture
				// activity.
				try {
					new LogUserBehaviorDao(mAct).logVisit(2);
				} catch (DbException e) {
					e.printStackTrace();
				}
				getActivity().startActivityForResult(new Intent(getActivity(), PreviewActivity.class), REQUEST_CODE_PREVIEW);// 打开手机扫描名片
			break;

			case R.id.btn_scanQRcode:
				hideScanMenu();
				openQrScanner();
			break;

			case R.id.btn_madd:
				hideScanMenu();
				openNewCardEdit();
			break;

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView.
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(receiver);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clears the support Fragment's private child manager by reflection, so a later attach
		// builds a new one instead of keeping one tied to the old activity. If the field is absent
		// or inaccessible, the RuntimeException ends the detach with a crash.
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onRightFunctionClick() {
		super.onRightFunctionClick();
	}

	final void openScanCard() {
		// The same card capture as the scan menu, with REQUEST_CODE_PREVIEW, but without analytics
		// or visit logging.
		getActivity().startActivityForResult(new Intent(getActivity(), PreviewActivity.class), REQUEST_CODE_PREVIEW);
	}





	final void showAddMenu() {
		// Anchors the four add entries to the right title button; AddCardMenuCallback receives the
		// choice.
		PopupMenu.showMenuWithHeight(mAct, scanMenuItems, 0, 160,
				rightFunctionButton, new AddCardMenuCallback(this));
	}


	final void openManualAdd() {
		// Builds a blank card with one empty company, one empty mobile and one empty position, and
		// opens the edit page in mode 1 without waiting for a result.
		Bundle bundle = new Bundle();
		MobclickAgent.onEvent(getActivity(), "Card_ManuallyAdd");
		CardInfoNew cardInfo = new CardInfoNew();
		cardInfo.setName("");
		ArrayList<CardCompanyInfo> companyInfo = new ArrayList<>();
		CardCompanyInfo blankCompany = new CardCompanyInfo();
		blankCompany.setCompanyName("");
		companyInfo.add(blankCompany);
		cardInfo.setEntList(companyInfo);
		ArrayList<String> mobileList = new ArrayList<>();
		mobileList.add("");
		cardInfo.setMobileList(mobileList);
		ArrayList<String> positionList = new ArrayList<>();
		positionList.add("");
		cardInfo.setPositionList(positionList);
		bundle.putSerializable("cardInfo", cardInfo);
		bundle.putInt("jumpFrom", 2);
		bundle.putInt("mode", 1);
		bundle.putString("type", "2");
		bundle.putString("createType", "3");
		openPage(CardInfoEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
	}

	/**
	 * Shared by both popup adapters; only titleView is filled in this file.
	 */
	private class ViewHolder {
		private TextView  titleView;
		private RadioButton radioButton;
	}



	/**
	 * Rewrites sourceList in place and returns its section initials, or null for a null or empty
	 * list. Nulls and cards with null pinyin are dropped; cards whose pinyin starts with a letter
	 * come first and the rest follow, each group in its original order. Non-letter pinyin becomes
	 * "#". An initial is added only when it differs from the previous one, so the list must be
	 * sorted for the initials to be unique. Example: pinyins li, liu, wang, 3x give initials l, w,
	 * #, and the 3x card's pinyin becomes "#".
	 */
	List<String> buildSectionLetters(List<CardInfoNew> sourceList) {

		if (sourceList != null && sourceList.size() > 0) {

			List<String> initials = new ArrayList<String>();

			ArrayList<CardInfoNew> pinyinCards = new ArrayList<>();
			ArrayList<CardInfoNew> otherCards = new ArrayList<>();
			for (CardInfoNew card : sourceList) {
				if (card == null) {
					continue;
				}
				String pinyin = card.getName_pinyin();
				if (pinyin == null) {
					// skip
				} else {
					String firstChar = "" + pinyin.charAt(0);
					if (!firstChar.matches("[A-Za-z]")) {
						otherCards.add(card);
					} else {
						pinyinCards.add(card);
					}
				}
			}

			// Clearing and refilling the same list, rather than returning a new one, lets callers
			// holding this list see the new order.
			sourceList.clear();

			sourceList.addAll(pinyinCards);
			sourceList.addAll(otherCards);

			String lastInitial = "";
			for (int i = 0; i < sourceList.size(); i++) {
				CardInfoNew model = sourceList.get(i);


				String pinyin = model.getName_pinyin();
				if(TextUtils.isEmpty(pinyin)){
					pinyin = "#";
					model.setName("#");
				}

				// Matches only a one-character digit string; longer pinyins starting with a digit
				// fall through to the next check.
				if (pinyin.matches("[0-9]")) {
					pinyin = "#";
					model.setName_pinyin("#");
				}
				String firstChar = "" + pinyin.charAt(0);
				if (!firstChar.matches("[A-Za-z]")) {
					pinyin = "#";
					model.setName_pinyin("#");
				}
				pinyin = pinyin.substring(0, 1);
				// Compares with the previous initial only, so consecutive duplicates collapse but
				// repeats separated by another initial are added again.
				if (!lastInitial.equals(pinyin) ) {
					initials.add(pinyin);
					lastInitial = pinyin;
				}
			}
			return initials;

		}

		 return null;
	}

	private View createHeaderView() {
		// The header is fixed at 155dp tall; its own-card area, search box, company logo and share
		// button each get their own listener.
		View header = LayoutInflater.from(mAct).inflate(R.layout.cardinfomain_listhead,
				null);
		header.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mAct, 155)));

		selfInfoLayout = (RelativeLayout) header.findViewById(R.id.layout_self_info);
		jobContainer = header.findViewById(R.id.job_view);
		selfInfoLayout.setOnClickListener(new ViewCardClickListener(this));

		searchLayout = (LinearLayout) header.findViewById(R.id.rl_home_search);
		searchHint = (TextView) header.findViewById(R.id.et_qijia_search_condition);
		searchLayout.setOnClickListener(new SearchClickListener(this));

		avatarView = (CircleImageView) header.findViewById(R.id.photo);
		avatarText = (TextView) header.findViewById(R.id.photo_text);
		nameView = (TextView) header.findViewById(R.id.name);
		jobView = (TextView) header.findViewById(R.id.job);
		companyView = (TextView) header.findViewById(R.id.company);
		companyLogoView = (ImageView) header.findViewById(R.id.listhead_companylogo);
		companyLogoView.setOnClickListener(new CompanyDetailClickListener(this));
		companyLogoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		shareButton = (ImageButton) header.findViewById(R.id.listhead_share);
		shareButton.setOnClickListener(new ShareCardClickListener(this));
		return header;
	}

	/* -- sort popup operations ----------------------------------------------------- */
	private PopupWindow createSortPopup() {
		View contentView = LayoutInflater.from(mAct).inflate(R.layout.popwindow_carinfomain_head, null);

		PopupWindow popupWindow;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		mAct.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenwidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		int desity = displayMetrics.densityDpi;
		if (desity <= 320 && displayMetrics.xdpi >= 260) {
			popupWindow = new PopupWindow(contentView, DensityUtil.dip2px(mAct, 200), DensityUtil.dip2px(mAct, 310));
		} else {
			popupWindow = new PopupWindow(contentView, DensityUtil.dip2px(mAct, 200), DensityUtil.dip2px(mAct, 300));
		}

		// A non-null background together with outside-touchable and focusable lets touches outside
		// the popup and the back key dismiss it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		allCardsView = (TextView) contentView.findViewById(R.id.center_pop_text_allcards);
		allCardsView.setOnClickListener(new ClearSearchClickListener(this));

		sortListView = (ListView) contentView.findViewById(R.id.list_sort_cardinfos);
		// Index 0 is sort by time and index 1 sort by company; selectedSortIndex is compared
		// against these positions.
		sortOptions = new ArrayList<String>();
		sortOptions.add("按时间");
		sortOptions.add("按公司");
		sortListView.setAdapter(new SortOptionAdapter(sortOptions));
		sortListView.setOnItemClickListener(new SearchModeItemListener(this));

		groupListView = (ListView) contentView.findViewById(R.id.list_sort_mygroup);
		groups = new ArrayList<>();
		groupAdapter = new GroupListAdapter(groups);
		groupListView.setAdapter(groupAdapter);
		groupListView.setOnItemClickListener(new GroupItemClickListener(this));

		editGroupView = (LinearLayout) contentView.findViewById(R.id.edit_mygroup);
		editGroupView.setOnClickListener(new EditGroupClickListener(this));

		return popupWindow;
	}



	/**
	 * Dismisses the popup when showing, otherwise shows it centred 70dp below the top of the
	 * window; it does nothing before createSortPopup has run.
	 */
	final void toggleSortPopup() {
		if (sortPopup != null) {
			if (sortPopup.isShowing()) {
				sortPopup.dismiss();
			} else {
				// Hidden, the group list is detached and misses changes to its groups; shown again
				// it would keep its old size and rows unless laid out anew.
				groupListView.requestLayout();
				// The popup is anchored to the window's decor view, there whether or not a view
				// holds focus.
				sortPopup.showAtLocation(mAct.getWindow().getDecorView(),
						Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
						DensityUtil.dip2px(mAct, 70)); // 设置显示的位置
			}
		}
	}

	/**
	 * Lists the sort options and highlights the row at selectedSortIndex.
	 */
	private class SortOptionAdapter extends BaseAdapter {

		private List<String> items;

		public SortOptionAdapter(List<String> items) {
			this.items = items;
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

			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mAct).inflate(R.layout.item_sortted_basis, null);
				viewHolder = new ViewHolder();
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_sorttedbasis_text);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// change background if selected
			if(selectedSortIndex == position) {
				convertView.setBackgroundColor(getResources().getColor(R.color.blue_deep));
			} else {
				convertView.setBackgroundColor(getResources().getColor(R.color.transparent));
			}
			viewHolder.titleView.setText(items.get(position));

			return convertView;
		}
	}



	/**
	 * Returns the index of the first card whose uppercased pinyin starts with the given character
	 * code, or -1. Because the card side is uppercased, a lowercase initial never matches.
	 * Example: 'W' against pinyins li, wang returns 1. Every card needs a non-empty pinyin, as
	 * fillSortKeysAndSort guarantees.
	 */
	public int findPositionByInitial(int initial, List<CardInfoNew> list) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getName_pinyin().toUpperCase().charAt(0) == initial) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The same search over the company capital instead of the pinyin; each card needs a non-empty
	 * capital.
	 */
	public int findPositionByCompanyInitial(int initial, List<CardInfoNew> list) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getCompanyCapital().toUpperCase().charAt(0) == initial) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Matches the create-time string exactly rather than by first character; returns -1 when none
	 * match.
	 */
	public int findPositionByCreateTime(String initial, List<CardInfoNew> list) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getCreate_time_str().equals(initial)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Makes sure every card can be sorted by name: an empty pinyin becomes the first character of
	 * the full pinyin, or "#" when that is empty too, and an empty name becomes "*". Example:
	 * empty pinyin with full pinyin zhangsan gives pinyin "z". Then sorts in place with
	 * CardNameComparator; null or empty lists return at once.
	 */
	void fillSortKeysAndSort(List<CardInfoNew> sourceList) {
		if (sourceList == null || sourceList.size() == 0) {
			return;
		}
		// make sure the pinyin is fill
		for (CardInfoNew model : sourceList) {
			if (StringUtils.isEmpty(model.getName_pinyin())) {
				if (StringUtils.isEmpty(model.getName_quanpin())) {
					model.setName_pinyin("#");
				} else {
					model.setName_pinyin("" + model.getName_quanpin().charAt(0));
				}
			}
			if (StringUtils.isEmpty(model.getName())) {
				model.setName("*");
			}
		}
		Collections.sort(sourceList, new CardNameComparator(this));
	}

	void confirmCall(final String phoneNumber) {

		// Asks before dialing; CardStringCallback keeps the number for the answer.
		showMutiDialog("是否拨打"+phoneNumber+"?", new CardStringCallback(this, phoneNumber));
	}

	private void confirmDial(final String phoneNumber) {

		showMutiDialog("是否拨打"+phoneNumber+"?", new CardStringCallback(this, phoneNumber));
	}

	/** system dial to phone */
	final void dialPhone(String phoneNumber) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + phoneNumber));
		startActivity(intent);
	}

	protected void deleteCard(final CardInfoNew cardInfo) {
		// Sends the same delete request as deleteCardRecord; only the response listener differs.
		Request request = RequestMaker.getInstance().getCardDeleteRequest(cardInfo.getId());
		getNetWorkData(request, new DeleteCardResponseListener(this));
	}

	protected void deleteCardRecord(final CardInfoNew cardInfo) {

		Request request = RequestMaker.getInstance().getCardDeleteRequest(cardInfo.getId());
		getNetWorkData(request, new DeleteCardLoadingListener2(this));
	}

	/**
	 * Sorts cards with CompareByCapitalComparator, then moves cards whose company capital is "#"
	 * to the end while keeping both groups in order. Example: a sorted order #, B, H becomes B, H,
	 * #. Every card needs a non-null capital.
	 */
	protected void sortByCompanyCapital() {
		if (cards != null && !cards.isEmpty() ) {

			Collections.sort(cards, new CompareByCapitalComparator(this));

			ArrayList<CardInfoNew> pinyinCards = new ArrayList<>();
			ArrayList<CardInfoNew> otherCards = new ArrayList<>();

			for(int i = 0;i<cards.size();i++) {
				if(cards.get(i).getCompanyCapital().equals("#")) {
					otherCards.add(cards.get(i));
				} else {
					pinyinCards.add(cards.get(i));
				}
			}
			cards.clear();
			cards.addAll(pinyinCards);
			cards.addAll(otherCards);
		}
	}

	protected void sortCards() {
		if (cards != null && !cards.isEmpty() ) {
			// Sorts in place by CreateTimeComparator; null or empty cards are left alone.
			Collections.sort(cards, new CreateTimeComparator(this));
		}
	}

	/**
	 * Builds the share title as name, four spaces, position, a newline and space, then the first
	 * company name. Example: Li, Manager and X Co give "Li    Manager\n X Co". A null name becomes
	 * the default title text. The link is the base URL plus the share action, with cardId and the
	 * current userId as query parameters.
	 */
	void shareCard(CardInfoNew card) {
		MobclickAgent.onEvent(getActivity(), "Card_Share");
		ArrayList<CardCompanyInfo> companyInfos = card.getEntList();
		String position = "";
		if (companyInfos != null && companyInfos.size() > 0) {
			CardCompanyInfo companyInfo = companyInfos.get(0);
			if (companyInfo != null) {
				position = companyInfo.getPosition();
			}
		}

		String creName = card.getName() != null ? card.getName() : "我的电子名片";
		String title = creName + "    " + position + "\n ";
		title += card.getEntList() != null && card.getEntList().size() > 0 ? card.getEntList().get(0).getCompanyName() : "";
		String baseUrl = ServerConfig.BASE_URL + ApiDefinition.SHARE_CARD_INFO.getAction();
		String cardId = card.getId();
		FenneTixApplication.getInstance();
		String shareUrl = baseUrl + "?cardId=" + cardId + "&userId=" + FenneTixApplication.getUserInfo().getUserId();
		Bundle bundle = ShareNewFragment.createCardArgs(title, card, shareUrl, "企+分享一张名片给您", 5, 2);
		openPageForResult(ShareNewFragment.class.getName(), bundle, SuperBaseFragment.Anim.present, 0);
	}

	/**
	 * Built once in initView; its four buttons send clicks to onClickEvent's btn_ cases.
	 */
	private void createScanMenu() {
		View contentView = LayoutInflater.from(mAct).inflate(R.layout.popwindow_scanopt_personal, null);
		scanDialog = new Dialog(getActivity(), R.style.ProgressDialog);
		scanDialog.setContentView(contentView);
		scanDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);

		WindowManager.LayoutParams params = scanDialog.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		scanDialog.getWindow().setAttributes(params);

		scanCardButton = (LinearLayout) contentView.findViewById(R.id.btn_scanCard);
		scanQrButton = (LinearLayout) contentView.findViewById(R.id.btn_scanQRcode);
		addManuallyButton = (LinearLayout) contentView.findViewById(R.id.btn_madd);
		cancelScanButton = (LinearLayout) contentView.findViewById(R.id.btn_scancancel);

		scanCardButton.setOnClickListener(this);
		scanQrButton.setOnClickListener(this);
		addManuallyButton.setOnClickListener(this);
		cancelScanButton.setOnClickListener(this);
	}

	private void showScanMenu() {
		// A no-op until createScanMenu has built the dialog.
		if (scanDialog != null) {
			scanDialog.show();
		}
	}

	private void hideScanMenu() {
		if (scanDialog != null && scanDialog.isShowing()) {
			scanDialog.dismiss();
		}
	}

	/* ---  misc. operations ------------------------------------------------- */

	private void openQrScanner() {
		// setClass names CaptureActivity explicitly, so that class handles the intent whatever the
		// action string is; the result goes to the host activity under REQUEST_CODE_QR_SCAN.
		Intent intent = new Intent();
		intent.setAction("com.google.zxing.client.android.SCAN");
		intent.putExtra("SCAN_WIDTH", scanWidth);
		intent.putExtra("SCAN_HEIGHT", scanHeight);
		intent.putExtra("flagRequest", 4);
		intent.setClass(getActivity(), CaptureActivity.class);
		getActivity().startActivityForResult(intent, REQUEST_CODE_QR_SCAN);
	}

	final void openNewCardEdit() {
		// Compared with openManualAdd, the blank company here carries the empty position itself,
		// the id is copied from selfCard when one exists, and the edit page opens in mode 3 and
		// waits for a result under code 1001.
		CardInfoNew cardInfo = new CardInfoNew();
		Bundle bundle = new Bundle();
		cardInfo.setName("");
		ArrayList<String> mobileList = new ArrayList<>();
		mobileList.add("");
		cardInfo.setMobileList(mobileList);
		ArrayList<CardCompanyInfo> companyInfo = new ArrayList<>();
		CardCompanyInfo blankCompany = new CardCompanyInfo();
		blankCompany.setCompanyName("");
		blankCompany.setPosition("");
		companyInfo.add(blankCompany);
		cardInfo.setEntList(companyInfo);
		if(selfCard != null) {
			cardInfo.setId(selfCard.getId() !=null ? selfCard.getId() : "");
		}
		bundle.putSerializable("cardInfo", cardInfo);
		bundle.putInt("jumpFrom", 2);
		bundle.putInt("mode", 3);
		bundle.putBoolean("isOverFlag", false);
		bundle.putString("type", "1");
		bundle.putString("createType", "3");
		openPageForResult(CardInfoEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, 1001);
	}

	@Override
	public void onRefresh() {
		if (findSelectedGroupIndex() != -1) {
			loadGroupCards(findSelectedGroupIndex());
			searchHint.setText("在" + groups.get(selectedGroupPosition - 1).getName() + "中搜索");
		} else {
			loadCards(1, "");
			searchHint.setText("在全部名片夹中搜索");
		}
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onStackEmpty() {
		if (findSelectedGroupIndex() != -1) {
			loadGroupCards(findSelectedGroupIndex());
			searchHint.setText("在" + groups.get(selectedGroupPosition - 1).getName() + "中搜索");
		} else {
			loadCards(1, "");
			searchHint.setText("在全部名片夹中搜索");
		}
	}

	void loadGroupCards(int groupIndex) {
		// Reads the group id at groupIndex, so callers must pass a valid index; the callers here
		// check findSelectedGroupIndex against -1 first. GroupCardsLoadListener receives the
		// response with that index.
		Map<String, String> params = new HashMap<String, String>();
		params.put("groupId", groups.get(groupIndex).getId());
		Request request = new Request(ApiDefinition.GETCARDS_INGROUP, params, HttpResponse.class);
		getNetWorkData(request, new GroupCardsLoadListener(this, groupIndex));
	}

	@Override
	public void onCompanySelected(String companyId) {
		// Opens the company detail page with type "2" for the chosen company id.
		Bundle bundle = CompanyDetailFragment.createTypeArguments(companyId, "2");
		openPage(true, CompanyDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 200) {
			// Needs non-null data; all cards are reloaded only when the returned page flags a
			// change.
			if (data.getBooleanExtra("isHaveChange", false)) {
				loadCards(1, "");
			}
		} else if (requestCode == 300) {
			// findSelectedGroupIndex can return -1 here, so the group is reloaded only when one is
			// selected.
			if (findSelectedGroupIndex() != -1) {
				loadGroupCards(findSelectedGroupIndex());
			}
		}
		super.onFragmentResult(requestCode, resultCode, data);
	}

	@Override
	public void onFragmentSwitch(String message) {
		// The message is not read; the selected group, if any, is reloaded and the card-info
		// request always goes out again.
		if (findSelectedGroupIndex() != -1) {
			loadGroupCards(findSelectedGroupIndex());
		}
		loadCardInfoRequest();
	}

	@Override
	public void onCardLoaded(CardInfoNew cardInfo) {
		// Opens the edit page for the loaded card in mode 2 with type "2", waiting for a result
		// under code 0.
		Bundle bundle = new Bundle();
		bundle.putSerializable("cardInfo", cardInfo);
		bundle.putString("type", "2");
		bundle.putInt("mode", 2);
		openPageForResult(CardInfoEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, 0);
	}

	void deleteCardsFromGroup(Group group, String cardIds) {
		// Removes the cards from the local database first, then asks the server to remove them
		// from the group; a local failure is only printed and the request is still sent. cardIds
		// goes through as one string to both.
		try {
			dbHelper.deleteById(CardInfoNew.class, cardIds);                //---删除名片id为cardIds的卡
		} catch (DbException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("groupId", group.getId());
		params.put("cardIds", cardIds);
		Request request = new Request(ApiDefinition.DELETEMEMBER_INGROUP, params, HttpResponse.class);
		getNetWorkData(request, new DeleteGroupMemberListener2(this));
	}

	int findSelectedGroupIndex() {
		// Scans every group and keeps the last index whose id equals selectedGroupId, which with
		// unique ids is the only one; returns -1 when none match. groups must already exist, so
		// this depends on createSortPopup having run.
		int index = -1;
		for (int i = 0; i < groups.size(); i++) {
			if (selectedGroupId.equals(groups.get(i).getId())) {
				index = i;
			}
		}
		return index;
	}

	/**
	 * Lists the groups in the sort popup, each row showing name, four spaces and count, for
	 * example "Friends    12", with the row at selectedGroupIndex highlighted.
	 */
	class GroupListAdapter extends BaseAdapter {

		private List<Group> groups;

		public GroupListAdapter(List<Group> groups) {
			this.groups = groups;
		}

		@Override
		public int getCount() {
			return groups.size();
		}

		@Override
		public Object getItem(int position) {
			return groups.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mAct).inflate(
						R.layout.item_sortted_basis, null);
				// A row inflated with a null parent loses its root layout params, so full width
				// and wrapped height are set here.
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				viewHolder = new ViewHolder();
				viewHolder.titleView = (TextView) convertView
						.findViewById(R.id.item_sorttedbasis_text);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// change background if selected
			if(selectedGroupIndex == position) {
				convertView.setBackgroundColor(getResources().getColor(R.color.blue_deep));

			} else {
				convertView.setBackgroundColor(getResources().getColor(R.color.transparent));

			}
			viewHolder.titleView.setText(groups.get(position).getName() + "    " + groups.get(position).getCount());
			return convertView;
		}

	}
}
