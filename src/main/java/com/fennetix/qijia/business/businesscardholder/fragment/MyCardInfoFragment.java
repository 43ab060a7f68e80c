/*
 * Shows the user's own business card and lets them edit, share, re-scan or reload it. Arguments
 * are read into fields first, then initView builds the header pager, dot indicators and two bottom
 * dialogs, registers a local broadcast receiver and stores a share URL. dealLogicAfterInitView
 * then calls bindCardInfo, which fills the avatar, name, position and company and rebuilds the
 * detail list adapter. Pages opened for a result come back through onFragmentResult, which either
 * swaps in the returned card and rebinds or fetches the card again by id. The receiver is
 * registered in initView and unregistered in onDestroy.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.adapter.CardDetailAdapter2;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.callback.OnCardLoadListener;
import com.fennetix.qijia.business.main.fragment.FuctionGuideFrament;
import com.fennetix.qijia.business.qijia.activity.ShowMapActivity;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.SharedPrefsUtil;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.CircleImageView;
import com.fennetix.qijia.widget.item.MenuItem2;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.SDKUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.selnoren.common.cardcapture.PreviewActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnCardLoadListener; initAdapter passes this fragment to the detail adapter as its
 * connect listener, and the adapter calls back into onCompanySelected and onCardLoaded through it.
 */
public class MyCardInfoFragment extends  SuperBaseLoadingFragment implements OnCardLoadListener {
	public static final int REQUEST_CODE_PERSON_IMG = 3013;

	/** 识别名片请求码 */
	public static final int REQUEST_CODE_SCAN_CARD = 3033;
	public static final int REQUEST_CODE_TAKE_PHOTO = 1010;
	public static final int REQUEST_CODE_SELECT_IMAGE = 1011;
	private LinearLayout mBtnScanCard;
	private LinearLayout mBtnScanQrCode;
	private LinearLayout mBtnAdd;
	private LinearLayout mBtnScanCancel;

	private ListView mListView;
	/**
	 * Read from the "isScanFrom" argument, with -1 as the default, and forwarded unchanged to the
	 * edit page by editCard.
	 */
	int mIsScanFrom = -1;//是否是扫描页面跳过来的
	private View mHeadTitle;

	private Dialog mScanDialog;

	/**
	 * createCard opens the editor with this request code. No branch of onFragmentResult matches
	 * 1002, so that result reaches the final else and reloads the card.
	 */
	private final int mCreateCardRequestCode = 1002;

	/**
	 * Holds the card being displayed. onFragmentResult replaces it as a whole, and bindCardInfo
	 * may add an empty company to its company list.
	 */
	CardInfoNew mCardInfo;

	CircleImageView mIvAvatar;
	TextView mTvAvatarText;


	CardDetailAdapter2 mAdapter;

	private Dialog mAvatarDialog;
	private LinearLayout mBtnTakePhoto;
	private LinearLayout mBtnSelectImages;
	private LinearLayout mBtnCancelIcon;
	private ViewPager mViewPager;
	List<ImageView> mPageImages;
	LinearLayout mPointGroup;
	int mPageIndex = 0;
	/**
	 * One drawable per pager page. initHeader creates one ImageView per id, so the length of this
	 * array sets the page count, which is two here.
	 */
	private int[] mPageImageIds = new int[]{R.drawable.chakan_bg,R.drawable.chakan_test};
	/**
	 * Set to -1 when no card argument is present. When the argument is present but has no
	 * "jumpFrom" key, the value is 0.
	 */
	int mJumpFrom = -1;//上一页跳转过来判断条件
	private RadioButton mRbEdit;
	private RadioButton mRbScan;
	private ArrayList<MenuItem2> mMenuItems;
	private DisplayImageOptions mImageOptions;
	/** imagePath */
	String mImgPath;
	/** 头像地址 */
	private String mPersonImg;
	/** Lcid Name */
	private String mLcid, mPersonName;
	/**
	 * Defaults to "1" but is overwritten by the "type" argument, which is null if that key is
	 * absent.
	 */
	private String mCardType = "1";
	private String mOwnerName;
	/** 职位 */
	private String mPosition;
	/** 姓名 */
	private String mName;
	/** 公司名称 */
	private String mCompanyName;
	/** 姓名 */
	private TextView mTvName;
	/** 职位 */
	private TextView mTvPosition;
	/** 企业 */
	private TextView mTvCompany;
	/**  名片图片 V*/
	ImageView mIvCardImage;
	LinearLayout mDotLayout;
	/**  点点layout V*/
	private LinearLayout mDetailDotLayout;
	View mDetailView;

	LinearLayout mDotContainer;
	ImageView mIvDotFirst;
	ImageView mIvDotSecond;
	private PagerAdapter mPagerAdapter;
	/**
	 * Decides which mode createCard passes to the editor: 4 when true, 3 when false.
	 */
	boolean mIsEditMode = false;
	private int mDisplaySize;
	/**
	 * Sent to the QR scanner as SCAN_WIDTH and SCAN_HEIGHT. initView sets both from the value 250.
	 */
	private int mScanWidth = 0;
	private int mScanHeight = 0;

