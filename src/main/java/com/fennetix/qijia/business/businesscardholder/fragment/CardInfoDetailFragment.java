/*
 * Shows one business card's details: name, first position, avatar, a header of company rows and a
 * list of fields, with actions to call, email, open websites, share, edit, delete and export to
 * the phone's contacts. The card comes in as a serialized bundle argument in
 * dealLogicBeforeInitView, views are wired in initView, and dealLogicAfterInitView calls
 * bindCardData. bindCardData fills the top views, rebuilds the company header with
 * refreshCompanyList and binds the list through updateAdapter. Pages opened for result report back
 * in onFragmentResult, which either takes the returned card and rebinds it or fetches the card
 * again. A jumpFrom of 2 marks a personal card: delete is hidden and refused, and editing uses a
 * different mode.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.adapter.CardDetailAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.main.fragment.FuctionGuideFrament;
import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.business.qijia.fragment.MatchingCompanyFragment;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.DetailItems;
import com.fennetix.qijia.widget.ReboundScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 名片详情页，含分享和导出到手机按钮
 */
public class CardInfoDetailFragment extends SuperBaseLoadingFragment{

	public static final int RESULT_WIDTH = 800;

	/**
	 * The card on display; onFragmentResult replaces it with the card returned from the edit or
	 * matching pages.
	 */
	CardInfoNew cardInfo;
	private TextView nameView;
	private TextView positionView;
	private LinearLayout avatarLayout;
	private ImageView avatarView;
	int topCardHeight;
	private ListView infoListView;
	private ViewGroup companyLayout;
	private DisplayImageOptions displayOptions;
	RelativeLayout topCardImgLayout;
	private ImageView zoomIcon;
	View headView;
	ReboundScrollView scrollView;

	public static final int REQUEST_CODE_EDIT = 100;
	private RelativeLayout topCardLayout;
	/**
	 * Used by resetTopCardPadding on the left, right and bottom of the top card image layout, so
	 * its content runs 100 pixels past those edges (setPadding takes pixels).
	 */
	private static final int NEGATIVE_PADDING = -100;
	CardDetailAdapter adapter;
	/**
	 * Where the page was opened from, read from the "jumpFrom" argument. 2 means a personal card,
	 * and finishWithBack pops only for 0, 1, 2, 6 and 7. It stays -1 when no card argument was
	 * given.
	 */
	int jumpFrom = -1;
	/**
	 * Replaced by the "type" argument, which is null if the bundle lacks that key; passed
	 * unchanged to the edit page.
	 */
	private String cardType = "2";//名片类型  3个人 2企业
	/**
	 * Rows the list click handler looks up by position; created empty in dealLogicBeforeInitView.
	 * Company row taps only act while this list is empty.
	 */
	private ArrayList<DetailItems.Item> items;
	/**
	 * True while the rebound scroll view is in its over-scrolled state; toggled by taps on the top
	 * card and cleared on pull-up.
	 */
	private boolean expanded = false;
	
	
	@Override
	public int getContentResouceId() {
		// Asking for the layout also flags the base class to finish this page on back.
		this.isNeedBackTofinish = true;
		return R.layout.fragment_card_info_new1;
	}

