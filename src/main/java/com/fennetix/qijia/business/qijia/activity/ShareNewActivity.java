/*
 * Shows a grid of share targets and sends the caller's content, title and URL to the one the user
 * picks. A caller builds the extras with buildArguments. initViews reads them, registers the
 * WeChat API, loads QQ and QQ空间 content into the static Umeng service, and fills shareBeans from
 * count. initData then binds the grid, and item taps go to ShareNewItemClickListener.
 * shareToPlatform sends SMS, WeChat and email through system intents or the WeChat SDK, while
 * shareToUmeng posts QQ, QQ空间 and Sina Weibo shares through Umeng. shareUrl and shareContent are
 * shared fields that the fallbacks and the SMS path overwrite, so one tap can change what a later
 * tap sends.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.share.adapter.ShareAdapter;
import com.fennetix.qijia.business.share.bean.ShareBean;
import com.fennetix.qijia.framework.base.SuperBaseLoadingActivity;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.Logger;
import com.fennetix.qijia.utils.ServerConfig;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

/**
 * 分享面板
 * 
 */
public class ShareNewActivity extends SuperBaseLoadingActivity implements
		OnClickListener {
	private Bundle intentExtras;
	private Button cancelButton;
	private Button blankCancelButton;
	private GridView shareGrid;
	private int shareCount;// 决定显示哪一组图标
	public static int MODE_ONE=0;
	public static int MODE_TWO=1;
	public static int MODE_THREE=2;
	
	
	// 图片id
	private int[] iconResIdsThree = new int[] { R.drawable.qq,
			R.drawable.weinxin,
			R.drawable.logo_duanxin
	};
	private String[] platformNamesThree = new String[] { 
            "QQ", 
            "微信",  
            "短信", 
	};
	/**
	 * Built by buildShareBeans from one icon/name array pair, so entry i pairs icon i with name i;
	 * each pair of arrays must keep equal lengths and matching order.
	 */
	private ArrayList<ShareBean> shareBeans = new ArrayList<>();
	// 图片id
	private int[] iconResIdsFive = new int[] {  R.drawable.qq,
			R.drawable.sina,
			R.drawable.weinxin,
			R.drawable.logo_email,
			R.drawable.logo_duanxin
	};
	private String[] platformNamesFive = new String[] { 
            "QQ",
            "新浪微博",
            "微信好友",
           	"邮件",
           	"短信"
	};
	// 图片id
	private int[] iconResIdsSevenA = new int[] { 
			R.drawable.qq,
			R.drawable.weinxin,
			R.drawable.weixinpy,
			R.drawable.kongjian,
			R.drawable.sina
	};
	private String[] platformNamesSevenA = new String[] {
            "QQ",
            "微信好友",
            "朋友圈",
            "QQ空间",
            "新浪微博"
	};
	// 数量为8时的图标
	private int[] iconResIdsEight = new int[] {
			R.drawable.qq,
			R.drawable.weinxin,
			R.drawable.weixinpy,
			R.drawable.kongjian,
			R.drawable.sina,
			R.drawable.logo_duanxin
	};
	private String[] platformNamesEight = new String[] {
	        "QQ",
	        "微信好友",
	        "朋友圈",
	        "QQ空间",
	        "新浪微博",
	        "短信"
	};
	// 六个图标
	// 图片id
	private int[] iconResIdsSix = new int[] {  R.drawable.qq,
			R.drawable.sina,
			R.drawable.weinxin,
			R.drawable.logo_email,
			R.drawable.logo_duanxin,
			R.drawable.logo_erweima //二维码
	};
	private String[] platformNamesSix = new String[] { 
            "QQ",
            "新浪微博",
            "微信好友",
           	"邮件",
           	"短信",
           	"二维码"
	};
	ShareAdapter shareAdapter;
	/**
	 * Static, so every instance of this activity shares one Umeng service and its last-set content
	 * and media.
	 */
	static final UMSocialService umengService = UMServiceFactory.getUMSocialService("com.umeng.share");
	private QZoneShareContent qzoneShareContent;
	private QQShareContent qqShareContent;
	
	private String wxAppId = "YOUR_WX_APP_ID";
    private String wxAppSecret = "YOUR_WX_APP_SECRET";
    private String qqAppId = "YOUR_QQ_APP_ID";
    private String qqAppKey = "YOUR_QQ_APP_KEY";
    /**
     * Used when the intent gives an empty shareUrl, except on the mode 1 paths, which use shareUrl
     * unchanged.
     */
    private String defaultShareUrl = ServerConfig.BASE_URL+"/entplusshare/appShare.html";
    private String defaultTitle = "企＋APP";
	private IWXAPI wxApi;
	
	private CardInfoNew cardInfo;
	private ArrayList<CardInfoNew> cardInfoList;
	private String shareContent;
	private String shareTitle = "企＋APP";
	private String shareUrl;
	private int shareIconRes;
	/**
	 * Mode 1 (MODE_TWO) uses the caller's URL as given; any other mode falls back to
	 * defaultShareUrl and, for Umeng, appends the URL to the text.
	 */
	private int shareMode = ShareNewActivity.MODE_TWO;
	@Override
	public void initListeners() {

	}

	@Override
	public void initViews() {
		intentExtras = getIntent().getExtras();
		
		// The WeChat API must be created and registered here, before any grid tap reaches
		// shareToWeChat.
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId);
		wxApi.registerApp(wxAppId);
        
		// All of these extras may be absent; the mode and count reads below supply defaults of 1
		// and 8, but the strings stay null.
		shareContent = intentExtras.getString("shareContent");
		shareUrl = intentExtras.getString("shareUrl");
		shareTitle = intentExtras.getString("shareTitle");
		shareMode = intentExtras.getInt("mode",1);
		// shareIconRes is never assigned, so every branch on shareIconRes here picks
		// R.drawable.app_icon.
		setUmengShareContent(shareContent);
		
		initSocialSdk();
		shareAdapter = new ShareAdapter(this);
		// Must be one of 3, 5, 6, 7 or 8, because buildShareBeans selects an array only for those
		// values; for example, a count of 6 gives the six-icon set that ends with 二维码.
		shareCount = intentExtras.getInt("count",8);
		buildShareBeans();
		shareAdapter.setBeans(shareBeans);
	}

	/**
	 * Pairs with the extra keys read in initViews; for example, buildArguments(text, url, title,
	 * 7, MODE_TWO) yields a five-item grid in which WeChat shares link straight to url.
	 */
	public static Bundle buildArguments(String shareContent,String shareUrl,String shareTitle,int count,int mode){
	    Bundle args = new Bundle();
	    args.putString("shareContent", shareContent);
	    args.putString("shareUrl", shareUrl);
	    args.putString("shareTitle", shareTitle);
	    args.putInt("count", count);
	    args.putInt("mode", mode);
	    return args;
	}
	
	@Override
	public void initData() {
		// The adapter passed below is created in initViews, so initViews must have run before this
		// for the grid to get its items.
		setContentView(R.layout.fragment_new_share_layout);
		cancelButton = ((Button) findViewById(R.id.share_new_cancle_btn));
		cancelButton.setOnClickListener(this);
		blankCancelButton = (Button) findViewById(R.id.blank_new_cancle);
		blankCancelButton.setOnClickListener(this);
		shareGrid = (GridView) findViewById(R.id.share_grid);
		shareGrid.setAdapter(shareAdapter);
		shareGrid.setOnItemClickListener(new ShareNewItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		// Both the cancel button and the blank area close the panel without sharing.
		switch (view.getId()) {
		case R.id.share_new_cancle_btn:
			finish();
			break;
		case R.id.blank_new_cancle:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 通过短信分享
	 */
	private void shareBySms() {
		// Uses only the first number in a card's mobile list; an empty or null first number leaves
		// the phone line blank.
		if (cardInfo != null) {
			shareUrl= !TextUtils.isEmpty(shareUrl) ? shareUrl: defaultShareUrl;
			ArrayList<String> mobileList = cardInfo.getMobileList();
			if (mobileList != null && mobileList.size() > 0) {
				String mobile = mobileList.get(0);
				// Appends to the field, so the text keeps whatever shareContent held before,
				// starting with the intent's content.
				shareContent += "来自企+的分享：\n姓名：" + cardInfo.getName();
				shareContent += "\n手机号：";
				shareContent += (mobile == null || mobile.length() <= 0) ? ""
						: mobile;
				shareContent += "\n其余信息详见地址：" + shareUrl;
			} else {
				shareContent = "来自企+的分享：\n姓名：" + cardInfo.getName();
				shareContent += "\n手机号：";
				shareContent += "\n其余信息详见地址：" + shareUrl;
			}
		}
		// Every card in the list adds a name and phone block, and one trailing address line
		// follows all of them.
		if (cardInfoList != null && cardInfoList.size() > 0) {
			shareUrl= !TextUtils.isEmpty(shareUrl) ? shareUrl: defaultShareUrl;
			for (int i = 0; i < cardInfoList.size(); i++) {
				ArrayList<String> mobileList = cardInfoList.get(i)
						.getMobileList();
				if (mobileList != null && mobileList.size() > 0) {
					String mobile = mobileList.get(0);
					shareContent += "来自企+的分享：\n姓名："
							+ cardInfoList.get(i).getName();
					shareContent += "\n手机号：";
					shareContent += (mobile == null || mobile.length() <= 0) ? ""
							: mobile;
				} else {
					shareContent += "来自企+的分享：\n姓名："
							+ cardInfoList.get(i).getName();
					shareContent += "\n手机号：";
				}
			}
			shareContent += "\n其余信息详见地址：" + shareUrl + "\n";
		}
		// shareUrl is non-null whenever either card branch ran, since they fill in
		// defaultShareUrl. Here the body is rebuilt from the title, the intent's original content
		// and the URL, replacing all text built above.
		if(shareUrl!=null){
			shareContent = shareTitle + "\n";
			shareContent += intentExtras.getString("shareContent");
			shareContent += "\n其余信息详见地址：" + shareUrl;
		}
		// From KitKat on, SMS uses ACTION_SENDTO on an smsto: URI; older versions use ACTION_VIEW
		// with the MMS/SMS type, started for a result with request code 1002.
		boolean isAfterKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		if (isAfterKitKat) {
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
			sendIntent.setData(Uri.parse("smsto:"));
			// 发送内容
			sendIntent.putExtra("sms_body", shareContent);

			startActivity(sendIntent);
		} else {
			Uri smsUri = Uri.parse("smsto:");
			Intent smsIntent = new Intent(Intent.ACTION_VIEW, smsUri);
			
			smsIntent.putExtra("sms_body", shareContent);

			smsIntent.setType("vnd.android-dir/mms-sms");
			startActivityForResult(smsIntent, 1002);
		}
	}

	/**
	 * 系统邮件分享
	 */
	private void shareByEmail() {
		// This local variable shadows the field and starts from the intent's shareContent each time,
		// so an earlier SMS tap does not change it. With no card data the body is that content.
		String shareContent=intentExtras.getString("shareContent", "");
		if (cardInfo != null) {
			shareUrl= !TextUtils.isEmpty(shareUrl) ? shareUrl: defaultShareUrl;
			ArrayList<String> mobileList = cardInfo.getMobileList();
			if (mobileList != null && mobileList.size() > 0) {
				String mobile = mobileList.get(0);
				shareContent = "来自企+的分享：\n姓名：" + cardInfo.getName();
				shareContent += "\n手机号：";
				shareContent += (mobile == null || mobile.length() <= 0) ? ""
						: mobile;
				shareContent += "\n其余信息详见地址：" + shareUrl;
			} else {
				shareContent = "来自企+的分享：\n姓名：" + cardInfo.getName();
				shareContent += "\n手机号：";
				shareContent += "\n其余信息详见地址：" + shareUrl;
			}
		}
		if (cardInfoList != null && cardInfoList.size() > 0) {
			shareUrl= !TextUtils.isEmpty(shareUrl) ? shareUrl: defaultShareUrl;
			for (int i = 0; i < cardInfoList.size(); i++) {
				ArrayList<String> mobileList = cardInfoList.get(i)
						.getMobileList();
				if (mobileList != null && mobileList.size() > 0) {
					String mobile = mobileList.get(0);
					shareContent += "来自企+的分享：\n姓名："
							+ cardInfoList.get(i).getName();
					shareContent += "\n手机号：";
					shareContent += (mobile == null || mobile.length() <= 0) ? ""
							: mobile;
				} else {
					shareContent += "来自企+的分享：\n姓名："
							+ cardInfoList.get(i).getName();
					shareContent += "\n手机号：";
				}
			}
			shareContent += "\n其余信息详见地址：" + shareUrl + "\n";
		}
		// The subject counts the cards: a list of 3 gives "企+分享3张名片给您", and anything else gives
		// the single-card subject.
		Intent mailIntent = new Intent(Intent.ACTION_SEND);
		mailIntent.setType("plain/text");
		// 发送主题
		if (cardInfoList != null && cardInfoList.size() > 0) {
			mailIntent.putExtra(Intent.EXTRA_SUBJECT, "企+分享" + cardInfoList.size()
					+ "张名片给您");
		} else {
			mailIntent.putExtra(Intent.EXTRA_SUBJECT, "企+分享一张名片给您");
		}
		// 发送内容
		mailIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
		startActivity(mailIntent);
	}
	
	/**
	 * 设置友盟分享内容
	 * 
	 * @param shareContent
	 */
	private void setUmengShareContent(String shareContent) {
		// The Umeng image chosen here is set again by the two helpers below, so their calls decide
		// the final media on the shared service.
		Logger.logError(shareTitle+shareContent+shareUrl);
		if(shareIconRes!=0){
            umengService.setShareMedia(new UMImage(this, shareIconRes));
        }else{
            umengService.setShareMedia(new UMImage(this, R.drawable.app_icon));//设置分享图片
        }
		// Example: with mode 1, title "T", content "C" and URL "U", the text is "TC"; in any other
		// mode it is "TCU" and the site falls back to defaultShareUrl when U is empty.
		if(shareMode==1){
		    umengService.setAppWebSite(shareUrl);
		    umengService.setShareContent(shareTitle+shareContent);
		}else{
		    umengService.setAppWebSite( !TextUtils.isEmpty(shareUrl) ? shareUrl: defaultShareUrl);
		    umengService.setShareContent(shareTitle+shareContent+shareUrl);
		}
		// The QQ content object is registered first and the QQ空间 one last.
		setQQShareContent(shareContent);
		/**空间处理*/
		setQzoneShareContent(shareContent);
	}
	
	/**
	 * Builds a fresh QQ空间 content object and registers it on the shared service; the title falls
	 * back to defaultTitle when shareTitle is empty.
	 */
	private void setQzoneShareContent(String shareContent) {
		
        qzoneShareContent=new QZoneShareContent();
        qzoneShareContent.setShareContent(shareContent);
        qzoneShareContent.setTitle(TextUtils.isEmpty(shareTitle) ? defaultTitle : shareTitle);//设置标题
        if(shareIconRes!=0){
            umengService.setShareMedia(new UMImage(this, shareIconRes));
        }else{
            umengService.setShareMedia(new UMImage(this, R.drawable.app_icon));//设置分享图片
        }
        // Mode 1 passes shareUrl as it is, even if it is null or empty; other modes substitute
        // defaultShareUrl.
        if(shareMode==1){
            qzoneShareContent.setTargetUrl(shareUrl);//设置访问地址
            qzoneShareContent.setAppWebSite(shareUrl);//设置访问地址
        }else{
            qzoneShareContent.setTargetUrl( TextUtils.isEmpty(shareUrl) ? defaultShareUrl :shareUrl);//设置访问地址
            qzoneShareContent.setAppWebSite( TextUtils.isEmpty(shareUrl) ? defaultShareUrl :shareUrl);//设置访问地址
        }
        umengService.setShareMedia(qzoneShareContent);
        
    }
    private void setQQShareContent(String shareContent) {
		
		// A new QQ content object is built on each call, with the same title, image and URL rules
		// as setQzoneShareContent.
		qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(shareContent);
		qqShareContent.setTitle(TextUtils.isEmpty(shareTitle) ? defaultTitle : shareTitle);//设置标题
		if(shareIconRes!=0){
		    umengService.setShareMedia(new UMImage(this, shareIconRes));
		}else{
		    umengService.setShareMedia(new UMImage(this, R.drawable.app_icon));//设置分享图片
		}
		if(shareMode==1){
		    qqShareContent.setTargetUrl(shareUrl);//设置访问地址
		    qqShareContent.setAppWebSite(shareUrl);//设置访问地址
		}else{
		    qqShareContent.setTargetUrl( TextUtils.isEmpty(shareUrl) ? defaultShareUrl :shareUrl);//设置访问地址
		    qqShareContent.setAppWebSite( TextUtils.isEmpty(shareUrl) ? defaultShareUrl :shareUrl);//设置访问地址
		}
		// Registered on the same static service as the QQ空间 content built in setQzoneShareContent.
		umengService.setShareMedia(qqShareContent);
	}
	
	/**
     *   * 初始化各平台
     */
    private void initSocialSdk() {
        // 用QQ互联的APP ID和APP KEY注册QQ相关平台
        new com.umeng.socialize.sso.UMQQSsoHandler(this, qqAppId, qqAppKey).addToSocialSDK();
        // Runs from initViews, so both handlers are added to the shared service before any grid
        // tap posts a share.
        new com.umeng.socialize.sso.QZoneSsoHandler(this, qqAppId, qqAppKey).addToSocialSDK();
    }
	 /**
     * 开始分享。
     * @param platform 要分享的平台。
     */
    private void shareViaUmeng( final SHARE_MEDIA platform ) {
        // The installed check stops only QQ shares; QQ空间 and Sina Weibo post whatever the check
        // returns.
        if ( !umengService.getConfig().getSsoHandler(5658).isClientInstalled() && platform.equals( SHARE_MEDIA.QQ ) ) {
            showToast("未安装QQ");
            return;
        }
        // The outcome is reported to ShareNewShareListener, which holds this activity.
        umengService.postShare(ShareNewActivity.this, platform, new ShareNewShareListener(ShareNewActivity.this));
        
    }
	/**
	    * 微信分享的处理
	    * @param wxType 0为好友，其他为朋友圈
	    */
	      private void shareToWeChat(int wxType){
	          //判断是否安装微信客户端和是否支持微信API
	          if (!wxApi.isWXAppInstalled()) {
	              showToast("未安装微信，请安装后再试");
	              return;
	          }
	          if (!wxApi.isWXAppSupportAPI()) {
	              showToast("当前版本不支持");
	              return;
	          }
	          // The two branches differ only in the URL: mode 1 sends shareUrl unchanged, while
	          // other modes fill in a fallback when it is empty.
	          if(shareMode==1){
	              //以网页形式分享
	              WXWebpageObject webpage  = new WXWebpageObject();
	              webpage.webpageUrl = shareUrl;
	              WXMediaMessage msg = new WXMediaMessage(webpage);
	              msg.title = TextUtils.isEmpty(shareTitle) ? defaultTitle : shareTitle;
	              msg.description = shareContent;
	              if(shareIconRes!=0){
	                  msg.setThumbImage(BitmapFactory.decodeResource(getResources(), shareIconRes));
	              }else{
	                  //默认的icon
	                  msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon));
	              }
	              SendMessageToWX.Req req = new SendMessageToWX.Req();
	              // The current time in milliseconds serves as the request's transaction string,
	              // so each send carries a new value.
	              req.transaction = String.valueOf(System.currentTimeMillis());
	              req.message = msg;
	              //不同的分享到朋友圈，还是好友
	              req.scene = (wxType==0) ? SendMessageToWX.Req.WXSceneSession :  SendMessageToWX.Req.WXSceneTimeline;
	              // wxType 0 posts to a chat session and any other value posts to the timeline
	              // (朋友圈).
	              wxApi.sendReq(req);
	          }else{
	              //这里以网页形式分享
	              WXWebpageObject webpage  = new WXWebpageObject();
	              // Fallback order is the intent URL, then AppSettings.getEmptyKeyValue(), then BASE_URL
	              // + "/android". The chosen value is written back to shareUrl, so later SMS or
	              // Umeng taps reuse it.
	              if(TextUtils.isEmpty(shareUrl)){
	                  if(TextUtils.isEmpty(AppSettings.getEmptyKeyValue())){
	                      shareUrl = ServerConfig.BASE_URL+"/android";
	                  }else{
	                      shareUrl = AppSettings.getEmptyKeyValue();
	                  }
	              }
	              webpage.webpageUrl = shareUrl;
	              WXMediaMessage msg = new WXMediaMessage(webpage);
	              msg.title = TextUtils.isEmpty(shareTitle) ? defaultTitle : shareTitle;
	              msg.description = shareContent;
	              if(shareIconRes!=0){
	                  msg.setThumbImage(BitmapFactory.decodeResource(getResources(), shareIconRes));
	              }else{
	                  //默认的icon
	                  msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon));
	              }
	              SendMessageToWX.Req req = new SendMessageToWX.Req();
	              req.transaction = String.valueOf(System.currentTimeMillis());
	              req.message = msg;
	              //不同的分享到朋友圈，还是好友
	              req.scene = (wxType==0) ? SendMessageToWX.Req.WXSceneSession :  SendMessageToWX.Req.WXSceneTimeline;
	              wxApi.sendReq(req);
	          }
	      }
    /** 根据显示数量生成平台列表
     */
    private void buildShareBeans() {
    	// Cleared first, so calling this again rebuilds the list rather than appending a second
    	// copy.
    	shareBeans.clear();
    	int[] iconResIds = null;
    	String [] platformNames=null;
    	if(shareCount==3){
    		iconResIds = iconResIdsThree;
        	platformNames = platformNamesThree;
        }else if(shareCount==5){
        	iconResIds = iconResIdsFive;
        	platformNames = platformNamesFive;
        }else if(shareCount==6){
        	iconResIds = iconResIdsSix;
        	platformNames = platformNamesSix;
        }else if(shareCount==7){
        	iconResIds = iconResIdsSevenA;
        	platformNames = platformNamesSevenA;
        }else if(shareCount==8){
        	iconResIds = iconResIdsEight;
        	platformNames = platformNamesEight;
        }
        // The loop runs over the chosen icon array and indexes the name array by the same i.
        for (int i = 0; i < iconResIds.length; i++) {
            ShareBean shareBean = new ShareBean(iconResIds[i],platformNames[i]);
            // The names flagged false here are exactly the ones shareToPlatform handles; the rest
            // (QQ, 新浪微博, QQ空间) are the names shareToUmeng handles.
            if(shareBean.getSharePlatform().equals("短信")){
            	shareBean.setPlatgorm(false);
            }else if(shareBean.getSharePlatform().equals("微信好友")){
            	shareBean.setPlatgorm(false);
            }else if(shareBean.getSharePlatform().equals("朋友圈")){
            	shareBean.setPlatgorm(false);
            }else if(shareBean.getSharePlatform().equals("邮件")){
            	shareBean.setPlatgorm(false);
            }else if(shareBean.getSharePlatform().equals("二维码")){
            	shareBean.setPlatgorm(false);
            }
        	shareBeans.add(shareBean);
		}
    }
    /**
     * 处理平台
     */ 
	 protected void shareToPlatform(ShareBean bean) {
        // Matches on the display name, so these strings must equal the entries in the
        // platformNames arrays exactly.
        if (bean.getSharePlatform().equals("短信")){
            shareBySms();
        }else if (bean.getSharePlatform().equals("微信好友")){
               shareToWeChat(0);
        }else if (bean.getSharePlatform().equals("朋友圈")){
               shareToWeChat(1);
        }else if (bean.getSharePlatform().equals("邮件")){
            shareByEmail();
        }else if (bean.getSharePlatform().equals("二维码")){
           Bundle bundle = new Bundle();
           bundle.putSerializable("cardInfo", cardInfo);
        }
    }
	 
	/**
	 * 友盟处理平台
	 */
	 protected void shareToUmeng(ShareBean bean) {
	    // Each name maps to one Umeng platform, and names with no match do nothing.
	    if (bean.getSharePlatform().equals("QQ")){
            shareViaUmeng(SHARE_MEDIA.QQ);
        }else if (bean.getSharePlatform().equals("QQ空间")){
            shareViaUmeng(SHARE_MEDIA.QZONE);
        }else if (bean.getSharePlatform().equals("腾讯微博")){
            shareViaUmeng(SHARE_MEDIA.TENCENT);
        }else if (bean.getSharePlatform().equals("新浪微博")){
           shareViaUmeng(SHARE_MEDIA.SINA);
        }
	}
	
}
