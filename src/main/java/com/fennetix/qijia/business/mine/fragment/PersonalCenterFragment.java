/*
 * Shows the personal center page: a list of function rows under a header that holds the avatar,
 * the name and up to two company lines from the user's card. The card arrives either from a cached
 * network request or from an edit page result, and applyCardInfo redraws the header each time.
 * Local broadcasts trigger a card reload, a message count refresh or the empty-card editor; the
 * two receivers are registered in initView and unregistered in onDestroy. A bottom dialog offers
 * card scanning, QR scanning and manual card entry. Row taps are routed by the title stored in
 * each row's tag.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoResponse;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoEditFragment;
import com.fennetix.qijia.business.mine.adapter.IndividualCenterAdapter;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask.OnLoadingListener;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.CircleImageView;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.SDKUtils;
import com.lidroid.xutils.exception.DbException;
import com.selnoren.common.cardcapture.PreviewActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PersonalCenterFragment extends SuperBaseLoadingFragment
{
	@Override
	protected int getTargetId()
	{
		return 35;
	}

	@Override
	public int getContentResouceId()
	{
		return R.layout.fragment_individual_center;
	}
	private LinearLayout personalInfoLayout;// 个人信息布局
	/**
	 * The card last received from the server or from the edit page. It stays null until one
	 * arrives, and only while it is null does tapping the avatar open the empty-card editor.
	 */
	CircleImageView avatarView;
	private ListView functionList;// 功能列表
	
	IndividualCenterAdapter menuAdapter;// 功能列表适配器
	private View headerView;

	CardInfoNew cardInfo;
	private ImageView headerImage;
	private TextView nameView;
	private Context context;
	@Override
	public void dealLogicBeforeInitView()
	{
		menuAdapter = new IndividualCenterAdapter(getActivity(), this);
        // The same call is repeated in refreshReceiver whenever a MSGCOUNTCHANGE broadcast
        // arrives, so both paths read the stored unread count.
        int count = AppSettings.getUnreadMsgCount();
        menuAdapter.setSelectedPosition(count);// 设置消息数量
        // Titles and icons are passed as parallel arrays of six entries each; index i of one pairs
        // with index i of the other.
        bindMenu();
	}

	
	public void bindMenu()
	{
		menuAdapter.setItems(menuTitles, menuIcons);
	}

	@Override
	public void initView(View pView)
	{
		functionList = (ListView) pView.findViewById(R.id.lv_individual_function);

		headerView = LayoutInflater.from(mAct).inflate(
				R.layout.individual_center_top, null);
		// The height fix is delayed 150 ms so personalInfoLayout has been laid out and reports a
		// real height. It also relies on personalInfoLayout, which is only assigned further down
		// in this method, being set before the delayed code runs. The activity check skips the fix
		// if the fragment has been detached in the meantime.
		functionList.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if(getActivity()!=null){
					LayoutParams params = (LayoutParams) functionList
							.getLayoutParams();
					
					Bitmap background_left = BitmapFactory.decodeResource(
							getActivity().getResources(),
							R.drawable.left_menu_bg_blue);
					int screenHeight = background_left.getHeight();
					int functionHeight = personalInfoLayout.getHeight();
		
					// The list height is derived from the background image height minus the
					// personal info layout: for example, with a 1200 px image and a 300 px layout
					// the result is 1200 - 300 + 5 = 905 px.
					params.height = screenHeight - functionHeight + 5;
					functionList.setLayoutParams(params);
				}
			}
		}, 150);
		personalInfoLayout = (LinearLayout) headerView
				.findViewById(R.id.rl_personnal_info);

		headerView.setOnClickListener(this);
		avatarView = (CircleImageView) headerView
				.findViewById(R.id.iv_touxiang);
		nameView = (TextView) headerView.findViewById(R.id.tv_my_name);

		
		// The header becomes list row 0, so adapter rows start at list position 1; the click
		// handler sidesteps this by reading each row's tag instead of its position.
		functionList.addHeaderView(headerView);
		avatarView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The avatar only reacts when no card has been loaded; it then opens the editor
				// with an empty card.
				if (cardInfo == null)
				{
					openAddCard();
				}
			}
		});
		functionList.setAdapter(menuAdapter);

		functionList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id)
			{
				// Rows are matched by exact title text, so these literals must equal the entries
				// in menuTitles, including the padding spaces around the logout title. Any other
				// title does nothing here.
				String menuTitle = (String) view.getTag();

				if("介绍给朋友".equals(menuTitle)){
					shareApp();
				}
				else if("                        退出登录                    ".equals(menuTitle)){
						showLogoutDialog();
				}
				
			}
		});
		// One filter feeds both receivers, so each receiver gets all five actions and acts only on
		// the action names it checks.
		IntentFilter filter = new IntentFilter();
		filter.addAction("ScanQRFailWithMADD");
		filter.addAction("ScanQRSucess");
		filter.addAction("Scan_Result");
		filter.addAction("refresh_individualcenter");
		filter.addAction("MSGCOUNTCHANGE");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// 注册广播
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(scanResultReceiver, filter);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, filter);
		// The scan dialog is built once here, and its buttons route to onClickEvent.
		initScanDialog();
		displayWidth = SDKUtils.getDisplaySize(getActivity());
		// The QR scan window is 250 dp square, converted to pixels and later passed to the scanner
		// in openQrScanner.
		scanWidth = DensityUtil.dip2px(mAct, 250.0F);
		scanHeight = DensityUtil.dip2px(mAct, 250.0F);
	}
	@Override
	public void dealLogicAfterInitView(View pView)
	{
	}
	/**
	 * Confirming dismisses the dialog and finishes the host activity; cancelling only dismisses
	 * the dialog.
	 */
	final void showLogoutDialog()
	{

		new AlertDialog.Builder(mAct)
		.setMessage("您确定退出登录吗？")
		.setTitle("退出登录")
		.setNegativeButton("取消",new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		})
		.setPositiveButton("确定",new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				mAct.finish();
			}
		})
		.create().show();
	}

	/**
	 * Parallel to menuTitles: index i gives the icon for title i.
	 */
	private int[] menuIcons = {
		R.drawable.ic_set_yaoqing ,
		R.drawable.ic_set_tucao ,
		R.drawable.ic_set_huanying,
		R.drawable.ic_set_guanyu,
		R.drawable.ic_set_gaimi,
		R.drawable.ic_set_gaimi} ;
	/**
	 * These titles are also the keys the row click handler compares against, so changing one, even
	 * its padding, changes which rows respond.
	 */
	private String[] menuTitles = {
		"介绍给朋友" ,
		"吐槽有返利" ,
		"查看欢迎页" ,
		"关于我们    ",
		"修改密码    ",
		"                        退出登录                    ",
	};
	/**
	 * REQUEST_CAPTURE, REQUEST_PICK and REQUEST_CROP are passed to startActivityForResult by
	 * takePhoto, pickImage and cropImage.
	 */
	private static final int REQUEST_CAPTURE = 1, REQUEST_PICK = 2, REQUEST_CROP = 3;
	// 创建一个以当前时间为名称的文件
	File photoFile = new File(Environment.getExternalStorageDirectory(),
		createPhotoName());

	// 从相册选取照片
	private void pickImage(DialogInterface dialog)
	{
		// The chooser dialog is dismissed before the gallery opens; the picked image's Uri comes
		// back in the result data.
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			"image/*");
		startActivityForResult(intent, REQUEST_PICK);
	}
	// 拍照
	final void takePhoto(DialogInterface dialog)
	{
		dialog.dismiss();
		// Because the photo is written to photoFile via EXTRA_OUTPUT, onFragmentResult later crops
		// that file rather than reading image data from the result.
		Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraintent.putExtra("camerasensortype", 2);
		cameraintent.putExtra("autofocus", true); // 自动对焦
		cameraintent.putExtra("fullScreen", false);
		cameraintent.putExtra("showActionIcons", false);
		cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
			Uri.fromFile(photoFile));
		startActivityForResult(cameraintent, REQUEST_CAPTURE);
	}
	// 创建以当前时间为照片名称
	private String createPhotoName()
	{
		// Called only from the photoFile field initialiser, so every photo this fragment instance
		// takes goes to one file. Example: a time of 14:05:09 yields a name ending in _140509.jpg,
		// after the literal IMG_ and eight date digits.
		java.util.Date date = new java.util.Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
			"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}
	private void cropImage(Uri uri)
	{
		// Asks the system crop activity for a 300 by 300 square, with the bitmap returned inline
		// in the result data instead of written to a file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 长宽的比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300); // 裁剪的宽度
		intent.putExtra("outputY", 300); // 裁剪的高度
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true); // 去除人脸识别
		startActivityForResult(intent, REQUEST_CROP);
	}

	
	protected void shareApp()
	{
		// The share link is the server base URL plus a fixed share page, and the link is formatted
		// into the short share text resource.
		String url = ServerConfig.BASE_URL + "/entplusshare/appShare.html";
		String shareContent = String.format(getString(R.string.share_content_short), url);
		Bundle bundle = ShareNewFragment.createArgsWithTitle(shareContent, url, "企加APP",
			6);
		openPageForResult(ShareNewFragment.class.getName(), bundle, Anim.present, 0);
	}

	/**
	 * Requires a loaded cardInfo and a logged-in user. The title is the name or a fixed fallback,
	 * then four spaces, the first position, a newline and a space, then the first company name if
	 * one exists. Example: name A, position B and company C give "A    B\n C".
	 */
	protected void shareCard()
	{
		String title = null;
		String position = "";
		if (cardInfo.getPositionList() != null
			&& cardInfo.getPositionList().size() > 0)
		{
			position = cardInfo.getPositionList().get(0);
		}
		String name = (cardInfo.getName() != null ? cardInfo.getName()
			: "我的电子名片");
		title = name + "    " + position + "\n ";
		if (cardInfo.getEntList() != null && cardInfo.getEntList().size() > 0) 
		{
			title = title + cardInfo.getEntList().get(0).getCompanyName();
		}
		// The link carries the card id and the current user id as query parameters of the share
		// API action.
		String url = ServerConfig.BASE_URL
			+ ApiDefinition.SHARE_CARD_INFO.getAction() + "?"
			+ "cardId=" + cardInfo.getId()
			+ "&userId=" + FenneTixApplication.getInstance().getUserInfo().getUserId();
		Bundle bundle = ShareNewFragment.createCardArgs(title, cardInfo, url, "企+分享一张名片给您",
			3, 2);
		openPageForResult(ShareNewFragment.class.getName(), bundle, Anim.present, 0);
	}
	/**
	 * Card type sent with every card request and passed on to the editor as the type extra.
	 */
	String cardType = "1";// 名片类型
	final void reloadCardInfo()
	{
		requestCardInfo(cardType);
	}

	private ArrayList<CardInfoNew> cardList = new ArrayList<CardInfoNew>();

	/**
	 * Selects which editor mode openAddCard uses, and is passed to the editor as isOverFlag.
	 */
	boolean overFlag = false;
	private void requestCardInfo(String cardType)
	{
		Request request = RequestMaker.getInstance().getCardInfoRequest(
			cardType);
		request.setCache(true);
		getNetWorkData(request, new OnLoadingListener<CardInfoResponse>()
		{

			@Override
			public void onPreExecute()
			{
			}

			@Override
			public void onComplete(CardInfoResponse response, String resultString)
			{
				CardInfoNew cardInfo = null;
				// Only the first card of a non-empty response is used; a null or empty response
				// leaves the current card, cardList and the header untouched.
				if (response != null && response.getData() != null && !response.getData().isEmpty())
				{
					cardInfo = response.getData().get(0);
					// cardList is cleared only when data arrives, so it holds at most the one card
					// being shown.
					cardList.clear();
					if (cardInfo != null)
					{
						PersonalCenterFragment.this.cardInfo = cardInfo;
						cardList.add(cardInfo);

						applyCardInfo(cardInfo);
					}
				}
			}
		});
	}
	/**
	 * Redraws the header from a card: first the name with spaces stripped, then the company rows
	 * rebuilt from scratch.
	 */
	private void applyCardInfo(CardInfoNew card)
	{

		// 显示名片
		String name = card.getName();
		// 企加给的默认名称带空格，需要去除
		if (!TextUtils.isEmpty(name))
		{
			// All spaces are stripped, so a name made only of spaces becomes empty, takes the else
			// branch and clears the name view.
			name = name.replaceAll(" ", "") ;
		}
		if (!TextUtils.isEmpty(name))
		{
		// hasNameSet records whether a non-empty name is currently shown.
		hasNameSet = true ;
		nameView.setText(name);
		}else{
		hasNameSet = false ;
		nameView.setText("");
		}
		ArrayList<String> positionList = card.getPositionList();
		if (positionList != null && positionList.size() > 0)
		{
			String position = positionList.get(0);
		}

		ArrayList<CardCompanyInfo> companyList = card.getEntList();

		// The company rows go into the personal info layout, emptied first so a reload replaces
		// the rows of the card shown before.
		personalInfoLayout.removeAllViews();
		if (companyList != null && companyList.size() > 0)
		{
			// 最多显示两个公司
			int showCount = companyList.size() < 2 ? companyList.size() : 2;
			for (int i = 0; i < showCount; i++) {
				View companyView = LayoutInflater.from(mAct).inflate(R.layout.item_mine_company, null);
				personalInfoLayout.addView(companyView);
				TextView titleView = (TextView) companyView.findViewById(R.id.tv_ic_mine_company_name);

				String title = companyList.get(i).getCompanyName();


				// A row whose company name is empty keeps the layout's default text and color.
				if (!TextUtils.isEmpty(title)) {
					titleView.setTextColor(getActivity().getResources()
							.getColor(R.color.text__gray_black_1));
					titleView.setText(title);
				}
			}
			if (companyList.size() > 2)
			{
				View moreView = LayoutInflater.from(mAct).inflate(R.layout.item_mine_company, null);
				personalInfoLayout.addView(moreView);
				((TextView) moreView.findViewById(R.id.tv_ic_mine_company_name))
						.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shengluehao, 0, 0, 0);
			}
		} else {
			// With no companies, a single gray hint row is shown instead.
			View companyView;
			TextView titleView;

			companyView = LayoutInflater.from(mAct).inflate(R.layout.item_mine_company, null);
			personalInfoLayout.addView(companyView);
			titleView = (TextView) companyView.findViewById(R.id.tv_ic_mine_company_name);
			titleView.setTextColor(getActivity().getResources()
					.getColor(R.color.text__gray_black_3));
			titleView.setText("您还没有填写公司哦！");
		}
	}
	@Override
	public void onClickEvent(View v)
	{
		switch (v.getId())
		{
      
			// Each scan dialog button first closes the dialog, then starts its action.
			case R.id.btn_scancancel:
				hideScanDialog();
				break;
			case R.id.btn_scanCard:
				hideScanDialog();
				try
				{
					// A failure in the visit log is only printed, so the card preview still opens
					// when the database write fails.
					new LogUserBehaviorDao(mAct).logVisit(2);
				} catch (DbException e)
				{
					e.printStackTrace();
				}
				// Started from the activity rather than this fragment, so the result for
				// requestPreview is delivered to the activity's onActivityResult.
				getActivity().startActivityForResult(new Intent(getActivity(), PreviewActivity.class),requestPreview);
				break;

			case R.id.btn_scanQRcode:
				hideScanDialog();
				
				openQrScanner();
				break;
			case R.id.btn_madd:
				hideScanDialog();
				openAddCard();
				break;
			default:
				break;
		}
	}

	/**
	 * Both branches build the same blank card: an empty name and one empty position, mobile and
	 * company, plus the current card id when a card is loaded. They differ only in the mode extra,
	 * 5 when overFlag is set and 3 otherwise. The editor's result comes back to onFragmentResult
	 * under requestEdit.
	 */
	final void openAddCard()
	{
		if(overFlag){
			CardInfoNew cardInfoNew = new CardInfoNew() ;
			Bundle bundle = new Bundle() ;
			cardInfoNew.setName("");
			ArrayList<String> positionList = new ArrayList<String>();
			positionList.add("");
			cardInfoNew.setPositionList(positionList);
			ArrayList<String> mobileList = new ArrayList<String>();
			mobileList.add("");
			cardInfoNew.setMobileList(mobileList);
			ArrayList<CardCompanyInfo> entList = new ArrayList<CardCompanyInfo>();
			CardCompanyInfo companyInfo = new CardCompanyInfo() ;
			companyInfo.setCompanyName("");
			entList.add(companyInfo);
			bundle.putSerializable("cardInfo", cardInfoNew);
			cardInfoNew.setEntList(entList);
			if(cardInfo != null){
				cardInfoNew.setId(cardInfo.getId() != null ? cardInfo.getId() : "");
			}
			bundle.putInt("jumpFrom", 5);
			bundle.putInt("mode", 5);
			bundle.putString("type",cardType);
			bundle.putBoolean("isOverFlag", overFlag);

			openPageForResult(CardInfoEditFragment.class.getName(), bundle, Anim.default_anim, requestEdit);

		}else{
			CardInfoNew cardInfoNew = new CardInfoNew() ;
			Bundle bundle = new Bundle() ;
			cardInfoNew.setName("");
			ArrayList<String> positionList = new ArrayList<String>();
			positionList.add("");
			cardInfoNew.setPositionList(positionList);
			ArrayList<String> mobileList = new ArrayList<String>();
			mobileList.add("");
			cardInfoNew.setMobileList(mobileList);
			ArrayList<CardCompanyInfo> entList = new ArrayList<CardCompanyInfo>();
			CardCompanyInfo companyInfo = new CardCompanyInfo() ;
			companyInfo.setCompanyName("");
			entList.add(companyInfo);
			bundle.putSerializable("cardInfo", cardInfoNew);
			cardInfoNew.setEntList(entList);
			if(cardInfo != null){
				cardInfoNew.setId(cardInfo.getId() != null ? cardInfo.getId() : "");
			}
			bundle.putInt("jumpFrom", 5);
			bundle.putInt("mode", 3);
			bundle.putBoolean("isOverFlag", overFlag);
			bundle.putString("type",cardType);

			openPageForResult(CardInfoEditFragment.class.getName(), bundle, Anim.default_anim, requestEdit);

		}
	}
	@Override
	protected void onRightFunctionClick()
	{
		super.onRightFunctionClick();

		nameView.getText().toString().trim();
	}
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data)
	{ // 模态窗口返回
		// The share page's result code is checked first and ignored. Code 100 carries the edited
		// card in the cardInfo extra and redraws the header. Codes 1 and 2 start cropping the
		// camera file or the picked image.
		super.onFragmentResult(requestCode, resultCode, data);
		if(resultCode == ShareNewFragment.TYPE_TEXT){
			// 分享页返回，不处理
		}else if(resultCode == 100){
			cardInfo = (CardInfoNew) data.getSerializableExtra("cardInfo");
			applyCardInfo(cardInfo);
		} else
		{
			if (resultCode == 1)
			{
				cropImage(Uri.fromFile(photoFile));
			} else if (resultCode == 2)
			{
				// A pick result without data is dropped.
				if (data != null)
				{
					cropImage(data.getData());
				}
			}
		}
	}
	private BroadcastReceiver scanResultReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			// Only the QR-failure action is handled here, and it opens the empty-card editor.
			if ("ScanQRFailWithMADD".equalsIgnoreCase(action))
			{
				openAddCard();
			}
		}
	};
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			// A refresh action fetches the card again; a count change reads the stored unread
			// count rather than an intent extra, then redraws the list.
			if ("refresh_individualcenter".equalsIgnoreCase(action))
			{
				reloadCardInfo();
			} else if ("MSGCOUNTCHANGE".equalsIgnoreCase(action))
			{
				menuAdapter.setSelectedPosition(AppSettings.getUnreadMsgCount());
				menuAdapter.notifyDataSetChanged();
			}
		}
	};
	/**
	 * Request codes for the card preview activity and for the card editor page.
	 */
	private final int requestPreview = 303;
	private final int requestEdit = 1002;

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Both receivers must be unregistered here, matching the two registrations in initView.
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(scanResultReceiver);
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
	}
	private boolean hasNameSet = false;

	private Dialog scanDialog;
	private LinearLayout scanCardLayout;
	private LinearLayout scanQrLayout;
	private LinearLayout addCardLayout;
	private LinearLayout scanCancelLayout;

	private int scanWidth = 0;
	private int scanHeight = 0;
	
	private void initScanDialog()
	{

		View view = LayoutInflater.from(mAct).inflate(
			R.layout.popwindow_scanopt_personal, null);
		// The dialog is pinned to the bottom of the screen at full width and content height, and
		// uses the pop-up animation style.
		scanDialog = new Dialog(getActivity(), R.style.ProgressDialog);
		scanDialog.setContentView(view);
		scanDialog.getWindow().setGravity(Gravity.BOTTOM);
		scanDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
		WindowManager.LayoutParams lp = scanDialog.getWindow().getAttributes();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		scanDialog.getWindow().setAttributes(lp);

		scanCardLayout = (LinearLayout) view.findViewById(R.id.btn_scanCard);
		scanQrLayout = (LinearLayout) view.findViewById(R.id.btn_scanQRcode);
		addCardLayout = (LinearLayout) view.findViewById(R.id.btn_madd);
		scanCancelLayout = (LinearLayout) view.findViewById(R.id.btn_scancancel);

		scanCardLayout.setOnClickListener(this);
		scanQrLayout.setOnClickListener(this);
		addCardLayout.setOnClickListener(this);
		scanCancelLayout.setOnClickListener(this);
	}

	private void showScanDialog()
	{
		// The null check makes calls made before initScanDialog do nothing.
		if (scanDialog != null)
		{
			scanDialog.show();
		}
	}

	private void hideScanDialog()
	{
		// Dismisses only while the dialog is showing, so repeated calls from the button handlers
		// are harmless.
		if (scanDialog != null && scanDialog.isShowing())
		{
			scanDialog.dismiss();
		}
	}
	private int displayWidth;

	private void openQrScanner()
	{
		  // The explicit CaptureActivity class decides the target. The scan size comes from the
		  // 250 dp values set in initView, and the result goes to the activity under code 1001.
		  Intent scanIntent = new Intent();
		  scanIntent.setAction("com.google.zxing.client.android.SCAN");
		  scanIntent.putExtra("SCAN_WIDTH", scanWidth);
		  scanIntent.putExtra("SCAN_HEIGHT", scanHeight);
		  scanIntent.putExtra("flagRequest", 2);
		  scanIntent.setClass(getActivity(),CaptureActivity.class);
		  getActivity().startActivityForResult(scanIntent, 1001);
	}
	
	
}