	@Override
	public void dealLogicBeforeInitView() {
		items= new ArrayList<DetailItems.Item>();
		Bundle bundle = getArguments();
		// All three values are read only when a card argument exists; otherwise cardInfo stays
		// null, jumpFrom -1 and cardType "2".
		if(bundle != null&&bundle.getSerializable("cardinfo")!=null){
			cardInfo = (CardInfoNew) bundle.getSerializable("cardinfo");
			// Falls back to 0 when the key is missing, which counts as a non-personal card.
			jumpFrom = bundle.getInt("jumpFrom", 0);
			cardType = bundle.getString("type");//名片类型  3个人 2企业
		}

		// Loading, empty-URI and failed loads all show the same placeholder. A corner radius of 0
		// dp keeps corners square, and RGB_565 stores 2 bytes per pixel instead of 4.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_card_img)
				.showImageForEmptyUri(R.drawable.default_card_img).showImageOnFail(R.drawable.default_card_img)
				.resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new RoundedBitmapDisplayer(Utils.dpToPx(mAct,0.0F), 0)).build();
	}

	@Override
	protected int getTargetId() {
		return 11;
	}
	
	

	@Override
	public void initView(View curView) {
		initConnonHeadView(curView);
		setHeadLeftNavIcon(R.drawable.common_head_back_reversecolor);
		headView = curView.findViewById(R.id.head_card_info_detail);
		headView.setBackgroundResource(R.color.transparent);
		setHeadRightFuctionIconVisiable(true);
		setHeadRightMoreIconVisiable(false);
		setHeadRightFuctionIcon(R.drawable.btn_edit_selector);
		setHeadTitle("");
		bottomLine.setVisibility(View.GONE);

		avatarView = (ImageView) curView.findViewById(R.id.iv_nav_person_icon);
		nameView = (TextView) curView.findViewById(R.id.tv_info_person_name);
		positionView = (TextView) curView.findViewById(R.id.tv_info_person_position);
		avatarLayout = (LinearLayout) curView.findViewById(R.id.ll_nav_person_icon);
		// Inflated with no parent; refreshCompanyList adds it to the list as a header.
		companyLayout = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.card_info_company_layout,null);
		zoomIcon = (ImageView) curView.findViewById(R.id.img_fangdajing);
		infoListView = (ListView) curView.findViewById(R.id.lv_card_detail_info);
		// 弹性滑动
		topCardLayout = (RelativeLayout) curView.findViewById(R.id.rl_top_card);
		topCardLayout.setOnClickListener(this);
		scrollView = (ReboundScrollView) curView.findViewById(R.id.sv_card_info);
		// Pulling up past the end collapses the card back to its normal state.
		scrollView.setPullUpOverListener(new ReboundScrollView.PullUpOverListener() {
			@Override
			public void onPullUpOver() {
				scrollToNormalState();
			}

			@Override
			public void onScrollReset() {
			}
		});
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
		topCardImgLayout = (RelativeLayout) curView.findViewById(R.id.rl_top_card_img);
		// Applies the negative padding once, just before the first draw, then removes itself.
		// Returning false cancels that draw pass so the next frame uses the new padding.
		topCardImgLayout.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						resetTopCardPadding();
						topCardImgLayout.getViewTreeObserver().removeOnPreDrawListener(this);
						return false;
					}
				});
		curView.findViewById(R.id.card_detail_export).setOnClickListener(this);//导出名片按钮
		// Only non-personal cards get a working delete button.
		View deleteBtn =curView.findViewById(R.id.card_detail_delete);
		if(jumpFrom==2){
			deleteBtn.setVisibility(View.GONE);//个人名片不允许删除
		}else{
			deleteBtn.setVisibility(View.VISIBLE);
			deleteBtn.setOnClickListener(this);//删除按钮
		}
		curView.findViewById(R.id.card_detail_share).setOnClickListener(this);//分享按钮
		infoListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions include header views, so the header count is subtracted. With the
				// single company header, position 3 maps to item 2. The branches below repeat this
				// same subtraction for one or two headers.
				int innerPosition = position - infoListView.getHeaderViewsCount();
				if(infoListView.getHeaderViewsCount() == 1){
					innerPosition = position - 1;

				}else if(infoListView.getHeaderViewsCount() == 2){
					innerPosition = position - 2;
				}
				
				// Taps on a header give a negative index and are ignored, as are positions beyond
				// items.
				if(innerPosition >= 0 && innerPosition < items.size()){
					DetailItems.Item item = items.get(innerPosition);
					String value = item.value;
					// A String switch, so each case constant must be a compile-time constant.
					// Phone fields go to confirmCall, fax fields to confirmDial, site fields to
					// openWebsite and email to confirmEmail.
					switch (item.text) {
						case CardDetailAdapter.FIELD_MOBILE:
							confirmCall(value);
							break;
						case CardDetailAdapter.FIELDS_MOBILE:
							confirmCall(value);
							break;
						case CardDetailAdapter.FIELD_OFFICIAL_SITE:
							openWebsite(value);
							break;
						case CardDetailAdapter.FIELDS_OFFICIAL_SITE:
							openWebsite(value);
							break;
						case CardDetailAdapter.FIELD_EMAIL:
							confirmEmail(value);
							break;
						case CardDetailAdapter.LABEL_SITE:
							openWebsite(value);
							break;
						case CardDetailAdapter.FIELD_FAX:
							confirmDial(value);
							break;
						case CardDetailAdapter.FIELDS_FAX:
							confirmDial(value);
							break;
						case CardDetailAdapter.LABEL_PHONE:
							confirmCall(value);
							break;
						default:
							break;
					}

				}
			}
		});
		infoListView.setFocusable(false);
		// Starts the scroll view 20 pixels down from the top.
		scrollView.smoothScrollTo(0, 20);
	}
	
	private void scrollToOverState(){
		scrollView.scrollToOver();
		expanded=true;
	}
	private void scrollToNormalState(){
		scrollView.scrollToNormal();
		expanded=false;
	}
	private void resetTopCardPadding() {
		topCardImgLayout.setPadding(NEGATIVE_PADDING, 0, NEGATIVE_PADDING, NEGATIVE_PADDING);
	}
	@Override
	public void dealLogicAfterInitView(View curView) {
		bindCardData();
	}




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The guide image is requested on every resume.
		FuctionGuideFrament.showGuideWithResId(this, R.drawable.card_info_guide);
	}



	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			// bindCardData sets this listener only when the card has an image path. Even so, the
			// viewer opens only for a non-empty path.
			case R.id.rl_top_card_img:
				//点击头像查看大图
				Bundle args = new Bundle();
				ArrayList<String> urls = new ArrayList<>();
				String imgUrl = cardInfo.getImg_path();
				if (!TextUtils.isEmpty(imgUrl)) {
					urls.add(imgUrl);

					args.putSerializable("imgList", urls);
				openPage(BigImageFragment.class.getName(),args, Anim.default_anim);
				}
			break;

			case R.id.rl_top_card:
			if(expanded){
				scrollToNormalState();
			}else{
				scrollToOverState();
			}

			break;
			case R.id.card_detail_export:
				//导出名片
				exportCard();
			break;
			case R.id.card_detail_share:
				//分享名片
				shareCard();
				break;
			case R.id.card_detail_delete:
				//删除名片
				if (jumpFrom == 2) {
					showToastSmile( "不能删除个人名片");
				} else {
					showMutiDialog("是否删除该联系人？", new ConfirmDialogCallback(this));
				}
				break;

		}
	}

	private void shareCard() {
		MobclickAgent.onEvent(getActivity(), "Card_Share");
		String position = "";
		// Builds the share title as name (or the fallback text), four spaces, the first position,
		// a newline and a space, then the first company. For example, name "A", position "B" and
		// company "C" give "A    B\n C".
		if(cardInfo.getPositionList()!=null&&cardInfo.getPositionList().size()>0){
			position = cardInfo.getPositionList().get(0);
		}
		String title = "";
		if(cardInfo.getName()!=null){
			title+=cardInfo.getName();
		}else{
			title+="我的电子名片";
		}
		title += "    ";
		title += position +"\n ";
		if(cardInfo.getEntList()!=null&&cardInfo.getEntList().size()>0){
			title+=cardInfo.getEntList().get(0).getCompanyName();
		}

		String content = "企+分享一张名片给您";
		// The share link is the server base plus the share action, with the card id and the
		// logged-in user's id as query parameters.
		String url = ServerConfig.BASE_URL+ApiDefinition.SHARE_CARD_INFO.getAction();
		url+="?cardId="+cardInfo.getId()+"&userId="+FenneTixApplication.getInstance().getUserInfo().getUserId();
		Bundle args = ShareNewFragment.createCardArgs(title, cardInfo, url, content, 5,2);

		// Opened with request code 0, so whatever the share page returns goes through
		// onFragmentResult and usually triggers a reload.
		openPageForResult(ShareNewFragment.class.getName(),
				args, SuperBaseFragment.Anim.present, 0);
	}

	final void bindCardData() {
		// Returns early once detached, because the image loader, getResources and inflation below
		// need a live activity.
		if (getActivity() == null) {
			return;
		}

		String img_path = cardInfo.getImg_path();
		//cardName
		if (!TextUtils.isEmpty(cardInfo.getName())) {
			nameView.setText(cardInfo.getName());
		} else {
			nameView.setText("");
		}
		//position
		ArrayList<String> positionList = cardInfo.getPositionList();
		if (positionList != null && positionList.size() > 0) {
			if (!TextUtils.isEmpty(positionList.get(0))) {
				positionView.setText(positionList.get(0));
				// White is applied only for a non-empty position; an empty one keeps the layout's
				// text color.
				positionView.setTextColor(Color.WHITE);// 如果职位不是空的，那就把字色改成白色
			} else {
				positionView.setText("");
			}
		} else {
			positionView.setText("");
		}
		//头像
		if (TextUtils.isEmpty(img_path)) {
			// With no image path a fixed drawable placeholder is shown, the avatar area is
			// disabled so taps do nothing, and the zoom hint is hidden.
			ImageLoader.getInstance().displayImage("drawable://2130837790", avatarView, displayOptions);
			topCardImgLayout.setEnabled(false);
			zoomIcon.setVisibility(View.GONE);
		} else {
			ImageLoader.getInstance().displayImage(img_path, avatarView, displayOptions);
			zoomIcon.setVisibility(View.VISIBLE);
			topCardImgLayout.setOnClickListener(this);
		}
		// The company header is rebuilt before the adapter is set. On older Android versions
		// addHeaderView has to come before setAdapter.
		refreshCompanyList();
		updateAdapter();
	}

	final void openCompanyDetail(String coName, String lcid) {
		Bundle args = new Bundle();
		args.putString("lcid", lcid);
		args.putString("companyName", coName);

		openPage(CompanyDetailFragment.class.getName(), args, Anim.default_anim);
	}

	@Override
	protected void onRightFunctionClick() {
		super.onRightFunctionClick();
		editCard();
	}

	private void editCard() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("cardInfo", cardInfo);
		bundle.putString("type", cardType);
		// Personal cards open the editor with jumpFrom 5 and mode 4; other cards use jumpFrom 0
		// and mode 2. Both use request code 0.
		if(jumpFrom == 2){ //个人名片，直接修改
			bundle.putInt("jumpFrom", 5);
			bundle.putInt("mode", 4);
		}else{
			bundle.putInt("jumpFrom", 0);
			bundle.putInt("mode", 2);// 编辑模式
		}
		openPageForResult(CardInfoEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, 0);
	}



	/**
	 * 删除名片
	 */
	protected void deleteCard() {
		// Asks the server to delete this card by id; DeleteCardLoadingListener handles the
		// response.
		getNetWorkData(RequestMaker.getInstance().getCardDeleteRequest(cardInfo.getId()), new DeleteCardLoadingListener(this));
	}
	/**
	 * 导出名片到手机通讯录
	 */
	protected void exportCard() {
		// The contact export runs in an AsyncTask so it stays off the UI thread.
		new ExportCardFolderTask(this).execute();
	}


	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// The RESULT_CARD_EDITED and 300 results carry a new card (under "cardInfo" and
		// "card_info"). For both, the adapter is dropped and detached so updateAdapter builds a
		// fresh one after the header is re-added. Result 450 and every other result reload the
		// card by id.
		if (requestCode == 0 && resultCode == CardInfoEditFragment.RESULT_CARD_EDITED) {
			cardInfo = (CardInfoNew) data.getSerializableExtra("cardInfo");
			adapter = null;//刷新
			infoListView.setAdapter(null);
			bindCardData();
		} else if (requestCode == 0 && resultCode == 300) {
			cardInfo = (CardInfoNew) data.getSerializableExtra("card_info");
			adapter = null;//刷新
			infoListView.setAdapter(null);
			bindCardData();
		} else if (requestCode == 0 && resultCode == 450) {
			reloadCardInfo();
		} else {
			reloadCardInfo();
		}

	}

	private void reloadCardInfo() {
		// Fetches the current card again by id; CardInfoLoadListener2 handles the response.
		getNetWorkData(RequestMaker.getInstance().getSingleCardInfoNewRequest(cardInfo.getId()), new CardInfoLoadListener2(this));

	}
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		handleBack();
	}
	

	private void handleBack() {
		finishWithBack();
	}

	/**
	 * 完全返回
	 */
	private void finishWithBack() {
		Intent newData = new Intent();
		if (jumpFrom == 1) {
			popToBack();
		} else if (jumpFrom == 0) {
			popToBack();
		} else if(jumpFrom == 2){
			//个人名片详情 返回
			popToBack();
		}else if(jumpFrom == 6||jumpFrom == 7){
			popToBack();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isComsume = false;

		// Only a back key press is consumed here; all other events go to the base
		// dispatchKeyEvent.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			handleBack();
			isComsume = true;
		} else {
			isComsume = super.dispatchKeyEvent(event);
		}

		return isComsume;
	}
	
    /**
     * Removes the header, clears its rows, adds one row per company (or a single "no company"
     * row), then re-adds it. Because of that order, repeated calls still leave exactly one company
     * header.
     */
    private  void  refreshCompanyList (){  
        infoListView.removeHeaderView(companyLayout);  
  
         companyLayout.removeAllViews();  
        ArrayList<CardCompanyInfo> entList = cardInfo.getEntList();
        if (entList != null && entList.size() > 0) {   

            	  
            for(CardCompanyInfo ci:entList){
            	
            	companyLayout.addView(createCompanyView(ci));
            	
             }  

        }else{  //没有公司时显示提示项

        	companyLayout.addView(createNoCompanyView());
        
         }  

         infoListView.addHeaderView(companyLayout);
   
      }  

    
    //点击“还没有公司信息”的回调 
    private View createNoCompanyView() {
        
        // The "no company" row opens the editor in mode 2 with request code 0, so the edited card
        // comes back through onFragmentResult.
        View view =  View.inflate(mAct, R.layout.item_card_no_company, null);
        TextView companyNameView = (TextView) view.findViewById(R.id.tv_card_company_name); 
        
        OnClickListener listener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					 Bundle bundle = new Bundle();  
					 bundle.putSerializable("cardInfo", cardInfo);  
					 bundle.putString("type", cardType);  
					 bundle.putInt("mode", 2);//编辑模式 
					 openPageForResult(CardInfoEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim,0);
			}
		};
		view.setOnClickListener(listener);
        return view;
    }
   

    //创建公司view和点击事件 
    private View createCompanyView(CardCompanyInfo ci) {
        
        View view =  View.inflate(mAct, R.layout.item_card_company, null);
        Button whetherMatch = (Button) view.findViewById(R.id.img_company_whether_match);
        view.findViewById(R.id.divide_shu);

        String lcid = ci.getLcid();  
         // Without an lcid the button reads "未关联" and has no click listener. With an lcid it reads
         // "重新关联" and opens the matching page for this company.
         if(TextUtils.isEmpty(lcid)){
             whetherMatch.setVisibility(View.VISIBLE);
             whetherMatch.setText("未关联");
              whetherMatch.setTextColor(getResources().getColor(R.color.card_company_match));
         }else{
        	 whetherMatch.setVisibility(View.VISIBLE);
             whetherMatch.setText("重新关联");
              whetherMatch.setTextColor(getResources().getColor(R.color.text__gray_black));
              whetherMatch.setOnClickListener(new OnClickListener() {
      			
      			@Override
      			public void onClick(View v) {
      				
      				Bundle bundle = new Bundle();
      				 bundle.putSerializable("cardinfo", cardInfo);  
      				 bundle.putString("companyName", ci.getCompanyName());
      				 bundle.putString("lcid",  ci.getLcid());
      				 openPageForResult(MatchingCompanyFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, 0);
      				
      			}
              
              });
         }
         
        TextView companyNameView = (TextView) view.findViewById(R.id.tv_card_company_name); 
        String companyName = ci.getCompanyName();
        
        if(!TextUtils.isEmpty(companyName))
        {
        	companyNameView.setText(companyName);
        }
       
        OnClickListener listener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts only while items is empty. If the company has an lcid, its detail page
				// opens, unless the lcid is the literal text "null", which shows a toast instead.
				// If it has no lcid, the matching page opens so the user can link one.
				if(items == null || items.size() == 0){
				if(lcid != null && !lcid.equals("")){
					// 点击跳转公司详情
					if (TextUtils.isEmpty(ci.getLcid()) || "null".equals(ci.getLcid())) {
						showToastCry("该公司无法查看详情");
						return ;

					}
					openCompanyDetail(ci.getCompanyName(),ci.getLcid());
					return;
		
		        }
				
				 
					Bundle bundle = new Bundle();  
					 bundle.putSerializable("cardinfo", cardInfo);  
					 bundle.putString("companyName", ci.getCompanyName());
					 bundle.putString("lcid", ci.getLcid());
					 openPageForResult(MatchingCompanyFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, 0);

				}
			}
		};
		view.setOnClickListener(listener);
        return view;  
     }  

	 /**
	  * The first call creates, binds and attaches the adapter; later calls rebind the new card and
	  * notify. Callbacks are set again each time because the adapter may be new.
	  */
	 private void updateAdapter() {
		if (adapter == null) {
			 adapter = new CardDetailAdapter(getActivity());
			 adapter.bindCardInfo(cardInfo);
			 infoListView.setAdapter(adapter);
		 } else {
			 adapter.bindCardInfo(cardInfo);
			 adapter.notifyDataSetChanged();
		 }
		bindAdapterCallbacks();
	}

	private void bindAdapterCallbacks() {
		adapter.setPositionListener(new CardInfoValueClickListener(this));
		adapter.setOperationListener(new CardInfoItemClickListener(this));
	}

	void showSmsDialog(String smsUri) {
		// Confirming the dialog is handled by TextConfirmListener with the same number.
		showMutiDialog("是否给" + smsUri + "发送短信?", new TextConfirmListener(this, smsUri));
	}

	private void onSmsDismissed(String smsRawStr) {
	}

	final void sendSms(String mobile) {
		// Opens the SMS composer with the number filled in, through an ACTION_VIEW on a smsto:
		// URI.
		Uri smsToUri = Uri.parse("smsto:" + mobile);
		Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
		startActivity(intent);
	}
	
	final void openWebsite(String website){
		Bundle args = new Bundle();
		args.putString("webURL", website);
		// The site opens inside the app's WebSiteFragment with dataFrom 0.
		args.putInt("dataFrom", 0);
		
		openPage(WebSiteFragment.class.getName(), args, Anim.default_anim);
	}
	final void confirmCall(String mobile) {
		showMutiDialog("是否拨打" + mobile + "?", new PhoneConfirmListener(this, mobile));
	}
	final void confirmEmail(String email){
		DialogHelper.ConfirmCallback cb = new DialogHelper.ConfirmCallback(){

			@Override
			public void onConfirm() {
				Uri emailToUri = Uri.parse("mailto:" + email);
				// ACTION_SENDTO with a mailto: URI targets email apps only; if no app can take it,
				// the exception becomes a toast.
				Intent intent = new Intent(Intent.ACTION_SENDTO, emailToUri);
				try{
					startActivity(intent);
				} catch(Exception e){
					showToastCry("无法发邮件");
				}
			}

			@Override
			public void onCancel() {
			}};
			
		showMutiDialog("是否给" + email + "发送邮件?", cb);
	}
	
	final void confirmDial(String mobile) {
		// Same prompt as confirmCall, but confirmation goes to PhoneCallConfirmListener instead of
		// PhoneConfirmListener.
		showMutiDialog("是否拨打" + mobile + "?", new PhoneCallConfirmListener(this, mobile));
	}

	final void dialPhone(String mobile) {
		Intent phoneIntent = new Intent();
		// ACTION_DIAL only opens the dialer with the number filled in; the user places the call,
		// so no call permission is needed.
		phoneIntent.setAction("android.intent.action.DIAL");
		Uri phoneToUri = Uri.parse("tel:" + mobile);
		phoneIntent.setData(phoneToUri);
		startActivity(phoneIntent);
	}

}
