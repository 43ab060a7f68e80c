/*
 * Shows one business card as a list whose header is a two-page ViewPager with the person's avatar,
 * name, position and company, and offers share, edit, export and send-by-SMS actions.
 * dealLogicBeforeInitView reads the arguments into cardInfo and related fields, initView builds
 * the views and registers refreshReceiver, and dealLogicAfterInitView calls refreshViews to fill
 * them from cardInfo. Helper objects built with this (click listeners, the pager adapter, the
 * export task, load and upload callbacks) call back into the package-visible final methods such as
 * reloadCardInfo, openMap or confirmCall. Results from pages opened for result arrive in
 * onFragmentResult, which swaps cardInfo and rebuilds the adapter or reloads the card from the
 * server. Camera and gallery results go through onActivityResult to a crop step that sets the
 * avatar bitmap.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.Toast;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.adapter.CardDetailAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.callback.OnCardLoadListener;
import com.fennetix.qijia.business.businesscardholder.callback.OnCardParsedListener;
import com.fennetix.qijia.business.main.fragment.FuctionGuideFrament;
import com.fennetix.qijia.business.qijia.activity.ShowMapActivity;
import com.fennetix.qijia.business.qijia.bean.ShareInfo;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.business.qijia.fragment.MatchingCompanyFragment;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.SharedPrefsUtil;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.CircleImageView;
import com.fennetix.qijia.widget.item.MenuItem2;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Passed as the callback to CardDetailAdapter in initAdapter; onCardLoaded opens the edit page for
 * the card it is given.
 */
public class NewInfoDetailFragment extends SuperBaseLoadingFragment  implements OnCardLoadListener {

	public static final int REQUEST_ID_A = 3014;
	public static final int REQUEST_ID_B = 3034;
	public static final int REQUEST_CODE_TAKE_PHOTO = 1013;
	public static final int REQUEST_CODE_SELECT_IMAGE = 1014;
	private View headTitleView;
	/**
	 * Copied from the isHaveChange extra of each fragment result and handed back to the caller
	 * when the user leaves through the back icon.
	 */
	private boolean isChanged = false;
	private CircleImageView cardIcon;
	private TextView personNameText;
	private TextView personPositionText;
	private TextView personCompanyText;
	private RelativeLayout companyLayout;
	private ViewGroup companyContainer;
	private ListView detailListView;
	private RadioButton rbEdit;
	private RadioButton rbExport;
	private RadioButton rbTransmit;
	private PagerAdapter pagerAdapter ;
	private ViewPager viewPager;
	LinearLayout dotLayout;
	LinearLayout dotContainer;
	/**
	 * Backgrounds for the two page images built in initPager; its length matches that loop's fixed
	 * count of 2.
	 */
	private int [] pageDrawables = {R.drawable.chakan_bg,R.drawable.chakan_test}; 
	List<ImageView> pageDots;
	String emptyText = "";  
	CardDetailAdapter cardDetailAdapter;
	/**
	 * The card being shown. initView reads its type without a null check, so a cardinfo argument
	 * must have been supplied; onFragmentResult replaces it with edited data.
	 */
	CardInfoNew cardInfo;
	private ImageButton unusedButton;
	String imgPath;
	private CardInfoNew unusedCardInfo;
	private DisplayImageOptions displayOptions;
	int jumpFrom = 0;
	/**
	 * Holds the value of the jumpFrom argument and is forwarded to MatchingCompanyFragment under
	 * the key mode.
	 */
	int mode = -1;
	private String personImgPath;
	private ArrayList<MenuItem2> detailItems; 
	private TextView photoText;
	private String cardName;
	private String positionText;
	private String myNameText;
	private String myCompanyText;
	private String shareText;
	String shareMessage;
	/**
	 * Starts as 2 but is overwritten from the type argument whenever a card is passed; the value 5
	 * turns off sharing and the avatar dialog.
	 */
	private String type = "2";
	private String cardCompany;
	private String unusedText;
	private OnCardParsedListener presenter;
	View viewPagerLayout;
	private Context context;
	/**
	 * Request codes for the camera, gallery and crop activities, matched in onActivityResult.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_PICK_IMAGE = 2;
	private static final int REQUEST_CROP = 3;
	private static final int REQUEST_CODE_ONE = 4;
	private static final int REQUEST_CODE_TWO = 5;
	private Bitmap cropBitmap;
	private Dialog photoDialog;
	private LinearLayout btnTakePhone;
	private LinearLayout btnSelectImgs;
	private LinearLayout btnScanCancel;
	CircleImageView vpCardIcon;
	TextView  entDefaultText;
	private TextView vpPersonNameText;
	private TextView vpPositionText;
	private TextView vpCompanyText;
	private LinearLayout footLayout;
	/**
	 * Set when a camera result arrives, pointing at touxiang.jpg in external storage, and deleted
	 * once the crop result has been applied.
	 */
	File tempPhotoFile;
	/**
	 * Read from the arguments with default -1 and forwarded unchanged to the edit page.
	 */
	int isScanFrom  = -1;
	ImageView cardImage;
	LinearLayout pointGroup;
	ImageView dotFirst;
	ImageView dotSecond;
	private boolean unusedFlag = false;
	