	boolean mIsEdited = false;
	/**
	 * Created together with the fragment. It only receives broadcasts between registration in
	 * initView and unregistration in onDestroy.
	 */
	private BroadcastReceiver mReceiver = new MyCardInfoReceiver(this);

	@Override
	public int getContentResouceId() {
		return R.layout.my_card_info;
	}

	@Override
	protected int getTargetId() {
		return 10;
	}

	/**
	 * Clearing the avatar URL makes initHeader take its no-image branch. The card is then fetched
	 * again from the server.
	 */
	public void clearAvatarAndReload() {
		mPersonImg = "";
		initHeader();
		loadCardInfo();
	}

	@Override
	public void dealLogicBeforeInitView() {
		mMenuItems = new ArrayList<>();
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The other arguments are read only when "cardinfo" is present. The fragment depends
			// on it, because initView, bindCardInfo and loadCardInfo all dereference mCardInfo.
			if (bundle.getSerializable("cardinfo") != null) {
				mCardInfo = (CardInfoNew) bundle.getSerializable("cardinfo");
				// Defaults to 0 when the bundle has no "jumpFrom" key.
				mJumpFrom = bundle.getInt("jumpFrom", 0); // 判断从哪里跳过来的
				mCardType = bundle.getString("type");
				mImgPath = mCardInfo.getImg_path();
				mPersonImg = mCardInfo.getPersonImg();
				mLcid = mCardInfo.getLcid();
				mPersonName = mCardInfo.getName();
				mIsScanFrom = bundle.getInt("isScanFrom", -1);
				mCardInfo.getPosition();
				mCardInfo.getCompany();
			}

		}
		// The same drawable serves for loading, an empty URI and a failure. RGB_565 uses 2 bytes
		// per pixel instead of 4 for ARGB_8888, and a corner radius computed from 0 dp gives
		// square corners.
		mImageOptions = new DisplayImageOptions.Builder() // 设置图片需要处理的参数
				.showImageOnLoading(R.drawable.chakan_bg) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.chakan_bg) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.chakan_bg) // 设置图片加载或解码过程中发生错误显示的图片
				.resetViewBeforeLoading(true) // 设置图片在下载前是否重置，复位
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.displayer(new RoundedBitmapDisplayer(Utils.dpToPx(mAct, 0), 0)) // 是否设置为圆角，弧度为多少
				.build();
	}

	/**
	 * 初始化视图
	 *
	 * @param view
	 */
	@Override
	public void initView(View view) {
		// Runs before the setHead calls below, which configure the head view set up here.
		initConnonHeadView(view);
		// The avatar dialog is built once here. Later, showAvatarDialog only shows it.
		initAvatarDialog();
		setHeadLeftNavIcon(R.drawable.common_head_back_reversecolor);
		mHeadTitle = (View) view.findViewById(R.id.head_title);
		// Makes the title bar transparent so the header pager shows behind it.
		mHeadTitle.setBackgroundResource(R.color.transparent);
		setHeadRightFuctionIconVisiable(true);
		setHeadRightMoreIconVisiable(false);
		setHeadRightFuctionIcon(R.drawable.btn_share_selector);
		setHeadTitle("");
		bottomLine.setVisibility(View.GONE);
		mListView = (ListView) view.findViewById(R.id.lv_card_detail);
		mRbEdit = (RadioButton) view.findViewById(R.id.rb_edit);
		mRbScan = (RadioButton) view.findViewById(R.id.rb_saomiao);
		mRbEdit.setOnClickListener(this);
		mRbScan.setOnClickListener(this);
		// Inflated without a parent. Its avatar, name, position and company views are filled by
		// initHeader and bindCardInfo.
		mDetailView = View.inflate(mAct, R.layout.viewpager_detail, null);
        mTvName = (TextView) mDetailView.findViewById(R.id.vp_tv_person_name);
		mDotLayout = (LinearLayout) mDetailView.findViewById(R.id.layout_dot);
		mIvAvatar = (CircleImageView) mDetailView.findViewById(R.id.vp_iv_card_icon);
		mIvAvatar.setOnClickListener(this);
		mTvAvatarText = (TextView) mDetailView.findViewById(R.id.tv_detail_ent_def);
		mTvPosition = (TextView) mDetailView.findViewById(R.id.vp_tv_person_position);
		mTvCompany = (TextView) mDetailView.findViewById(R.id.vp_tv_person_company);
		//设置viewpager
		View viewDetail = View.inflate(mAct, R.layout.vp_card_detail_two, null);
		mDetailDotLayout = (LinearLayout) viewDetail.findViewById(R.id.layout_dot);
		mIvCardImage = (ImageView) viewDetail.findViewById(R.id.vp_detail_card);

		mListView.setFocusable(true);
		// The pager container becomes a ListView header, so it needs AbsListView.LayoutParams. Its
		// height comes from DensityUtil.pxToDp of 220.
		RelativeLayout mRlViewPager = new RelativeLayout(mAct);
		mRlViewPager.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.pxToDp(mAct, 220.0F)));

		mViewPager = new ViewPager(mAct);
		mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mRlViewPager.addView(mViewPager);

		// The dot indicator row is centred horizontally and pinned to the bottom of the pager
		// container, with a bottom margin from the value 15.
		mDotContainer = new LinearLayout(mAct);
		RelativeLayout.LayoutParams dotContainerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dotContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		dotContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		dotContainerParams.bottomMargin = DensityUtil.pxToDp(mAct, 15.0F);
		mDotContainer.setLayoutParams(dotContainerParams);
		mDotContainer.setOrientation(LinearLayout.HORIZONTAL);
		mIvDotFirst = new ImageView(mAct);
		LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(DensityUtil.pxToDp(mAct, 40.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
		mIvDotFirst.setLayoutParams(dotParams);
		// The first dot starts selected because the pager opens on page 0.
		mIvDotFirst.setImageResource(R.drawable.dot_selector);//直接设置选中的状态
		mIvDotFirst.setScaleType(ImageView.ScaleType.FIT_XY);
		mDotContainer.addView(mIvDotFirst);
		mIvDotSecond = new ImageView(mAct);
		dotParams.setMargins(DensityUtil.pxToDp(mAct, 10.0F), 0, 0, 0);
		mIvDotSecond.setLayoutParams(dotParams);
		mIvDotSecond.setImageResource(R.drawable.dot_unselector);
		mIvDotSecond.setScaleType(ImageView.ScaleType.FIT_XY);
		mDotContainer.addView(mIvDotSecond);
		mRlViewPager.addView(mDotContainer);
		// The header is added here, before initAdapter sets the list adapter in
		// dealLogicAfterInitView. Older ListView versions reject addHeaderView once an adapter is
		// set.
		mListView.addHeaderView(mRlViewPager);
		mPointGroup = (LinearLayout) view.findViewById(R.id.ll_point_group); // 小点布局
		// initHeader uses mIvAvatar, mTvAvatarText, mPointGroup and mViewPager, so it must run
		// after all of them are assigned above.
		initHeader();
		//注册广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ScanQRFailWithMADD");
		intentFilter.addAction("ScanQRSucess");
		intentFilter.addAction("Scan_Result");
		intentFilter.addAction("refresh_individualcenter");
		intentFilter.addAction("MSGCOUNTCHANGE");
		intentFilter.addAction("cutSucess");
		//手动发的广播必须种类为DEFAULT
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		// Through the local broadcast manager, only in-process broadcasts sent via the same
		// manager reach mReceiver. onDestroy removes the registration again.
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(mReceiver, intentFilter);
		initScanDialog();
		mDisplaySize = SDKUtils.getDisplaySize(getActivity());//获取屏幕尺寸
		this.mScanWidth = DensityUtil.pxToDp(mAct, 250);
		this.mScanHeight = DensityUtil.pxToDp(mAct, 250);
		// Example: cardId 42 and userId 7 give BASE_URL + action + "?cardId=42&userId=7". Both
		// values are concatenated as they are and stored under "shareurl"; shareCard builds the
		// same URL again on its own.
		String path = ServerConfig.BASE_URL + ApiDefinition.SHARE_CARD_INFO.getAction() + "?cardId=" + mCardInfo.getId();
		FenneTixApplication.getInstance();
		path = path + "&userId=" + FenneTixApplication.getUserInfo().getUserId();
		SharedPrefsUtil.putString("shareurl", path);

	}

	public void initHeader() {
		// 判断是否存在头像url名称 或者 姓名的最后一个字符
		if (StringUtils.isEmpty(mPersonImg)) {
			if (!StringUtils.isEmpty(mPersonName)) {
				// 判断姓名最后一个字符
				mTvAvatarText.setText(mPersonName.charAt(mPersonName.length() - 1) + "");
				mIvAvatar.setImageResource(R.drawable.bg_name);
				if (StringUtils.isEmpty(mOwnerName)) {
					mTvAvatarText.setText("我");
				}
			} else {
				// Reached when both the avatar URL and the name are empty. The loader gets the
				// empty URL, with bg_name as its fallback image.
				ImageLoader2.displayImage(mAct, mPersonImg, mIvAvatar, R.drawable.bg_name);
			}
		}
		// Rebuilt on every call: one page ImageView for each id in mPageImageIds.
		mPageImages = new ArrayList<>();
		for (int i = 0; i < mPageImageIds.length; i++) {
			ImageView mIvDot = new ImageView(getApplication());
			mIvDot.setBackgroundResource(mPageImageIds[i]);
			mPageImages.add(mIvDot);
			ImageView mIvLine = new ImageView(getApplication());
			mIvLine.setBackgroundResource(R.drawable.line_selector);
			// The line indicators are sized in raw pixels: 80 by 10 with a 15 px left gap.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(80, 10);
			layoutParams.leftMargin = 15;
			// Line indicators are added to mPointGroup only when the card has an image path.
			if (!TextUtils.isEmpty(mImgPath)) {
				mIvLine.setLayoutParams(layoutParams);
				// Only the first line is enabled, so line_selector shows page 0 as the current
				// page.
				if (i == 0) {
					// 默认选中了第一页 设置第一个点处于选中状态
					mIvLine.setEnabled(true);
				} else {
					mIvLine.setEnabled(false);
				}
				// 将整个选中的小点放入到布局中
				mPointGroup.addView(mIvLine);
			}
		}
		// Each call installs a new adapter and page-change listener that both refer back to this
		// fragment.
		mPagerAdapter = new CardPagerAdapter(this);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(new CardPageChangeListener(this));
	}

	/**
	 * 初始化头像底部选择框
	 */
	private void initAvatarDialog() {
		// The avatar dialog slides in at the bottom, fills the width and wraps its content height.
		View contentView = LayoutInflater.from(mAct).inflate(R.layout.showwindow_icon, null);
		mAvatarDialog = new Dialog(getActivity(), R.style.ProgressDialog);
		mAvatarDialog.setContentView(contentView);
		// window设置属性
		Window window = mAvatarDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.popwin_anim_style);
		WindowManager.LayoutParams lp = mAvatarDialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mAvatarDialog.getWindow().setAttributes(lp);
		mBtnTakePhoto = (LinearLayout) contentView.findViewById(R.id.btn_take_phone);
		mBtnSelectImages = (LinearLayout) contentView.findViewById(R.id.btn_select_imgs);
		mBtnCancelIcon = (LinearLayout) contentView.findViewById(R.id.btn_scancancel_icon);
		mBtnTakePhoto.setOnClickListener(this);
		mBtnSelectImages.setOnClickListener(this);
		mBtnCancelIcon.setOnClickListener(this);
		// setOnClickListener replaces the listener, so take-photo and pick-photo use these objects
		// instead of onClickEvent. Only the cancel button still routes through onClickEvent.
		mBtnTakePhoto.setOnClickListener(new TakePhotoClickListener(this));
		mBtnSelectImages.setOnClickListener(new PickPhotoClickListener(this));
	}

	@Override
	public void onResume() {
		//判断是否是第一次
		boolean guideShown = SharedPrefsUtil.getBoolean("isFirstShowMyCard", false);
		if (!guideShown) {
			FuctionGuideFrament.showGuideWithResId(this, R.drawable.chakan_wo);
			SharedPrefsUtil.putBoolean("isFirstShowMyCard", true);
		}
		super.onResume();
	}

	@Override
	protected void onRightFunctionClick() {
		// After sharing, the event is counted and visit 73 is logged. A DbException is only
		// printed, so a logging failure does not stop the share.
		super.onRightFunctionClick();
		// 直接进入分享
		shareCard();
		MobclickAgent.onEvent(getActivity(), "B_APP_SHARE");
		try {
			new LogUserBehaviorDao(mAct).logVisit(73);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		// The page is popped first, then a refresh of the card info is broadcast for the screens
		// below.
		popToBack();
		Utils.sendRefreshCardInfoNew();
	}

	/**
	 * 分享名片
	 */
	private void shareCard() {
		MobclickAgent.onEvent(getActivity(), "Card_Share");
		String position = null;
		//获取名片中的公司列表
		ArrayList<CardCompanyInfo> entList = mCardInfo.getEntList();
		CardCompanyInfo companyInfo;
		//获取职位(从第一个公司获取)
		if (entList != null && entList.size() > 0 && (companyInfo = entList.get(0)) != null) {
			position = companyInfo.getPosition() != null ? companyInfo.getPosition() : "";
		} else {
			position = "";
		}

		//显示名字和职位(名字为空,显示“我的电子名片”)
		String nameAndPosition = (mCardInfo.getName() != null ? mCardInfo.getName() : "我的电子名片") + "    " + position + "\n ";
		//获取公司名字（同样从第一个公司获取）
		String companyName = mCardInfo.getEntList() != null && mCardInfo.getEntList().size() > 0 ? mCardInfo.getEntList().get(0).getCompanyName() : "";
		//分享的内容(姓名、职位、公司名字)
		String content = nameAndPosition + companyName;
		String shareurl = ServerConfig.BASE_URL + ApiDefinition.SHARE_CARD_INFO.getAction() + "?cardId=" + mCardInfo.getId() + "&userId=" + FenneTixApplication.getUserInfo().getUserId();
		//分享名片
		Bundle args = ShareNewFragment.createCardArgs(content, mCardInfo, shareurl, "企+分享一张名片给您", 5, 2);
		// Opened with request code 0, so the share page's result goes through onFragmentResult.
		// Any result code other than the edit codes, 300 and 450 reloads the card.
		openPageForResult(ShareNewFragment.class.getName(), args, SuperBaseFragment.Anim.present, 0);

	}

	@Override
	public void dealLogicAfterInitView(View rootView) {
		// Binding runs only once the views from initView exist.
		bindCardInfo();
	}

	//将名片信息显示到界面
	final void bindCardInfo() {
		// Skipped when the fragment is detached, for example when a callback arrives after the
		// user has left.
		if (getActivity() != null) {
			// With an avatar URL, the image is loaded and the initial letter is cleared so it does
			// not sit on top of the photo.
			if (StringUtils.isEmpty(mPersonImg)) {
				mIvAvatar.setImageResource(R.drawable.bg_name);
				if (!StringUtils.isEmpty(mOwnerName)) {
					mTvAvatarText.setText("我");
				}
			} else {
				ImageLoader2.displayImage(mAct, mPersonImg, mIvAvatar, R.drawable.bg_name);
				mTvAvatarText.setText("");
			}
			if (!TextUtils.isEmpty(mCardInfo.getName())) {
				mName = mCardInfo.getName();
				mTvName.setText(mName);
			} else {
				mTvName.setText("");
			}
			ArrayList<CardCompanyInfo> entList = mCardInfo.getEntList();
			CardCompanyInfo companyInfo = null;
			//是否存在公司列表
			if (entList == null) {
				entList = new ArrayList<CardCompanyInfo>();
				mCardInfo.setEntList(entList);
				companyInfo = new CardCompanyInfo();
			} else if (entList.size() == 0) {
                companyInfo = new CardCompanyInfo();
                entList.add(companyInfo);
            }else{
				companyInfo = entList.get(0);
			}
			mPosition = companyInfo.getPosition();
			//判断是否存在职位
			if (!TextUtils.isEmpty(mPosition)) {
				mTvPosition.setText(mPosition);
				// Keeps the latest non-empty position in preferences under "positString".
				SharedPrefsUtil.putString("positString", mPosition);
			} else {
				mTvPosition.setText("");
			}
			mCompanyName = companyInfo.getCompanyName();
			//判断是否存在公司
			if (!TextUtils.isEmpty(mCompanyName)) {
				mTvCompany.setText(mCompanyName);
			} else {
				mTvCompany.setText("");
			}
			initAdapter();
			// Re-read from the card, so a card returned by the editor or the server updates it. An
			// empty path leaves the previous image in place.
			mImgPath = mCardInfo.getImg_path();
			if (!StringUtils.isEmpty(mImgPath)) {
				//名片图片
				ImageLoader2.displayImage(mAct, mImgPath, mIvCardImage, R.drawable.chakan_bg);
			}

			// Tells the pager to refresh its pages after the card data changed.
			mPagerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 加载和显示数据
	 */
	private void initAdapter() {
		// The first call creates and attaches the adapter, and later calls reuse it.
		// onFragmentResult sets mAdapter to null to force a new one for a replaced card.
		if (mAdapter == null) {
			mAdapter = new CardDetailAdapter2(getActivity());
			mAdapter.setCardInfo(mCardInfo);
			mAdapter.setConnectListener(this);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.setCardInfo(mCardInfo);
			mAdapter.setConnectListener(this);
			mAdapter.notifyDataSetChanged();
		}
		initItemListener();
	}

	/**
	 * 初始化条目点击的监听
	 */
	private void initItemListener() {
		// A new item listener is set each time initAdapter runs.
		mAdapter.setOperationListener(new CardItemClickListener3(this));
	}

	/**
	 * 查看地图的方法
	 *
	 * @param address
	 */
	void showMap(String address) {
		// Opens the map screen with the address in the "companyAddress" extra.
		Intent next = new Intent();
		next.setClass(getActivity(), ShowMapActivity.class);
		next.putExtra("companyAddress", address);
		startActivity(next);
	}

	/**
	 * 公司列表显示
	 *
	 * @return
	 */
	private View createCompanyView(CardCompanyInfo info) {
		View resultView = View.inflate(mAct, R.layout.item_card_company, null);
		ImageButton ivCard = (ImageButton) resultView.findViewById(R.id.img_company_whether_match);
		resultView.findViewById(R.id.divide_shu);
		String lcid = info.getLcid();
		// Without an lcid, the company shows the link icon and gets no click listener. With one,
		// it shows the linked background and a click opens that company.
		if (TextUtils.isEmpty(lcid)) {
			ivCard.setVisibility(View.VISIBLE);
			ivCard.setImageResource(R.drawable.guanlian_icon);

		} else {
			ivCard.setVisibility(View.VISIBLE);
			ivCard.setBackgroundResource(R.drawable.guanlianchenggong_small);
			CompanyClickListener2 listener = new CompanyClickListener2(this, info);
			ivCard.setOnClickListener(listener);

		}
		TextView mCompanyName = (TextView) resultView.findViewById(R.id.tv_card_company_name);
		String companyName = info.getCompanyName();
		if (!TextUtils.isEmpty(companyName)) {
			mCompanyName.setText(companyName);
		}
		return resultView;
	}

	/**
	 * 打开企业详情界面
	 *
	 * @param companyname
	 * @param companyId
	 */
	private void openCompanyDetail(String companyname, String companyId) {
		// Opens the detail page with companyId and the type "2". companyname is not used.
		Bundle args = CompanyDetailFragment.createTypeArguments(companyId, "2");
		openPage(true, CompanyDetailFragment.class.getName(), args, Anim.default_anim);

	}

	/**
	 * 打开网页
	 *
	 * @param url
	 */
	final void openWebSite(String url) {
		// The web page reads the address from "webURL", and "dataFrom" is set to 0.
		Bundle bundle = new Bundle();
		bundle.putString("webURL", url);
		bundle.putInt("dataFrom", 0);
		openPage(WebSiteFragment.class.getName(), bundle, Anim.default_anim);
	}

	@Override
	public void onClickEvent(View clickView) {
		// Dispatches clicks by view id. These ids come from views that registered this fragment as
		// their listener.
		switch (clickView.getId()) {
			case R.id.rb_edit:
				//编辑名片
				editCard();
				MobclickAgent.onEvent(getActivity(), "B_EDIT_OTHER");
				try {
					new LogUserBehaviorDao(mAct).logVisit(70);
				} catch (DbException e) {
					e.printStackTrace();
				}
				break;
			case R.id.rb_saomiao:
				// The re-scan asks for confirmation first, because it overwrites the current card.
				// MyCardRefreshCallback handles the answer.
				String content = "当前的个人名片将被覆盖，是否继续？";
				showMutiDialog("确定", "取消", content, new MyCardRefreshCallback(this));
				break;

			// This case only records analytics and logs visit 72.
			case R.id.rb_transmit:
				MobclickAgent.onEvent(getActivity(), "SEND_CARD");
				MobclickAgent.onEvent(getActivity(), "B_SEND_CARD");
				try {
					new LogUserBehaviorDao(mAct).logVisit(72);
				} catch (DbException e) {
					e.printStackTrace();
				}
				break;

			case R.id.btn_scancancel:
				dismissScanDialog();
				break;
			case R.id.btn_scanCard:
				//识别名片
				dismissScanDialog();
				try {
					new LogUserBehaviorDao(mAct).logVisit(2);
				} catch (DbException e) {
					e.printStackTrace();
				}
				// Started from the activity, so the result with REQUEST_CODE_SCAN_CARD arrives in
				// the host activity's onActivityResult, not in onFragmentResult.
				getActivity().startActivityForResult(new Intent(getActivity(), PreviewActivity.class), REQUEST_CODE_SCAN_CARD);
				MobclickAgent.onEvent(getActivity(), "B_IMPORT_OTHER");
				try {
					new LogUserBehaviorDao(mAct).logVisit(71);
				} catch (DbException e) {
					e.printStackTrace();
				}
				break;
			case R.id.btn_scanQRcode:
				//扫描二维码/条形码
				dismissScanDialog();
				startQrScan();
				break;
			case R.id.btn_scancancel_icon:
				dismissAvatarDialog();
				break;
			case R.id.vp_iv_card_icon:
				//设置头像
				showAvatarDialog();
				break;
			default:
				break;
		}
	}

	/**
	 * 关闭扫描选项弹窗
	 */

	private void dismissScanDialog() {
		// Does nothing when the dialog was never built or is already hidden.
		if (mScanDialog != null && mScanDialog.isShowing()) {
			mScanDialog.dismiss();
		}
	}

	/**
	 * 编辑名片
	 */
	private void editCard() {
		Bundle args = new Bundle();
		args.putSerializable("cardInfo", mCardInfo);
		args.putString("type", mCardInfo.getType());
		// Mode 4 and request code 0. The edited card comes back through onFragmentResult with
		// RESULT_CARD_EDITED.
		args.putInt("mode", 4);
		args.putInt("isScanFrom", mIsScanFrom);
		args.putInt("isScanFrom_child", 0);
		openPageForResult(CardInfoEditFragment.class.getName(), args, Anim.default_anim, 0);
	}

	protected void exportCardHolder() {
		new ExportCardHolderTask(this).execute();
	}

	/**
	 * 显示头像选择框
	 */
	private void showAvatarDialog() {
		// The null check covers calls made before initView has built the dialog.
		if (mAvatarDialog != null) {
			mAvatarDialog.show();
		}
	}

	/**
	 * 隐藏头像选择框
	 */
	final void dismissAvatarDialog() {
		if (mAvatarDialog != null && mAvatarDialog.isShowing()) {
			mAvatarDialog.dismiss();
		}
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// The returned card replaces mCardInfo, but if the old card had a non-empty avatar URL it
		// is copied over. Example: old "a.jpg" and a returned card without an avatar leave
		// "a.jpg".
		if (requestCode == 0 && resultCode == CardInfoEditFragment.RESULT_CARD_EDITED) {
			String personimg = mCardInfo.getPersonImg();
			mCardInfo = (CardInfoNew) data.getSerializableExtra("cardInfo");
			if (personimg != null && personimg.length() > 0) {
				mCardInfo.setPersonImg(personimg);
			}
			// Dropping the adapter makes bindCardInfo build a new one bound to the new card.
			mAdapter = null;
			mListView.setAdapter(null);
			bindCardInfo();
		} else if (requestCode == 0 && resultCode == 300) {
			// Result 300 carries the card under "card_info", which is a different key from the
			// edit branch above.
			mCardInfo = (CardInfoNew) data.getSerializableExtra("card_info");
			mAdapter = null;
			mListView.setAdapter(null);
			bindCardInfo();
		} else if (requestCode == 0 && resultCode == 450) {
			// Result 450, and every other request or result code, fetches the card from the server
			// again.
			loadCardInfo();
		} else {
			loadCardInfo();
		}
	}

	/**
	 * 请求个人名片
	 */
	final void loadCardInfo() {
		// Requests the card by mCardInfo's id. CardInfoLoadListener3 receives the response.
		getNetWorkData(RequestMaker.getInstance().getSingleCardInfoNewRequest(mCardInfo.getId()), new CardInfoLoadListener3(this));
	}

	private void handleImageResult(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			// Reads the bitmap that camera intents put under the "data" extra. Nothing happens
			// when there are no extras.
			Bitmap bitMap = extras.getParcelable("data");
			new BitmapDrawable(bitMap);
		}
	}

	/**
	 * 确认拨打
	 *
	 * @param number
	 */
	private void showDialDialog(String number) {
		// Asks for confirmation before dialling. CardAddressCallback gets the number.
		showMutiDialog("是否拨打" + number + "?", new CardAddressCallback(this, number));
	}

	/**
	 * 确认拨打
	 *
	 * @param url
	 */
	private void showWebsiteDialog(String url) {
		// CardWebsiteCallback receives the URL once the user confirms.
		showMutiDialog("是否拨打" + url + "?", new CardWebsiteCallback(this, url));
	}

	/**
	 * 确认发送邮件
	 *
	 * @param email
	 */
	private void showEmailDialog(final String email) {
		// Asks before sending mail. EmailConfirmListener2 gets the address.
		showMutiDialog("是否给" + email + "发送邮件?", new EmailConfirmListener2(this, email));

	}

	/**
	 * 打开拨号
	 *
	 * @param address
	 */
	final void dial(String address) {
		Intent intent = new Intent();
		// ACTION_DIAL only opens the dialer with the number filled in, so no call is placed and no
		// call permission is needed.
		intent.setAction(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + address);
		intent.setData(data);
		startActivity(intent);
	}

	/**
	 * 初始化扫描选项弹窗
	 */
	private void initScanDialog() {
		View contentView = LayoutInflater.from(mAct).inflate(
				R.layout.popwindow_scanopt_personal, null);
		// Built the same way as the avatar dialog: at the bottom, full width, wrapping its content
		// height.
		mScanDialog = new Dialog(getActivity(), R.style.ProgressDialog);
		mScanDialog.setContentView(contentView);
		// window设置属性
		Window window = mScanDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.popwin_anim_style);
		WindowManager.LayoutParams lp = mScanDialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mScanDialog.getWindow().setAttributes(lp);
		mBtnScanCard = (LinearLayout) contentView.findViewById(R.id.btn_scanCard);
		mBtnScanQrCode = (LinearLayout) contentView.findViewById(R.id.btn_scanQRcode);
		mBtnAdd = (LinearLayout) contentView.findViewById(R.id.btn_madd);
		mBtnScanCancel = (LinearLayout) contentView.findViewById(R.id.btn_scancancel);
		mBtnScanCard.setOnClickListener(this);
		mBtnScanQrCode.setOnClickListener(this);
		// The add button is routed to onClickEvent, but no case matches its id there, so a click
		// on it does nothing.
		mBtnAdd.setOnClickListener(this);
		mBtnScanCancel.setOnClickListener(this);
	}

	/**
	 * 显示扫描选项弹窗
	 */
	final void showScanDialog() {
		if (mScanDialog != null) {
			mScanDialog.show();
		}
	}

	/**
	 * 跳转到二维码扫描
	 */
	private void startQrScan() {
		Intent intent = new Intent();
		intent.setAction("com.google.zxing.client.android.SCAN");
		//指定显示的扫描框的宽度和高度
		intent.putExtra("SCAN_WIDTH", mScanWidth);
		intent.putExtra("SCAN_HEIGHT", mScanHeight);
		intent.putExtra("flagRequest", 2);
		//调用zxing扫描二维码的activity
		intent.setClass(getActivity(), CaptureActivity.class);
		getActivity().startActivityForResult(intent, CardInfoMainFragment.REQUEST_CODE_QR_SCAN);
	}

	/**
	 * 创建名片
	 */
	final void createCard() {
		// Both branches build the same blank card: an empty name, one empty position, one empty
		// mobile and one company with an empty name. They differ only in mode, 4 versus 3. The id
		// is copied from the current card, or "" when it has none.
		if (mIsEditMode) {
			CardInfoNew purecard = new CardInfoNew();
			Bundle args = new Bundle();
			purecard.setName("");
			ArrayList<String> positionList = new ArrayList<String>();
			positionList.add("");
			purecard.setPositionList(positionList);
			ArrayList<String> mobileList = new ArrayList<String>();
			mobileList.add("");
			purecard.setMobileList(mobileList);
			//公司列表
			ArrayList<CardCompanyInfo> companies = new ArrayList<CardCompanyInfo>();
			CardCompanyInfo companyInfo = new CardCompanyInfo();
			companyInfo.setCompanyName("");
			companies.add(companyInfo);
			args.putSerializable("cardInfo", purecard);
			purecard.setEntList(companies);
			if (mCardInfo != null) {
				purecard.setId(mCardInfo.getId() != null ? mCardInfo.getId() : "");
			}
			args.putInt("jumpFrom", 5);
			args.putInt("mode", 4);
			args.putString("type", "1");
			// The result comes back with mCreateCardRequestCode, which onFragmentResult handles by
			// reloading the card.
			openPageForResult(CardInfoEditFragment.class.getName(), args, Anim.default_anim, mCreateCardRequestCode);
		} else {
			CardInfoNew purecard = new CardInfoNew();
			Bundle args = new Bundle();
			purecard.setName("");
			ArrayList<String> positionList = new ArrayList<String>();
			positionList.add("");
			purecard.setPositionList(positionList);
			ArrayList<String> mobileList = new ArrayList<String>();
			mobileList.add("");
			purecard.setMobileList(mobileList);
			//公司列表
			ArrayList<CardCompanyInfo> companies = new ArrayList<CardCompanyInfo>();
			CardCompanyInfo companyInfo = new CardCompanyInfo();
			companyInfo.setCompanyName("");
			companies.add(companyInfo);
			args.putSerializable("cardInfo", purecard);
			purecard.setEntList(companies);
			if (mCardInfo != null) {
				purecard.setId(mCardInfo.getId() != null ? mCardInfo.getId() : "");
			}
			args.putInt("jumpFrom", 5);
			args.putInt("mode", 3);
			args.putString("type", "1");
			openPageForResult(CardInfoEditFragment.class.getName(), args, Anim.default_anim, mCreateCardRequestCode);
		}
	}

	/**
	 * 上传头像图片
	 *
	 * @param cardId
	 * @param filePath
	 */
	final void uploadPersonImg(String cardId, String filePath) {
		// Sends a multipart POST with the card id, the image file and every signed common
		// parameter as body fields. AvatarUploadCallback handles the reply.
		RequestParams params = new RequestParams();
		params.addBodyParameter("cardId", cardId);
		params.addBodyParameter("img", new File(filePath));
			/* 添加其他信息 */
		HashMap<String, String> basicHttpParams = FenneTixApplication.instance.buildSignedParams();
		for (String key : basicHttpParams.keySet()) {
			params.addBodyParameter(key, basicHttpParams.get(key));
		}
		HttpUtils http = new HttpUtils();
		// The user agent is set to the application's own string before the upload is sent.
		http.configUserAgent(FenneTixApplication.buildUserAgent());
		http.send(
				HttpRequest.HttpMethod.POST,
				ServerConfig.BASE_URL
						+ ApiDefinition.UPLOAD_PERSONIMG.getAction(), params, new AvatarUploadCallback(this));
	}

	/**
	 * 公司列表的点击事件监听器
	 *
	 * @param lcid
	 */
	@Override
	public void onCompanySelected(String lcid) {
		//查看企业详情
		Bundle args = CompanyDetailFragment.createTypeArguments(lcid, "2");
		// Called by the detail adapter through the connect listener. It opens the company detail
		// page for that lcid with type "2".
		openPage(true, CompanyDetailFragment.class.getName(), args, Anim.default_anim);
	}

	/**
	 * 编辑名片
	 *
	 * @param card
	 */
	@Override
	public void onCardLoaded(CardInfoNew card) {
		Bundle args = new Bundle();
		// Opens the editor in mode 4 with the card from the adapter. The result uses request code
		// 0 and is handled by onFragmentResult.
		args.putSerializable("cardInfo", card);
		args.putString("type", "1"); // 编辑的类型
		args.putInt("mode", 4);// 编辑
		openPageForResult(CardInfoEditFragment.class.getName(), args, Anim.default_anim, 0);
	}

	@Override
	public void onDestroy() {
		// Undoes the registration made in initView before the fragment is destroyed.
		if (mAct != null && mReceiver != null) {
			FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}
}
