/*
 * Builds the personal center screen: a list with a header showing the user's card name and avatar,
 * a menu, and a footer with the app version. After the views exist it requests the current card
 * and cooperate data; loaded cards are drawn by showCardInfo. The avatar opens a bottom photo
 * dialog, and avatars are sent by uploadAvatar as a multipart POST with signed parameters. A
 * second bottom dialog offers card scan, QR scan or manual card entry. Three local broadcast
 * receivers are registered with one filter in initView and unregistered in onDestroy; logout
 * clears local caches and opens the guide page.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.access.PageAccessManager;
import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoEditFragment;
import com.fennetix.qijia.business.main.fragment.GuideFragment;
import com.fennetix.qijia.business.mine.adapter.IndividualCenterAdapter;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment.Anim;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.CircleImageView;
import com.fennetix.qijia.widget.overscrollview.OverScrollView;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.SDKUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.selnoren.common.cardcapture.PreviewActivity;
import com.topnewgrid.dao.ChannelDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PersonalCenterFragment1 extends SuperBaseLoadingFragment {
	public final static int REQUEST_TAKE_PHOTO = 1010;
	public final static int REQUEST_PICK_IMAGE = 1011;
	private final static int INDEX_FIRST = 0;
	private Dialog photoDialog;
	private Dialog scanOptionsDialog;
	private LinearLayout takePhoneButton;
	private LinearLayout selectImgsButton;
	private LinearLayout cancelIconButton;
	private LinearLayout scanCardButton;
	private LinearLayout scanQrButton;
	private LinearLayout addCardButton;
	private LinearLayout scanCancelButton;
	private ListView functionList;
	private View headerView;
	/**
	 * Created in dealLogicBeforeInitView and attached to the list in initView, so the before-init
	 * step must run first.
	 */
	IndividualCenterAdapter menuAdapter;// 菜单adapter
	private ImageView logoView;
	private LinearLayout bottomLayout;
	private View footerView;
	private TextView versionText;
	private PageAccessManager accountManager;
	private View placeholderView;
	private OverScrollView scrollView;
	private ImageView backgroundImage;

	private TextView nameText;
	/** 字符类图片 */
	TextView defaultImageText;
	/** 头像图片 */
	ImageView avatarImage;
	private Context context;
	private static final int DELAY_MS = 200;

	private int screenSize;
	private int scanWidth = 0;
	private int scanHeight = 0;
	/**
	 * Request code for PreviewActivity; the activity, not this fragment, receives that result.
	 */
	private final int previewRequestCode = 303;

	/**
	 * Request code passed when the card editor is opened from openCardEditor.
	 */
	private final int cardEditRequestCode = 1002;
	private boolean hasName = false;
	CardInfoNew cardInfo;
	private TextView hintView;
	String cardType = "1";// 传值 ，判断选取的是哪张名片
	CircleImageView avatarView;
	private ArrayList<CardInfoNew> cardList = new ArrayList<CardInfoNew>();
	private boolean isRefreshing = false;
	private boolean isCardLoaded = false;
	boolean isFirstLoad = false;
	/**
	 * Chooses the editor mode in openCardEditor: true gives mode 5, false gives mode 3.
	 */
	boolean isOverFlag = false;
	/**
	 * Parallel to menuIcons by index; entry 4 is the logout row and entry 3 the change-password
	 * row.
	 */
	private String[] menuTitles = { "介绍给朋友", "帮助与反馈", "关于我们    ", "修改密码    ",
			"退出登录" };
	private int[] menuIcons = { R.drawable.ic_set_yaoqing,
			R.drawable.set_bangzhu_2x, R.drawable.ic_set_guanyu,
			R.drawable.ic_set_gaimi, R.drawable.ic_set_gaimi };
	
	@Override
	protected int getTargetId() {

		return 35;
	}

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_individual_center1;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The unread message count goes to the adapter through setSelectedPosition, and
		// refreshMenu then fills in titles and icons.
		menuAdapter = new IndividualCenterAdapter(mAct, this);
		int msgCount = AppSettings.getUnreadMsgCount();
		menuAdapter.setSelectedPosition(msgCount);
		refreshMenu();
	}

	public void refreshMenu() {
		// For a blocked user the arrays are rewritten in place: the logout title becomes the
		// register/login label and the change-password icon switches to its grey drawable. The
		// non-blocked branch writes nothing back.
		boolean isBlock = PageAccessManager.getInstance().isUserBlocked(getApplication());
		if(isBlock){
			menuTitles[4] = "注册登录";
			menuIcons[3] = R.drawable.gaimi_hui;
		}
		menuAdapter.setItems(menuTitles, menuIcons);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void initView(View view) {
		initPhotoDialog();
		headerView = View.inflate(mAct, R.layout.me_lv_header, null);
		nameText = (TextView) headerView.findViewById(R.id.tv_my_name1);
		defaultImageText = (TextView) headerView
				.findViewById(R.id.tv_default_image);
		
		backgroundImage = (ImageView) headerView.findViewById(R.id.iv_bg);
		avatarImage = (CircleImageView) headerView.findViewById(R.id.iv_bg1);
		avatarImage.setOnClickListener(this);
		functionList = (ListView) view
				.findViewById(R.id.lv_individual_function);
		footerView = View.inflate(mAct, R.layout.me_bottom, null);
		versionText = (TextView) footerView.findViewById(R.id.btn_main_capture);
		versionText.setText("当前版本：" + FenneTixApplication.instance.getVersionName());
		functionList.addHeaderView(headerView);
		functionList.addFooterView(footerView);
		functionList.setAdapter(menuAdapter);
		functionList.setOnItemClickListener(new ItemClickFlagListener(this));
		// Runs PersonalCenterRefreshTask once, 150 ms later, on the message queue of the name
		// view.
		nameText.postDelayed(new PersonalCenterRefreshTask(this), 150L);
		functionList.setAdapter(menuAdapter);
		functionList.setOnItemClickListener(new MenuItemClickListener(this));
		functionList.getViewTreeObserver();

		
		// All three receivers share this filter, so each is delivered every one of these eight
		// actions and must tell them apart by itself.
		IntentFilter filter = new IntentFilter();
		filter.addAction("ScanQRFailWithMADD");
		filter.addAction("ScanQRSucess");
		filter.addAction("cutSucess");
		filter.addAction("Scan_Result");
		filter.addAction("refresh_individualcenter");
		filter.addAction("MSGCOUNTCHANGE");
		filter.addAction("add_order");
		filter.addAction("REFRESH_CARD_INFO");
		filter.addCategory("android.intent.category.DEFAULT");

		// The receiver instances are created as fields, so these same objects can be passed to
		// unregisterReceiver in onDestroy.
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(actionReceiver, filter);

		FenneTixApplication.getLocalBroadcastManager().registerReceiver(cardInfoReceiver, filter);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, filter);
		initScanDialog();

		screenSize = SDKUtils.getDisplaySize(mAct);
		// 扫描框默认宽高
		scanWidth = DensityUtil.dip2px(mAct, 250.0F);
		scanHeight = DensityUtil.dip2px(mAct, 250.0F);
	}

	final void showLogoutDialog() {
		showMutiDialog("确定", "取消", "您确定退出登录吗？",
				new PersonalCenterDialogListener(this));
	}

	/**
	 * Clears the attention caches, resets the attention-first setting, logs out through the
	 * application and opens GuideFragment with isFromMine set.
	 */
	final void logout() {
		AttentionCompanyCache companyAttentionDao = new AttentionCompanyCache(
				mAct);
		ChannelDao topicAttentionDao = new ChannelDao(mAct);
		// A failure to clear either table is only printed, so logout continues with stale cache
		// rows.
		try {
			companyAttentionDao.clearTable();
			topicAttentionDao.clearTable();
		} catch (DbException e) {
			e.printStackTrace();
		}
		AppSettings.setAttentionFirst(1);
		
		FenneTixApplication.instance.logout();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isFromMine", true);
		openPage(true, GuideFragment.class.getName(), bundle,
				Anim.default_anim);
	}

	/**
	 * Builds a full-width dialog anchored to the bottom of the window with the popup animation;
	 * initScanDialog builds its dialog the same way.
	 */
	private void initPhotoDialog() {
		View contentView = LayoutInflater.from(mAct).inflate(
				R.layout.showwindow_icon, null);
		photoDialog = new Dialog(getActivity(), R.style.ProgressDialog);
		photoDialog.setContentView(contentView);
		photoDialog.getWindow().setGravity(Gravity.BOTTOM);
		photoDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
		LayoutParams lp = photoDialog.getWindow().getAttributes();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		photoDialog.getWindow().setAttributes(lp);
		takePhoneButton = (LinearLayout) contentView
				.findViewById(R.id.btn_take_phone);

		selectImgsButton = (LinearLayout) contentView
				.findViewById(R.id.btn_select_imgs);
		cancelIconButton = (LinearLayout) contentView
				.findViewById(R.id.btn_scancancel_icon);
		takePhoneButton.setOnClickListener(this);
		selectImgsButton.setOnClickListener(this);
		cancelIconButton.setOnClickListener(this);
		takePhoneButton.setOnClickListener(new CameraCaptureClickListener(this));
		selectImgsButton.setOnClickListener(new GalleryPickClickListener(this));
	}

	/**
	 * Safe to call at any time: it does nothing if the dialog was never built or is already
	 * closed.
	 */
	final void dismissPhotoDialog() {
		if (null != photoDialog && photoDialog.isShowing()) {
			photoDialog.dismiss();
		}
	}

	private void showPhotoDialog() {
		if (null != photoDialog) {
			photoDialog.show();
		}
	}

	/**
	 * Sends cardId and the image file as multipart body parts, plus every entry from
	 * buildSignedParams. The response goes to AvatarUploadCallback.
	 */
	final void uploadAvatar(String cardId, String filePath) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("cardId", cardId);
		params.addBodyParameter("img", new File(filePath));
		HashMap<String, String> paramsMap = FenneTixApplication.instance.buildSignedParams();
		// Each signed entry becomes one more body field with the same key and value.
		Iterator<String> iterator = paramsMap.keySet().iterator(); // 获取map的Iterator
		String key;
		while (iterator.hasNext()) {
			key = iterator.next();
			String value = paramsMap.get(key);
			params.addBodyParameter(key, value);
		}
		HttpUtils http = new HttpUtils();
		http.configUserAgent(FenneTixApplication.buildUserAgent());
		http.send(HttpMethod.POST, ServerConfig.BASE_URL
				+ ApiDefinition.UPLOAD_PERSONIMG.getAction(), params,
				new AvatarUploadCallback(this));
	}

	/**
	 * The share text is share_content_short with the app share page address formatted in.
	 */
	protected void shareApp() {
		String uri = ServerConfig.BASE_URL + "/entplusshare/appShare.html";
		String content = String.format(
				getString(R.string.share_content_short), uri);
		Bundle bundle = ShareNewFragment.createArgsWithTitle(content, uri, "企+APP",
				4);
		openPageForResult(ShareNewFragment.class.getName(), bundle,
				Anim.present, 0);
	}

	/**
	 * Needs cardInfo to be loaded; it is dereferenced without a check.
	 */
	protected void shareCard() {
		String place = "";
		if (cardInfo.getPositionList() != null
				&& cardInfo.getPositionList().size() > 0) {
			place = cardInfo.getPositionList().get(0);
		}

		String name = cardInfo.getName() != null ? cardInfo.getName() : "我的电子名片";

		// With name A, first position B and first company C the text is "A    B\n C"; a missing
		// position or company leaves an empty string in its place.
		String content = name + "    " + place + "\n ";

		String company = "";
		if (cardInfo.getEntList() != null && cardInfo.getEntList().size() > 0) {
			company = cardInfo.getEntList().get(0).getCompanyName();
		}

		content = content + company;

		String uri = ServerConfig.BASE_URL
				+ ApiDefinition.SHARE_CARD_INFO.getAction();
		String cardId = cardInfo.getId();
		FenneTixApplication.getInstance();
		// The share link carries the card id and the logged-in user's id as query parameters.
		uri = uri + "?" + "cardId" + "=" + cardId + "&" + "userId" + "="
				+ FenneTixApplication.getUserInfo().getUserId();
		Bundle bundle = ShareNewFragment.createCardArgs(content, cardInfo, uri,
				"企+分享一张名片给您", 4, 2);
		openPageForResult(ShareNewFragment.class.getName(), bundle,
				Anim.present, 0);
	}

	/**
	 * Requests the card of the type held in cardType, which starts as "1".
	 */
	private void loadCurrentCard() {
		loadCardInfo(cardType);

	}

	/**
	 * 获取当前设定的名片信息
	 * 
	 * @param cardType
	 *            ，请求的名片类型
	 */
	void loadCardInfo(String cardType) {
		Request request = RequestMaker.getInstance().getCardInfoRequest(
				cardType);
		// The request is marked for caching before the result is handed to
		// PersonalInfoLoadListener.
		request.setCache(true);
		getNetWorkData(request, new PersonalInfoLoadListener(this));
	}

	/**
	 * 获取订单数量
	 */
	private void loadOrderCount() {
		Request request = RequestMaker.getInstance().getOrderCountRequest();
		getNetWorkData(request, new OrderCountLoadListener(this));
	}

	@Override
	public void dealLogicAfterInitView(View rootView) {
		// Both requests are issued right after the views are built.
		loadCurrentCard();
		loadCooperate();
	}

	private void loadCooperate() {

		Request request = RequestMaker.getInstance().getCooperateRequest();
		getNetWorkData(request, new CooperateLoadListener(this));

	}

	/**
	 * Receivers are created at field initialization, so they exist before initView registers them.
	 */
	private BroadcastReceiver actionReceiver = new PersonalCenterActionReceiver(this);

	private BroadcastReceiver cardInfoReceiver = new BadgeCountReceiver(this);
	private BroadcastReceiver refreshReceiver = new PersonalCenterRefreshReceiver(this);

	/**
	 * Handles clicks from the avatar, the scan dialog buttons and the photo dialog's cancel
	 * button, all wired with this as listener.
	 */
	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.iv_bg1:
			showPhotoDialog();

			break;
		case R.id.btn_scancancel:
			dismissScanDialog();
			break;
		case R.id.btn_scanCard:
			dismissScanDialog();
			try {
				// Logs a visit with type 2 before the card scan opens; a database error is only
				// printed and the scan still starts.
				new LogUserBehaviorDao(mAct).logVisit(2);
			} catch (DbException e) {
				e.printStackTrace();
			}
			mAct.startActivityForResult(new Intent(mAct, PreviewActivity.class), previewRequestCode);
			break;
		case R.id.btn_scanQRcode:
			dismissScanDialog();
			startQrScan();
			break;
		case R.id.btn_madd:
			dismissScanDialog();
			openCardEditor();
			break;

		case R.id.btn_scancancel_icon:
			dismissPhotoDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRightFunctionClick() {
		super.onRightFunctionClick();
		String name = nameText.getText().toString().trim();

	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);

		// Only result code 100 is taken, provided it differs from ShareNewFragment.TYPE_TEXT.
		// requestCode is not checked, so any page returning 100 with a cardInfo extra updates the
		// header; data must be non-null.
		if (resultCode != ShareNewFragment.TYPE_TEXT && resultCode == 100) {
			CardInfoNew cardInfo = (CardInfoNew) data
					.getSerializableExtra("cardInfo");
			this.cardInfo = cardInfo;
			showCardInfo(cardInfo);
		}
	}

	/**
	 * Fills the header from a card: the name with spaces removed, or the first mobile number if no
	 * name; the avatar if an image URL exists; and company rows.
	 */
	void showCardInfo(CardInfoNew card) {
		// 获取名字
		String name = card.getName();
		if (!TextUtils.isEmpty(name)) {
			// 去空格
			name = name.replaceAll(" ", "");
		}
		if (!TextUtils.isEmpty(name)) {
			hasName = true;
			nameText.setText(name);
		} else {
			hasName = true;
			// Without a name, the first mobile number is shown instead. getMobile holds the list
			// as JSON text ("[]" when empty), so the parsed list is read.
			ArrayList<String> mobiles = card.getMobileList();
			if (mobiles != null && mobiles.size() > 0) {
				nameText.setText(mobiles.get(0));
			}
		}
		// 获取头像
		String personImg = card.getPersonImg();
		// The null check on card comes after card has already been used, so a null card fails
		// earlier than this.
		if (card != null && !StringUtils.isEmpty(personImg)) {
			ImageLoader2.displayImage(mAct, personImg, avatarImage,
					R.drawable.bg_name);
			// Clears the letter placeholder once a real avatar is shown.
			defaultImageText.setText("");
		}

		// 职位
		String position = "";
		ArrayList<String> positions = card.getPositionList();
		if (positions != null && positions.size() > 0) {
			position = positions.get(0);

		}

		// 公司
		ArrayList<CardCompanyInfo> companies = card.getEntList();
		if (companies != null && companies.size() > 0) {
			View parentLayout;
			TextView companyNameView;
			String company = "";
			int size = 0;
			// Caps the rows at two: one company gives one row, five give two rows plus the
			// ellipsis row below.
			if (companies.size() < 2) {
				size = companies.size();
			} else {
				size = 2;
			}
			for (int i = 0; i < size; i++) {
				parentLayout = LayoutInflater.from(mAct).inflate(R.layout.item_mine_company, null);
				companyNameView = (TextView) parentLayout.findViewById(R.id.tv_ic_mine_company_name);
				company = companies.get(i).getCompanyName();
				if (!TextUtils.isEmpty(company)) {
					companyNameView.setTextColor(mAct.getResources().getColor(R.color.text__gray_black_1));
					companyNameView.setText(company);
				}
			}
			// More than two companies add a row whose leading drawable is the ellipsis image.
			if (companies.size() > 2) {
				parentLayout = LayoutInflater.from(mAct).inflate(
						R.layout.item_mine_company, null);
				companyNameView = (TextView) parentLayout
						.findViewById(R.id.tv_ic_mine_company_name);
				companyNameView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.shengluehao, 0, 0, 0);
			}

		} else {
			// An empty or missing company list gets a single hint row in the lighter grey.
			View view = LayoutInflater.from(mAct).inflate(R.layout.item_mine_company,
					null);
			TextView textView = (TextView) view
					.findViewById(R.id.tv_ic_mine_company_name);
			textView.setTextColor(mAct.getResources().getColor(R.color.text__gray_black_3));
			textView.setText("您还没有填写公司哦！");
		}

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// All three receivers registered in initView are unregistered here.
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(actionReceiver);
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(cardInfoReceiver);
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);

	}

	/**
	 * The four scan dialog buttons route through onClickEvent, which closes the dialog before
	 * acting.
	 */
	private void initScanDialog() {
		View contentView = LayoutInflater.from(mAct).inflate(
				R.layout.popwindow_scanopt_personal, null);
		scanOptionsDialog = new Dialog(mAct, R.style.ProgressDialog);
		scanOptionsDialog.setContentView(contentView);
		scanOptionsDialog.getWindow().setGravity(Gravity.BOTTOM);
		scanOptionsDialog.getWindow().setWindowAnimations(
				R.style.popwin_anim_style);
		LayoutParams lp = scanOptionsDialog.getWindow().getAttributes();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		scanOptionsDialog.getWindow().setAttributes(lp);
		scanCardButton = (LinearLayout) contentView
				.findViewById(R.id.btn_scanCard);

		scanQrButton = (LinearLayout) contentView
				.findViewById(R.id.btn_scanQRcode);
		addCardButton = (LinearLayout) contentView.findViewById(R.id.btn_madd);
		scanCancelButton = (LinearLayout) contentView
				.findViewById(R.id.btn_scancancel);
		scanCardButton.setOnClickListener(this);
		scanQrButton.setOnClickListener(this);
		addCardButton.setOnClickListener(this);
		scanCancelButton.setOnClickListener(this);
	}

	private void showScanDialog() {
		if (null != scanOptionsDialog) {
			scanOptionsDialog.show();
		}
	}

	private void dismissScanDialog() {
		if (null != scanOptionsDialog && scanOptionsDialog.isShowing()) {
			scanOptionsDialog.dismiss();
		}
	}

	/**
	 * setClass makes the intent explicit, so CaptureActivity opens regardless of the SCAN action.
	 * The result goes to the hosting activity with request code 1001, and flagRequest 2 is passed
	 * to the scanner.
	 */
	private void startQrScan() {
		Intent intent = new Intent();
		intent.setAction("com.google.zxing.client.android.SCAN");
		intent.putExtra("SCAN_WIDTH", scanWidth);
		intent.putExtra("SCAN_HEIGHT", scanHeight);
		intent.putExtra("flagRequest", 2);
		intent.setClass(mAct, CaptureActivity.class);
		mAct.startActivityForResult(intent, 1001);
	}

	/**
	 * Opens the card editor with a blank card. It has one empty position, one empty mobile and one
	 * company with an empty name, and carries the current card's id when one is loaded (an empty
	 * string if that id is null). The two branches differ only in mode: 5 when isOverFlag is set,
	 * 3 otherwise.
	 */
	final void openCardEditor() {
		if (isOverFlag) {
			CardInfoNew card = new CardInfoNew();
			Bundle bundle = new Bundle();
			card.setName("");
			ArrayList<String> poList = new ArrayList<String>();
			poList.add("");
			card.setPositionList(poList);
			ArrayList<String> moList = new ArrayList<String>();
			moList.add("");
			card.setMobileList(moList);
			ArrayList<CardCompanyInfo> ccList = new ArrayList<CardCompanyInfo>();
			CardCompanyInfo ccInfo = new CardCompanyInfo();
			ccInfo.setCompanyName("");
			ccList.add(ccInfo);
			bundle.putSerializable("cardInfo", card);
			card.setEntList(ccList);
			if (cardInfo != null) {
				String cardId = cardInfo.getId() != null ? cardInfo.getId()
						: "";
				card.setId(cardId);
			}
			// jumpFrom 5 and the type from cardType go to the editor, whose result returns with
			// cardEditRequestCode.
			bundle.putInt("jumpFrom", 5);
			bundle.putInt("mode", 5);
			bundle.putString("type", cardType);
			bundle.putBoolean("isOverFlag", isOverFlag);
			openPageForResult(CardInfoEditFragment.class.getName(), bundle,
					Anim.default_anim, cardEditRequestCode);
		} else {
			CardInfoNew card = new CardInfoNew();
			Bundle bundle = new Bundle();
			card.setName("");
			ArrayList<String> poList = new ArrayList<String>();
			poList.add("");
			card.setPositionList(poList);
			ArrayList<String> moList = new ArrayList<String>();
			moList.add("");
			card.setMobileList(moList);
			ArrayList<CardCompanyInfo> ccList = new ArrayList<CardCompanyInfo>();
			CardCompanyInfo ccInfo = new CardCompanyInfo();
			ccInfo.setCompanyName("");
			ccList.add(ccInfo);
			bundle.putSerializable("cardInfo", card);
			card.setEntList(ccList);
			if (cardInfo != null) {
				String cardId = cardInfo.getId() != null ? cardInfo.getId()
						: "";
				card.setId(cardId);
			}
			bundle.putInt("jumpFrom", 5);
			bundle.putInt("mode", 3);
			bundle.putBoolean("isOverFlag", isOverFlag);
			bundle.putString("type", cardType);
			openPageForResult(CardInfoEditFragment.class.getName(), bundle,
					Anim.default_anim, cardEditRequestCode);
		}

	}



}