	/**
	 * Registered with the application's LocalBroadcastManager in initView and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver refreshReceiver = new InfoDetailReceiver(this);
	@Override
	protected int getTargetId() {
		return 48;
	}

	@Override
	public int getContentResouceId() {
		return R.layout.new_card_info;
	}
	

	/**
	 * Runs before initView. All card fields are filled only when a cardinfo argument exists;
	 * otherwise cardInfo stays null.
	 */
	@Override
	public void dealLogicBeforeInitView() {
		detailItems = new ArrayList<MenuItem2>(); 
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.getSerializable("cardinfo")!=null) {
				cardInfo = (CardInfoNew) bundle.getSerializable("cardinfo");
				imgPath = cardInfo.getImg_path();
				// Note the key: mode is read from jumpFrom, with a default of 0.
				mode = bundle.getInt("jumpFrom", 0);
				personImgPath = cardInfo.getPersonImg();
				cardName = cardInfo.getName();
				// Bundle.getString returns null when the key is absent, which replaces the default
				// of 2.
				type = bundle.getString("type");
				isScanFrom = bundle.getInt("isScanFrom", -1);
			}
		}
		// Shows chakan_bg while loading, for an empty URI and on failure, caches on disk and
		// decodes to RGB_565; the zero radius passed to RoundedBitmapDisplayer keeps the corners
		// square.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.chakan_bg) 
				.showImageForEmptyUri(R.drawable.chakan_bg)
				.showImageOnFail(R.drawable.chakan_bg) 
				.resetViewBeforeLoading(true)  
				.cacheOnDisk(true) 
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565) 
				.considerExifParams(true) 
				.displayer(new RoundedBitmapDisplayer(Utils.dpToPx(mAct, 0.0F), 0)) 
				.build();
	}

	/**
	 * The list header is a 220dp RelativeLayout that holds the ViewPager and a bottom-centred row
	 * of two dot images. The page views (viewPagerLayout and the layout holding cardImage) are
	 * inflated detached and kept in fields for refreshViews and the pager adapter.
	 */
	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		initPhotoDialog();
		setHeadLeftNavIcon(R.drawable.common_head_back_reversecolor);
		headTitleView = view.findViewById(R.id.head_title);
		headTitleView.setBackgroundResource(R.color.transparent);
		setHeadRightFuctionIconVisiable(true);
		setHeadRightMoreIconVisiable(false);
		setHeadRightFuctionIcon(R.drawable.btn_share_selector);
		setHeadTitle("");
		bottomLine.setVisibility(View.GONE);
		cardIcon = (CircleImageView)view.findViewById(R.id.iv_card_icon);
		photoText = (TextView)view.findViewById(R.id.photo_text);
		personNameText = (TextView)view.findViewById(R.id.tv_person_name);
		personPositionText = (TextView)view.findViewById(R.id.tv_person_position);
		personCompanyText = (TextView)view.findViewById(R.id.tv_person_company);
		detailListView = (ListView)view.findViewById(R.id.lv_card_detail);
		rbEdit = (RadioButton)view.findViewById(R.id.rb_edit);
		rbExport = (RadioButton)view.findViewById(R.id.rb_daochu);
		rbTransmit = (RadioButton)view.findViewById(R.id.rb_transmit);
		rbEdit.setOnClickListener(this);
		rbExport.setOnClickListener(this);
		rbTransmit.setOnClickListener(this);
		
		companyContainer = (ViewGroup)LayoutInflater.from(getActivity()).inflate(R.layout.card_info_company_layout, null);
		cardIcon.setOnClickListener(this);
		
		RelativeLayout relativeLayout = new RelativeLayout(mAct);
		relativeLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(mAct, 220)));
		viewPager = new ViewPager(mAct);
		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		relativeLayout.addView(viewPager);
		
		dotContainer = new LinearLayout(mAct);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.bottomMargin = DensityUtil.dip2px(mAct, 15);
		dotContainer.setLayoutParams(params);
		dotContainer.setOrientation(LinearLayout.HORIZONTAL);
		
		dotFirst = new ImageView(mAct);
		LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(mAct, 40), ViewGroup.LayoutParams.WRAP_CONTENT);
		dotFirst.setLayoutParams(dotParams);
		dotFirst.setImageResource(R.drawable.dot_selector);
		dotFirst.setScaleType(ImageView.ScaleType.FIT_XY);
		dotContainer.addView(dotFirst);
		
		dotSecond = new ImageView(mAct);
		// dotParams is the same instance already given to dotFirst. Setting the 10dp left margin
		// here changes it for both dots, not only the second.
		dotParams.setMargins(DensityUtil.dip2px(mAct, 10), 0, 0, 0);
		dotSecond.setLayoutParams(dotParams);
		dotSecond.setImageResource(R.drawable.dot_unselector);
		dotSecond.setScaleType(ImageView.ScaleType.FIT_XY);
		dotContainer.addView(dotSecond);
		
		relativeLayout.addView(dotContainer);
		// The header is added here, before initAdapter calls setAdapter; older ListView releases
		// reject addHeaderView once an adapter is set.
		detailListView.addHeaderView(relativeLayout);
		
		
		viewPagerLayout = View.inflate(mAct, R.layout.viewpager_detail, null);
		dotLayout = (LinearLayout)viewPagerLayout.findViewById(R.id.layout_dot);
		View cardDetailTwo = View.inflate(mAct, R.layout.vp_card_detail_two, null);
		cardImage = (ImageView) cardDetailTwo.findViewById(R.id.vp_detail_card);
		vpCardIcon = (CircleImageView)viewPagerLayout.findViewById(R.id.vp_iv_card_icon);
		vpCardIcon.setOnClickListener(new CardEditClickListener(this));
		entDefaultText  = (TextView)viewPagerLayout.findViewById(R.id.tv_detail_ent_def);
		vpPersonNameText = (TextView)viewPagerLayout.findViewById(R.id.vp_tv_person_name);
		vpPositionText = (TextView)viewPagerLayout.findViewById(R.id.vp_tv_person_position);
		vpCompanyText = (TextView)viewPagerLayout.findViewById(R.id.vp_tv_person_company);
		pointGroup = (LinearLayout)view.findViewById(R.id.ll_point_group);
		footLayout = (LinearLayout)view.findViewById(R.id.ll_foot); 
		
		// For type 5 cards the footer holding edit, export and send is hidden, and the list gets
		// wrap-content params with an 8dp bottom margin.
		if("5".equals(cardInfo.getType())){
			footLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lParams.bottomMargin = DensityUtil.dip2px(mAct, 8.0);
			detailListView.setLayoutParams(lParams);
		}
		
		// initPager uses vpCardIcon, entDefaultText, pointGroup and viewPager, so it must run
		// after every lookup above.
		initPager();
		// The receiver listens for these local actions; DEFAULT is the only category added.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ScanQRFailWithMADD");
		intentFilter.addAction("ScanQRSucess");
		intentFilter.addAction("Scan_Result");
		intentFilter.addAction("refresh_individualcenter");
		intentFilter.addAction("MSGCOUNTCHANGE");
		intentFilter.addAction("cutSucess");
		intentFilter.addAction("OperateImageCard"); 
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver,
				intentFilter);
	}

	/**
	 * Clears imgPath so that initPager adds no indicator lines, rebuilds the pager, then asks the
	 * server for the card again through reloadCardInfo.
	 */
	public void refreshData()
	{
		imgPath  = "";
		initPager();
		reloadCardInfo();
	}
	
	/**
	 * Builds a bottom-anchored, full-width dialog with take-photo, pick-image and cancel buttons.
	 * For each button the second setOnClickListener replaces the first, so the listener classes
	 * built with this are the ones that receive the clicks.
	 */
	private void initPhotoDialog() {
		View view = LayoutInflater.from(mAct).inflate(
				R.layout.showwindow_icon, null);
		photoDialog = new Dialog(getActivity(), R.style.ProgressDialog);
		photoDialog.setContentView(view);
		Window dialogWindow = photoDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.popwin_anim_style);
		WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		photoDialog.getWindow().setAttributes(lp);

		btnTakePhone = (LinearLayout) view.findViewById(R.id.btn_take_phone);
		btnSelectImgs = (LinearLayout) view.findViewById(R.id.btn_select_imgs);
		btnScanCancel = (LinearLayout) view.findViewById(R.id.btn_scancancel_icon);

		btnTakePhone.setOnClickListener(this);
		btnSelectImgs.setOnClickListener(this);
		btnScanCancel.setOnClickListener(this);

		btnTakePhone.setOnClickListener(new CameraCaptureClickListener(this));
		btnSelectImgs.setOnClickListener(new GalleryPickClickListener(this));
		btnScanCancel.setOnClickListener(new CloseClickListener(this));
	}
	
	/**
	 * The guide image appears once: the isFirstShowOtherCard flag is set to true right after the
	 * first display.
	 */
	@Override
	public void onResume() {
		if(!SharedPrefsUtil.getBoolean("isFirstShowOtherCard", false)){
			FuctionGuideFrament.showGuideWithResId(this, R.drawable.chakan_other);
			SharedPrefsUtil.putBoolean("isFirstShowOtherCard", true);
		}
		super.onResume();
	}
	

	
	
	/**
	 * Share icon handler. It does nothing for type 5; otherwise it shares the card, sends the
	 * B_APP_SHARE event and logs visit code 73, printing and ignoring any DbException.
	 */
	@Override
	protected void onRightFunctionClick() {
		super.onRightFunctionClick();

		if ("5".equals(type)) {

		} else {
			shareCard();
			MobclickAgent.onEvent(getActivity(), "B_APP_SHARE");
			try {
				new LogUserBehaviorDao(mAct).logVisit(73);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Pops the page, sends the card refresh broadcast through Utils, and returns isChanged under
	 * isHaveChange as result 0.
	 */
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
		Utils.sendRefreshCardInfoNew();
		Intent intent = new Intent();
		intent.putExtra("isHaveChange", isChanged);
		setFragmentResult(0, intent);
	}
	
	/**
	 * Builds the share title from the name, first position and first company, builds the link from
	 * BASE_URL plus the share action with cardId and userId, opens ShareNewFragment, and then
	 * reports a share record to the server. Example: name Li, position Manager and company Acme
	 * give "Li    Manager\n Acme"; a null name is replaced by the default text, which ends in a
	 * newline.
	 */
	private void shareCard(){
			   MobclickAgent.onEvent(getActivity(),"Card_Share");
			   ArrayList<CardCompanyInfo> companyInfos = cardInfo.getEntList();
			   String cardCompanyName = cardInfo.getName() != null ? cardInfo.getName() : "我的电子名片\n";
			   String position = "";
			   CardCompanyInfo companyInfo;
			   // The assignment inside the condition keeps the first company only when the list is
			   // non-empty and that entry is non-null; an empty position becomes a single space.
			   if (companyInfos != null && companyInfos.size() > 0 && (companyInfo = companyInfos.get(0)) != null) {
				   position = StringUtils.isEmpty(companyInfo.getPosition()) ? " " : companyInfo.getPosition();
			   }
			   cardCompanyName += "    " + position + "\n ";
			   cardCompanyName += cardInfo.getEntList() != null && cardInfo.getEntList().size() > 0 && cardInfo.getEntList().get(0).getCompanyName() != null ? cardInfo.getEntList().get(0).getCompanyName() : "";
			   String shareUrl = ServerConfig.BASE_URL  + ApiDefinition.SHARE_CARD_INFO.getAction();
			   shareUrl += "?cardId=" + cardInfo.getId();
			   FenneTixApplication.getInstance();
			   shareUrl += "&userId=" + FenneTixApplication.getUserInfo().getUserId();
			   Bundle bundle = ShareNewFragment.createCardArgs(cardCompanyName, cardInfo,shareUrl ,"企+分享一张名片给您", 5, 2);
			   openPageForResult(ShareNewFragment.class.getName(), bundle,SuperBaseFragment.Anim.present, 0);
			   // The share record carries the current time formatted as yyyy-MM-dd HH:mm:ss and
			   // share style 2. It is wrapped in a one-element list and serialised to JSON.
			   long timeStamp = System.currentTimeMillis();
				Date nowDate = new Date(timeStamp);
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String timeStampStr = formatter.format(nowDate);
				String cardName = cardInfo.getName();
				FenneTixApplication.getInstance();
				String userId = FenneTixApplication.getUserInfo().getUserId();
				String cardId = cardInfo.getId();
				String shareStyle = "2";
				ShareInfo shareInfo = new ShareInfo(cardName, userId, cardId,
						shareStyle, timeStampStr);
				ArrayList<ShareInfo> shareInfos = new ArrayList<ShareInfo>();
				shareInfos.add(shareInfo);
				String jsonStr = JsonUtils.toJson(shareInfos);
				uploadShareData(jsonStr);
	}
	
	/**
	 * Sends the JSON through RequestMaker.sendShareData; HomeFocusLoadListener receives the
	 * response.
	 */
	private void uploadShareData(String jsonString) {
		RequestMaker requestMaker = RequestMaker.getInstance();
		Request requestParams = requestMaker.sendShareData(jsonString);
		getNetWorkData(requestParams,
				new HomeFocusLoadListener(this));
	}
	@Override
	public void dealLogicAfterInitView(View view) {
		refreshViews();
	}
	
	/**
	 * Fills the pager header from cardInfo and rebinds the list adapter, returning early once the
	 * fragment is detached. With no person image the placeholder is shown and entDefaultText gets
	 * the last character of cardName, so "Anna" shows "a"; with an image the text is cleared.
	 */
	final void refreshViews() {
		if (getActivity() == null) {
			return;
		}
		String personImgPath = cardInfo.getPersonImg();
		if (StringUtils.isEmpty(personImgPath)) {
			vpCardIcon.setImageResource(R.drawable.bg_name);
			if (!StringUtils.isEmpty(cardName)) {
				entDefaultText
						.setText(cardName.charAt(cardName.length() - 1) + "");
			}
		} else {
			ImageLoader2.displayImage(mAct, personImgPath, vpCardIcon, R.drawable.bg_name);
			entDefaultText.setText("");
		}

		if (!TextUtils.isEmpty(cardInfo.getName())) {
			cardName = cardInfo.getName();
			vpPersonNameText.setText(cardName);
		} else {
			vpPersonNameText.setText("");
		}

		CardCompanyInfo cInfo = null;
		// Normalises the company list. A null list is replaced by an empty one and leaves cInfo
		// null, so positionText and cardCompany keep their earlier values. An empty list gets one
		// blank CardCompanyInfo added. Otherwise the first entry is used.
		ArrayList<CardCompanyInfo> ent = cardInfo.getEntList();
		if (ent == null) {
			ArrayList<CardCompanyInfo> companys = new ArrayList<CardCompanyInfo>();
			cardInfo.setEntList(companys);
		} else if (ent.size() == 0) {
			cInfo = new CardCompanyInfo();
			ent.add(cInfo);
		} else {
			cInfo = ent.get(0);
		}

		if (cInfo != null) {
			positionText = cInfo.getPosition();
			cardCompany = cInfo.getCompanyName();
		}

		if (!TextUtils.isEmpty(positionText)) {
			vpPositionText.setText(positionText);
		} else {
			vpPositionText.setText("");
		}

		if (!TextUtils.isEmpty(cardCompany)) {
			vpCompanyText.setText(cardCompany);
		} else {
			vpCompanyText.setText("");
		}
		// initAdapter binds cardInfo, so the list reflects the company-list changes made above.
		initAdapter();
		// imgPath is refreshed from the card; the card image loads only for a non-empty path, and
		// otherwise keeps what it showed before.
		imgPath = cardInfo.getImg_path();
		if (!StringUtils.isEmpty(imgPath)) {
			ImageLoader2.displayImage(mAct,imgPath, cardImage, R.drawable.chakan_bg);
		}
		cardDetailAdapter.notifyDataSetChanged();
		pagerAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Creates and attaches the adapter on first use, or rebinds cardInfo on the existing one.
	 * onFragmentResult sets cardDetailAdapter to null to force the first branch. The operation
	 * listener is set again on every call.
	 */
	private void initAdapter()
	{
		if (cardDetailAdapter == null) {
			cardDetailAdapter = new CardDetailAdapter(getActivity());
			cardDetailAdapter.bindCardInfo(cardInfo);
			cardDetailAdapter.setCallback(this);
			detailListView.setAdapter(cardDetailAdapter);
		} else {
			cardDetailAdapter.bindCardInfo(cardInfo);
			cardDetailAdapter.setCallback(this);
			cardDetailAdapter.notifyDataSetChanged();
		}
		setAdapterListener();

	}
	
	private void setAdapterListener()
	{
		cardDetailAdapter.setOperationListener(new CardInfoItemClickListener2(this));

	}
	
	/**
	 * Opens MatchingCompanyFragment for result with request 0, passing the card, its id, the
	 * company name and mode; the result comes back through onFragmentResult.
	 */
	final void jumpToMatchCompany(String companyName) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("cardinfo", cardInfo);
		bundle.putInt("jumpFrom", 0);
		bundle.putInt("mode", mode);
		bundle.putString("companyName", companyName);
		bundle.putBoolean("isNewMatch", true);
		bundle.putString("id", cardInfo.getId());
		
		openPageForResult(MatchingCompanyFragment.class.getName(), bundle,
				SuperBaseFragment.Anim.default_anim,0);
	}


	final void openMap(String address) {
		Intent intent = new Intent(getActivity(), ShowMapActivity.class);
		intent.putExtra("companyAddress", address);
		startActivity(intent);
	}
	
	/**
	 * Inflates one company row. With no lcid the button shows the link icon and has no click
	 * listener. With an lcid it gets the linked background and CompanyMatchClickListener. The
	 * row's own listener receives the lcid even when it is empty.
	 */
	private View createCompanyItemView(CardCompanyInfo cInfo){
		View retView=View.inflate(mAct, R.layout.item_card_company, null);
		ImageButton img_btn = (ImageButton)retView.findViewById(R.id.img_company_whether_match);
		retView.findViewById(R.id.divide_shu);
		String id=cInfo.getLcid();
		if(TextUtils.isEmpty(id)){
			//关联企业
			img_btn.setVisibility(View.VISIBLE);
			img_btn.setImageResource(R.drawable.guanlian_icon);
		}else{
			img_btn.setVisibility(View.VISIBLE);
			img_btn.setBackgroundResource(R.drawable.guanlianchenggong_small);
			img_btn.setOnClickListener(new CompanyMatchClickListener(this, cInfo));
		}
		TextView tv=(TextView) retView.findViewById(R.id.tv_card_company_name);
		String companyName=cInfo.getCompanyName();
		if(!TextUtils.isEmpty(companyName)){
			tv.setText(companyName);
		}
		retView.setOnClickListener(new CompanyLinkClickListener(this, id, cInfo));
		return retView;
	}
	
	/**
	 * Opens CompanyDetailFragment with type 2; onCompanySelected opens the same page for an lcid.
	 */
	final void openCompanyDetail(String companyId) {
		Bundle bundle = CompanyDetailFragment.createTypeArguments(companyId, "2");
		openPage(true, CompanyDetailFragment.class.getName(), bundle,
				SuperBaseFragment.Anim.default_anim);
	}
	
	/**
	 * WebSiteFragment receives the address under webURL, with dataFrom 0.
	 */
	final void openWebSite(String webSite) {
		Bundle bundle = new Bundle();
		bundle.putString("webURL", webSite);
		bundle.putInt("dataFrom", 0);
		openPage(WebSiteFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
	}
	
	
	/**
	 * Handles clicks for the views that were given this as their listener. Each footer action
	 * sends an analytics event and logs a visit code (70 edit, 71 export, 72 send), printing and
	 * ignoring any DbException.
	 */
	@Override
	public void onClickEvent(View view) {
		
		switch (view.getId()) {
		case R.id.btn_scancancel_icon:
			dismissPhotoDialog();
			break;
		case R.id.vp_iv_card_icon:
			// The call is made on the field itself, so type must be non-null here; type 5 cards
			// cannot change the avatar.
			if (type.equals("5")) {

			} else {
				showPhotoDialog();
			}
			break;
		case R.id.rb_edit:
			editCard();
			MobclickAgent.onEvent(getActivity(), "B_EDIT_OTHER");
			try {
				new LogUserBehaviorDao(mAct).logVisit(70);
			} catch (DbException e) {
				e.printStackTrace();
			}
			break;
		case R.id.rb_daochu:
			exportCard();
			MobclickAgent.onEvent(getActivity(), "B_IMPORT_OTHER");
			try {
				new LogUserBehaviorDao(mAct).logVisit(71);
			} catch (DbException e) {
				e.printStackTrace();
			}
			break;
		case R.id.rb_transmit:
			// Sending needs a mobile number: type 5 cards and cards without a mobile show the same
			// toast and skip the dialog, and visit 72 is logged only on success.
			if ("5".equals(cardInfo.getType())) {
				showToast("该名片尚未添加手机号");
			} else {
				
				if (!StringUtils.isEmpty(cardInfo.getMobile())) {
					showShareDialog();
					MobclickAgent.onEvent(getActivity(),
							"SEND_CARD");
					MobclickAgent.onEvent(getActivity(),
							"B_SEND_CARD");
					try {
						new LogUserBehaviorDao(mAct).logVisit(72);
					} catch (DbException e) {
						e.printStackTrace();
					}
				} else {
					showToast("该名片尚未添加手机号");
				}
			}
			break;
		default:
			break;
		}

	}
	
	/**
	 * Builds the SMS text from cardName and the user's own name, position and company stored in
	 * SharedPrefsUtil; each stored value gains a trailing comma or becomes empty. shareText is
	 * shown in the dialog, while shareMessage adds a prefix and the stored shareurl.
	 * SendSmsListener gets this and can read shareMessage.
	 */
	private void showShareDialog()
	{
		String shareUrl = SharedPrefsUtil.getString("shareurl");
		myNameText = !StringUtils.isEmpty(SharedPrefsUtil
				.getString("myNameKey")) ? SharedPrefsUtil
				.getString("myNameKey") + "," : "";

		// positionText is the same field refreshViews uses for the card's position, so it holds
		// the user's own position plus a comma until refreshViews assigns it again.
		positionText = !StringUtils.isEmpty(SharedPrefsUtil
				.getString("positString")) ? SharedPrefsUtil
				.getString("positString") + "," : "";
		myCompanyText = !StringUtils.isEmpty(SharedPrefsUtil
				.getString("MyCompany")) ? SharedPrefsUtil
				.getString("MyCompany") + "," : "";
		shareText = "你好," + cardName + "!这是我的名片," + myNameText
				+ positionText + myCompanyText + "请惠存。";

		shareMessage = "[企+提示您]你好," + cardName + "!这是我的名片,"
				+ myNameText + positionText + myCompanyText + "请惠存:" + shareUrl;

		showMyMutiDialog("发送", "取消", shareText, new SendSmsListener(this));
	}
	
	/**
	 * Type 5 cards only show a toast. Other cards open CardInfoEditFragment in mode 2 with request
	 * 0, so the edited card returns through the RESULT_CARD_EDITED branch of onFragmentResult.
	 */
	private void editCard(){
		if ("5".equals(cardInfo.getType())) {
			showToast("客服名片不可编辑");
		} else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("cardInfo", cardInfo);
			bundle.putString("type", cardInfo.getType());
			bundle.putInt("mode", 2);
			bundle.putInt("isScanFrom", isScanFrom);
			bundle.putInt("isScanFrom_child", 0);
			openPageForResult(CardInfoEditFragment.class.getName(), bundle,
					SuperBaseFragment.Anim.default_anim, 0);
		}
	}
	
	/**
	 * The export work runs in ExportCardHolderTask2, which is given this and started with execute.
	 */
	protected void exportCard() {
		ExportCardHolderTask2 task = new ExportCardHolderTask2(this);
		task.execute();
	}
	
	final void showPhotoDialog() {
		if (photoDialog != null) {
			photoDialog.show();
		}
	}

	final void dismissPhotoDialog() {
		if (photoDialog != null && photoDialog.isShowing()) {
			photoDialog.dismiss();
		}
	}
	
	/**
	 * Runs only when external storage is mounted. The camera app is asked to write touxiang.jpg in
	 * the storage root, the same file onActivityResult later crops. Without storage a toast is
	 * shown and the dialog stays open.
	 */
	private void takePhoto() {
		String sdcard = Environment.getExternalStorageState();
		// 先判断SDCard是否存在。
		if (sdcard.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new android.content.Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("camerasensortype", 2);
			intent.putExtra("autofocus", true);
			intent.putExtra("fullScreen", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "touxiang.jpg")));
			startActivityForResult(intent, REQUEST_CAMERA);
			dismissPhotoDialog();
		} else {
			this.showToastCry("内存卡不存在!");
		}
	}
	
	
	
	/**
	 * Opens the gallery for one image; onActivityResult passes the returned Uri to cropImage.
	 */
	private void pickPhoto() {
		Intent intent = new android.content.Intent(Intent.ACTION_PICK);
		intent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
		dismissPhotoDialog();
	}
	
	/**
	 * Builds a name from the current time in the pattern IMG_yyyyMMdd_HHmmss.jpg; the quotes make
	 * IMG literal text rather than pattern letters.
	 */
	private String createImageName() {
		long timeStamp = System.currentTimeMillis();
		Date nowDate = new Date(timeStamp);
		SimpleDateFormat formatter = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String timeStampStr = formatter.format(nowDate);
		String cardName = timeStampStr + ".jpg";
		return cardName;
	}
	
	
	/**
	 * data is dereferenced first, so every result must carry an Intent. Request 0 with
	 * RESULT_CARD_EDITED takes the edited card. Result 300 takes the card from card_info. Every
	 * other case, result 450 included, reloads the card from the server.
	 */
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		isChanged = data.getBooleanExtra("isHaveChange", false);
		if (requestCode == 0 && resultCode == CardInfoEditFragment.RESULT_CARD_EDITED) {// 编辑完名片之后，返回的值
			String tempPersonImgPath = cardInfo.getPersonImg();
			cardInfo = (CardInfoNew) data.getSerializableExtra("cardInfo");
			cardName = cardInfo.getName();
			// A non-empty earlier avatar path overwrites the one carried by the edited card.
			if (tempPersonImgPath != null && tempPersonImgPath.length() > 0) {
				cardInfo.setPersonImg(tempPersonImgPath);
			}
			// 这是由于cardinfo变了，所有必须滤器adapter从新的数据重新加载
			cardDetailAdapter = null;
			detailListView.setAdapter(null);
			refreshViews();
		} else if (requestCode == 0
				&& resultCode == 300) {
			cardInfo = (CardInfoNew) data.getSerializableExtra("card_info");
			// 这是由于cardinfo变了，所有必须滤器adapter从新的数据重新加载
			cardDetailAdapter = null;
			detailListView.setAdapter(null);
			refreshViews();
		} else if (requestCode == 0
				&& resultCode == 450) {
			reloadCardInfo();
		}
		else
			reloadCardInfo();
	}
	
	/**
	 * Shows the avatar or the initial, then builds the two page-background images. Only when
	 * imgPath is non-empty does it add two indicator lines to pointGroup, with the first enabled;
	 * pointGroup is not cleared, so each call appends to any lines already there. A new
	 * CardImagePagerAdapter and page listener, both given this, are attached each time.
	 */
	public void initPager(){
		if (StringUtils.isEmpty(personImgPath)) {
			vpCardIcon.setImageResource(R.drawable.bg_name);
			if (!StringUtils.isEmpty(cardName)) {
				entDefaultText.setText(cardName.charAt(cardName.length() - 1)+"");
			}
		} else {
			ImageLoader2.displayImage(mAct,personImgPath, vpCardIcon, R.drawable.bg_name);
		}
		
		
		pageDots = new ArrayList<ImageView>();  
		for (int i = 0; i < 2; i++) {
			ImageView img = new ImageView(this.getApplication());  
			img.setBackgroundResource(pageDrawables[i]);
			pageDots.add(img);
			ImageView line = new ImageView(this.getApplication());
			line.setBackgroundResource(R.drawable.line_selector);
			// These sizes are raw pixels, unlike the dp conversions used in initView.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(80, 10);
			params.leftMargin = 15;
			if (!TextUtils.isEmpty(imgPath)) {
				line.setLayoutParams(params);
				if (i == 0) {
					line.setEnabled(true);
				} else {
					line.setEnabled(false);
				}
				pointGroup.addView(line);
			} else {
				
			}
			
		}
		pagerAdapter = new CardImagePagerAdapter(this);
		pagerAdapter.notifyDataSetChanged();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new CardImagePageListener(this));
	}
	
	/**
	 * Requests the card by its current id; CardInfoLoadListener4 receives the response and is
	 * given this so it can update the fragment.
	 */
	final void reloadCardInfo() {
		RequestMaker requestMaker = RequestMaker.getInstance();
		Request requestParams = requestMaker
				.getSingleCardInfoNewRequest(cardInfo.getId());
		getNetWorkData(requestParams, new CardInfoLoadListener4(this));
	}
	
	
	/**
	 * Uses the bitmap in the data extra as cardIcon's background; nothing happens when the Intent
	 * has no extras.
	 */
	private void setIconFromCrop(Intent data) {
		Bundle bundle = data.getExtras();
		if (bundle != null) {
			Bitmap bitmap = bundle.getParcelable("data");
			BitmapDrawable drawable = new BitmapDrawable(bitmap);
			cardIcon.setBackgroundDrawable(drawable);
		}
		
	}

	//图片裁剪
	private void cropImage(Uri uri) {
		// Starts the system crop action for a square 300x300 image returned inline (return-data)
		// in the data extra, which onActivityResult reads under REQUEST_CROP.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");

		intent.putExtra("crop", "true");// crop=true 有这句才能出来最后的裁剪页面.
		intent.putExtra("aspectX", 1);// 这两项为裁剪框比例
		intent.putExtra("aspectY", 1); // x:y=1:1
		intent.putExtra("circleCrop", true);// 设置是否裁剪成圆
		intent.putExtra("outputX", 300);// 输出图片大小
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);// 无人脸
		intent.putExtra("scale", true);// 是否保留比例
		intent.putExtra("scaleUpIfNeeded", true);// 是否放大裁剪区域

		startActivityForResult(intent, REQUEST_CROP);
	}
	
	/**
	 * Routes results by request code alone: gallery and camera results are passed to cropImage,
	 * and the crop result is applied to cardIcon.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_PICK_IMAGE) {
			if (data != null) {
				cropImage(data.getData());
			}
		} else if (requestCode == REQUEST_CAMERA) {
			// The camera result is read back from touxiang.jpg, the file named as EXTRA_OUTPUT in
			// takePhoto.
			if (isSdCardMounted()) {
				tempPhotoFile = new File(Environment
						.getExternalStorageDirectory(), "touxiang.jpg");
				cropImage(Uri.fromFile(tempPhotoFile));
			} else {
				Toast.makeText(mAct,
						"未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
						.show();
			}

		} else if (requestCode == REQUEST_CROP) {
				// Any exception while reading the bitmap or deleting the photo file is printed and
				// then ignored.
				try {
					cropBitmap = (Bitmap) data.getParcelableExtra("data");
					cardIcon.setImageBitmap(cropBitmap);
					boolean delete = tempPhotoFile.delete();
					System.out.println("delete = " + delete);
				} catch (Exception err) {
					err.printStackTrace();
				}
			
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Both call prompts show the same question with the number appended, and they differ only in
	 * the callback class, which receives this and tel.
	 */
	final void confirmCall(String tel){
		showMutiDialog("是否拨打" + tel + "?", new PendingStringCallback(this, tel));
	}

	final void confirmCallAlt(String tel){
		showMutiDialog("是否拨打" + tel + "?", new PendingStringCallbackAlt(this, tel));
	}
	private boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	
	/**
	 * Uses the same confirm pattern for an email address, which is passed in as path.
	 */
	final void confirmSendEmail(String path) {
		showMutiDialog("是否给" + path + "发送邮件?", new ConfirmSendEmailListener(this, path));
	}

	/**
	 * ACTION_DIAL only fills the dialer with tel: followed by path; the user still places the
	 * call.
	 */
	final void dialPhone(String path) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + path));
		startActivity(intent);
	}
	
	
	@Override
	public void onCompanySelected(String lcid) {
		Bundle bundle = CompanyDetailFragment.createTypeArguments(lcid, "2");
		openPage(true, CompanyDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
	}

	@Override
	public void onCardLoaded(CardInfoNew cardInfo) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("cardInfo", cardInfo);
		bundle.putString("type", "2");
		bundle.putInt("mode", 2);
		openPageForResult(CardInfoEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, 0);
	}
	
	/**
	 * Posts cardId and the image file as multipart body parts, adds the application's signed
	 * parameters one by one, and sends through xUtils HttpUtils with the app's user agent;
	 * AvatarUploadCallback2 handles the response.
	 */
	final void uploadPersonImg(String cardId, String imgPath) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("cardId", cardId);
		params.addBodyParameter("img", new File(imgPath));
		HashMap<String, String> hasMap = FenneTixApplication.instance.buildSignedParams();
		for (String key : hasMap.keySet()) {
			params.addBodyParameter(key, hasMap.get(key));
		}
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.UPLOAD_PERSONIMG.getAction(), params,
				new AvatarUploadCallback2(this));

	}
	
	/**
	 * Unregisters the receiver only when mAct is non-null.
	 */
	@Override
	public void onDestroy() {
		if (mAct != null){
			if(refreshReceiver != null){
				FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(
						refreshReceiver);
			}
		}
		super.onDestroy();
	}

	/**
	 * Opens the edit page with a blank card: an empty name, one empty position, one empty mobile
	 * and one company with an empty name. The current card's id is kept, or becomes empty when it
	 * is null. Mode is 4, jumpFrom 5, type 1 and request 200; because 200 is not 0,
	 * onFragmentResult ends by calling reloadCardInfo.
	 */
	final void addNewCard() {
		CardInfoNew cardInfo = new CardInfoNew();
		Bundle infoBundle = new Bundle();
		Bundle cardInfoBundle = new Bundle();
		cardInfo.setName("");
		ArrayList<String> cardPositionlist = new ArrayList<>();
		cardPositionlist.add("");
		cardInfo.setPositionList(cardPositionlist);
		ArrayList<String> cardPhoneList = new ArrayList<>();
		cardPhoneList.add("");
		cardInfo.setMobileList(cardPhoneList);
		ArrayList<CardCompanyInfo> cardCompanyInfoList = new ArrayList<CardCompanyInfo>();
		CardCompanyInfo comnpanyInfo = new CardCompanyInfo();
		comnpanyInfo.setCompanyName("");
		cardCompanyInfoList.add(comnpanyInfo);
		cardInfoBundle.putSerializable("cardInfo", cardInfo);
		cardInfo.setEntList(cardCompanyInfoList);
		if (this.cardInfo != null) {
			String cardId = this.cardInfo.getId();
			if (cardId==null) {
				cardId = "";
			}
			cardInfo.setId(cardId);
		}
		cardInfoBundle.putInt("jumpFrom", 5);
		cardInfoBundle.putInt("mode", 4);
		cardInfoBundle.putString("type", "1");
		openPageForResult(CardInfoEditFragment.class.getName(), cardInfoBundle, SuperBaseFragment.Anim.default_anim, 200);
	}

}
