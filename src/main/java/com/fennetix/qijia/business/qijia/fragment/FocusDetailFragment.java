/*
 * Shows one focus item in detail: title and date, a description that wraps beside an image and
 * continues below it, and an expandable list of typed detail groups with an added related-articles
 * group, plus praise, share and comment actions. Arguments supply focusId and visitType. After
 * initView wires views and listeners, FocusDetailLoader is posted 500 ms later, and getFocusData
 * sends the detail request to FocusDetailInfoCallback. linkData and addView read the shared
 * focusInfo field, so it must be set before they run; notifyExpandListView shows the empty layout
 * while it is still null. onDestroy unregisters from EventBus and calls the opener's onStackEmpty,
 * which makes FocusInfoListFragment reload its list.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.adapter.CommentAdapter;
import com.fennetix.qijia.business.qijia.adapter.FocusDetailAdapter;
import com.fennetix.qijia.business.qijia.bean.FocusInfo;
import com.fennetix.qijia.business.qijia.bean.FocusInfo.FocusRelated;
import com.fennetix.qijia.business.qijia.bean.FocusInfo.FocusType;
import com.fennetix.qijia.business.qijia.bean.FocusInfo.FocusTypeDetailInfo;
import com.fennetix.qijia.business.qijia.event.CommentRefreshEvent;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.eventbus.EventBus;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.MostHeightExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;

public class FocusDetailFragment extends SuperBaseLoadingFragment{
	
	
	MostHeightExpandableListView focus_expandablelistview;
	
	TextView tv_focus_detail_praise;
	CommentAdapter commentAdapter;
	FocusDetailAdapter focusDetailAdapter;
	LinearLayout focus_top;
	private TextView tv_focus_detail_title;
	private TextView tv_focus_detail_time;
	private TextView tv_focus_detail_comment;
	private ImageLoader imageLoader;
	
	ScrollView refreshableView;
	private PullToRefreshScrollView focus_scrollview;
	
	ArrayList<ArrayList<FocusTypeDetailInfo>> childList = new ArrayList<ArrayList<FocusTypeDetailInfo>>();
	ArrayList<FocusType> groupList = new ArrayList<FocusType>();
	
	private ArrayList<FocusRelated> focusRelatedList;

    private View comment_footer;
    private String visitType;

	/**
	 * Gate for the praise button: while true a tap sends the praise request, otherwise only a
	 * toast is shown.
	 */
	boolean canPraise = true;
	/**
	 * Image size in pixels, passed to drawImageViewDone by addView; this class reads but never
	 * assigns these fields, so they must be set before addView runs.
	 */
	int imageHeight ;
	int imageWidth;
	ImageView image;
	boolean imageMeasured = false;
	int screenWidth = 0;
	private TextView tv_bottom;
	private TextView tv_right;
	/**
	 * Number of description characters kept in tv_right. drawImageViewDone and measureText both
	 * update it, and the text from this index onward goes to tv_bottom.
	 */
	int count = 0;
	/**
	 * Assumed width of the area beside the image (line capacity times textWidth), which
	 * measureText tries to fill.
	 */
	float textTotalWidth = 0;
	/**
	 * Text size of tv_right, used as the estimated width of one character; measureText corrects
	 * the estimate by measuring the real prefix.
	 */
	float textWidth = 0 ;
	/**
	 * Given tv_right's text size in initView, so that its measurements use the size that tv_right
	 * draws at.
	 */
	Paint paint = new Paint();
	private String focusId;
	FocusInfo focusInfo;
	LinearLayout ll_no_results;
	private StackCallback preFragmentFinishListener;
	private TextView tv_focus_detail_share;


	public StackCallback getPreFragmentFinishListener() {
		return preFragmentFinishListener;
	}

	public void setPreFragmentFinishListener(StackCallback preFragmentFinishListener) {
		this.preFragmentFinishListener = preFragmentFinishListener;
	}
	
	@Override
	protected int getTargetId() {
		return 8;
	}

	@Override
	public int getContentResouceId() {
        isNeedBackTofinish = true;
        return R.layout.fragment_focus_detail_new;
	}

	@Override
	public void dealLogicBeforeInitView() {
		Bundle bundle = this.getArguments();
		if( bundle!= null){
			focusId = bundle.getString("focusId");
            visitType = bundle.getString("visitType");
			imageLoader = ImageLoader.getInstance();
			
			focusDetailAdapter = new FocusDetailAdapter(mAct,imageLoader);
			commentAdapter = new CommentAdapter(mAct);
			
			
		}else{
			// Without arguments the page closes at once, leaving focusId, imageLoader and both
			// adapters unset.
			popToBack();
		}
		
	}

    /**
     * Adds a "相关文章" group built from focusRelatedList to focusInfo's type list, unless the last
     * group already has that name, which stops a repeated call from adding it twice. With groups
     * [A, B] and two related items the list becomes [A, B, 相关文章] with two children. With no groups
     * and some related items the type list is replaced by one that holds only the related group.
     * Without related items nothing changes.
     */
    final  void linkData(){
        //判断是否有相关文章， 补充list结构
        focusRelatedList = focusInfo.getFocusRelatedList();
        ArrayList<FocusType> focusTypeList = focusInfo.getFocusTypeList();
        if(focusTypeList!=null&&focusTypeList.size()>0){
            String type_name = focusTypeList.get(focusTypeList.size() - 1).getType_name();
            if(!type_name.equals("相关文章")&&focusRelatedList!=null&&focusRelatedList.size()>0){
                FocusType focusType_related = new FocusType();
                focusType_related.setType_name("相关文章");

                ArrayList<FocusTypeDetailInfo> focusTypeDetailList_related = new ArrayList<FocusTypeDetailInfo>();
                for (FocusRelated focusRelated : focusRelatedList) {
                    FocusTypeDetailInfo focusTypeDetailInfo = new FocusTypeDetailInfo();
                    String relatedTitle = focusRelated.getRelated_title();
                    // Each child carries the related title as lc_name and the related URL as
                    // description; an empty value leaves that field unset.
                    if(!TextUtils.isEmpty(relatedTitle)){
                        focusTypeDetailInfo.setLc_name(relatedTitle);
                    }
                    String relatedUrl = focusRelated.getRelated_url();
                    if(!TextUtils.isEmpty(relatedUrl)){
                        focusTypeDetailInfo.setDescription(relatedUrl);
                    }
                    focusTypeDetailList_related.add(focusTypeDetailInfo);
                }
                focusType_related.setFocusTypeDetailList(focusTypeDetailList_related);
                focusInfo.getFocusTypeList().add(focusType_related);
            }
        }else {
            ArrayList<FocusType> relatedTypeList = new ArrayList<FocusType>();
            if(focusRelatedList!=null&&focusRelatedList.size()>0){
                FocusType focusType_related = new FocusType();
                focusType_related.setType_name("相关文章");

                ArrayList<FocusTypeDetailInfo> focusTypeDetailList_related = new ArrayList<FocusTypeDetailInfo>();
                for (FocusRelated focusRelated : focusRelatedList) {
                    FocusTypeDetailInfo focusTypeDetailInfo = new FocusTypeDetailInfo();
                    String relatedTitle = focusRelated.getRelated_title();
                    if(!TextUtils.isEmpty(relatedTitle)){
                        focusTypeDetailInfo.setLc_name(relatedTitle);
                    }
                    String relatedUrl = focusRelated.getRelated_url();
                    if(!TextUtils.isEmpty(relatedUrl)){
                        focusTypeDetailInfo.setDescription(relatedUrl);
                    }
                    focusTypeDetailList_related.add(focusTypeDetailInfo);
                }
                focusType_related.setFocusTypeDetailList(focusTypeDetailList_related);
                relatedTypeList.add(focusType_related);
                focusInfo.setFocusTypeList(relatedTypeList);
            }

        }
    }
	@Override
	public void initView(View view) {
        initConnonHeadView(view);
        setHeadBg(R.color.bg_color_white);
        setHeadLeftNavIcon(R.drawable.common_head_blue_back);
        setHeadRightFuctionIconVisiable(true);
        // Full display width, which drawImageViewDone treats as the space that the image and
        // tv_right share.
        screenWidth = mAct.getWindowManager().getDefaultDisplay().getWidth();
        setHeadRightMoreIconVisiable(false);
        setHeadRightFuctionIconVisiable(false);

        setHeadTitle("企业焦点详情");
        setHeadTitleColor(R.color.black);

        initCommonEmptyLayoutView(view, "加载焦点详情信息失败");

		focus_scrollview = (PullToRefreshScrollView) view.findViewById(R.id.focus_scrollview);
		refreshableView = focus_scrollview.getRefreshableView();
		tv_focus_detail_share = (TextView) view.findViewById(R.id.tv_focus_detail_share);
        tv_focus_detail_share.setOnClickListener(this);
		tv_focus_detail_praise = (TextView) view.findViewById(R.id.tv_focus_detail_praise);
        tv_focus_detail_praise.setOnClickListener(this);
		tv_focus_detail_comment = (TextView) view.findViewById(R.id.tv_focus_detail_comment);
        tv_focus_detail_comment.setOnClickListener(this);
		focus_top = (LinearLayout) view.findViewById(R.id.focus_detail_top);
		//无结果显示页面
		ll_no_results = (LinearLayout) view.findViewById(R.id.ll_no_results);
        focus_expandablelistview = (MostHeightExpandableListView) view.findViewById(R.id.focus_expandablelistview);
        focus_expandablelistview.setOnChildClickListener(new FocusDetailChildClickListener(this));
        focus_expandablelistview.setOnGroupClickListener(new FocusDetailGroupClickListener(this));
        initEmptyLayout(focus_expandablelistview);
        showLoading();
        setEmptyLayout(R.layout.common_no_result, "暂无焦点详情信息");
        focus_expandablelistview.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
        
        tv_focus_detail_title = (TextView) view.findViewById(R.id.tv_focus_detail_title);
        tv_focus_detail_time = (TextView) view.findViewById(R.id.tv_focus_detail_time);

        tv_right = (TextView) view.findViewById(R.id.tv_right);
        tv_bottom = (TextView) view.findViewById(R.id.tv_bottom);
        image= (ImageView) view.findViewById(R.id.image);
        // A refresh listener is attached below, but Mode.DISABLED keeps the user from pulling
        // until the mode is changed.
        focus_scrollview.setMode(Mode.DISABLED);
		focus_scrollview.setOnRefreshListener(new FocusDetailRefreshListener(this));
        // The text size, not a measured glyph width, serves as the per-character width estimate.
        textWidth = tv_right.getTextSize();
        paint.setTextSize(textWidth);
		// Runs FocusDetailPreDrawListener before the image is next drawn, by which time its layout
		// size is known.
		image.getViewTreeObserver().addOnPreDrawListener(new FocusDetailPreDrawListener(this));

		// initView 里面接收EventBus消息
        EventBus.getDefault().register(this);
	}

    /**
     * Refetches the three-comment preview with needLink false whenever a CommentRefreshEvent is
     * posted.
     */
    public void onEventMainThread(CommentRefreshEvent event){
        getCommentsData(false);
    }

	/**
	 * Splits description between tv_right, beside the image, and tv_bottom, below it. Example:
	 * image 400×200, line height 48, screen 1080, paddings totalling 40, text size 40. Then
	 * lineCount = ceil(200/48) = 5, the available width is 1080−400−40 = 640, so 640/40 = 16
	 * characters fit per line and 80 fit beside the image.
	 */
	private void drawImageViewDone(int imageWidth,int imageHeight,String description){

		int lineHeight = tv_right.getLineHeight();
		int lineCount = (int) Math.ceil(( 1.0 * imageHeight / lineHeight));
		int availiableWidth = screenWidth - imageWidth - tv_right.getPaddingLeft() - tv_right.getPaddingRight();
		int availiableTextCount = (int) (availiableWidth / textWidth);
		int descriptionTextCount = description.length();
		String firstRawText = null ;
		if (descriptionTextCount >= availiableTextCount) {
			// Overflow case: start from the estimate (80 in the example), let measureText extend
			// it using real widths, then drop characters until tv_right wraps to no more than
			// lineCount lines; the rest goes below the image.
			if ( descriptionTextCount >= lineCount * availiableTextCount) {//文字超出图片右侧区域，剩余部分放到下方
				String marginText = null;
				 count = lineCount * availiableTextCount;//都显示，但是可能会出现取不满的情况
				 textTotalWidth = count * textWidth;
				 measureText(description);
				 firstRawText = description.substring(0 , count);
				 tv_right.setText(firstRawText);
				 while (tv_right.getLineCount() > lineCount) {
					 count --;
					 firstRawText = description.substring(0 , count);
					 tv_right.setText(firstRawText);
				}
				 // The top padding equals how far the right-hand lines reach past the bottom of
				 // the image: 5×48−200 = 40 px in the example.
				 tv_bottom.setPadding(0, lineHeight * lineCount - imageHeight, 0, 0);
				 marginText = description.substring(count);
				 tv_bottom.setText(marginText);
			}else{//描述文字不足以填满图片右侧区域
				// The text fits beside the image, so all of it goes to tv_right and tv_bottom is
				// left untouched.
				count = descriptionTextCount;
				tv_right.setText(description);
			}
		}else{//描述文字不足一行
			// Shorter than one line, so it is handled the same way as the fitting case.
			count = descriptionTextCount;
			tv_right.setText(description);
		}
		
	}

	/**
	 * Grows count while the measured width of the prefix falls short of textTotalWidth by at least
	 * one assumed character. Each call adds the number of characters that would still fit.
	 * count is capped at the description length.
	 */
	private void measureText(String description) {
		String firstRawText = description.substring(0 , count);
		float prefixWidth = paint.measureText(firstRawText);
		int fitChars = (int) ((textTotalWidth - prefixWidth) / textWidth);
		if (fitChars > 0 && count < description.length()) {
			// Example: textTotalWidth 3200 and a prefix measuring 2800 leave room for 400/40 = 10
			// more, so count goes from 80 to 90 and the check repeats. It stops once less than one
			// estimated character of room is left or the text is used up.
			count = Math.min(count + fitChars, description.length());
			measureText(description);
		}

	}

	final void addView(){
		String title = focusInfo.getTitle();
		tv_focus_detail_title.setText(title);
		tv_focus_detail_time.setText(focusInfo.getCreate_date());


		// Any exception from the layout step, such as from a null description or an out-of-range
		// substring, is printed and dropped; the title and date are already set by then.
		try {
			drawImageViewDone(imageWidth, imageHeight, focusInfo.getDescription());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Opens the full comments page with the default animation; showInputCommentFragment opens the
	 * same page with no animation.
	 */
	final void turnToCommentsFragment() {
		Bundle extras = new Bundle();
        extras.putString("focusId",focusId);
		openPage(FocusCommentsFragment.class.getName(), extras, SuperBaseFragment.Anim.default_anim);
		
	}

	@Override
	public void dealLogicAfterInitView(View view) {

		focus_expandablelistview.postDelayed(new FocusDetailLoader(this), 500);

	}

	@Override
	public void onClickEvent(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.tv_focus_detail_praise:// 点赞
			if(canPraise){
				
				praise();
				
            }else{
				showToastSmile("您已经赞过了");
			}
			break;
		case R.id.tv_focus_detail_share://分享
			showShareFragment();
			break;
		case R.id.tv_focus_detail_comment:
			showInputCommentFragment();
			break;

		default:
			break;
		}
	}
	
	
	private void praise() {

		getNetWorkData(
				RequestMaker.getInstance().getSaveFocusPraiseRequest(focusId),
				new FocusPraiseCallback(this)
		);
	}

	private void showInputCommentFragment() {
        Bundle extras = new Bundle();
        extras.putString("focusId",focusId);
        openPage(FocusCommentsFragment.class.getName(),extras, SuperBaseFragment.Anim.none);
		
	}
	
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}
	
	private void showShareFragment() {
		// Does nothing until the detail has been loaded into focusInfo.
		if(focusInfo!=null){
			String content = focusInfo.getDescription();
			// The share text is capped: a 45-character description becomes its first 30 characters
			// plus "...", and one of exactly 30 characters also gets the suffix.
			if(content.length()>=30){
				content = content.substring(0,30)+"...";
			}

			FenneTixApplication.getInstance();
			// The share link is the server base URL plus the share action, with focusId and the
			// current user's id as query parameters.
			String shareUrl = ServerConfig.BASE_URL+ ApiDefinition.SHARE_FOCUS.getAction()+"?focusId="+focusId+"&userId="+FenneTixApplication.getUserInfo().getUserId();
			// Falls back to a fixed app-share title when the focus title is empty.
			Bundle extras = ShareNewFragment.createArgsWithImage(content, shareUrl, R.drawable.app_icon,
					TextUtils.isEmpty(focusInfo.getTitle())
							? "企+APP的分享"
							: focusInfo.getTitle(),
					4,
					4);

			openPageForResult(ShareNewFragment.class.getName(), extras, SuperBaseFragment.Anim.present,0);
		}
	}

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);

        if (resultCode == ShareNewFragment.TYPE_TEXT) {
            if (data != null) {
            }
        }
    }
	
	final void getFocusData() {
		getNetWorkData(
				RequestMaker.getInstance().getFocusDetailRequest(focusId, visitType),
				new FocusDetailInfoCallback(this)
		);
	}
	
	/**
	 * Always requests page 1 with 3 comments as a preview; needLink is only passed on to
	 * FocusCommentCallback.
	 */
	protected void getCommentsData(boolean needLink) {
		getNetWorkData(
				RequestMaker.getInstance().getCommentsRequest(focusId,3,1),
				new FocusCommentCallback(this, needLink)
		);
	}

	/**
	 * Inflates and stores the comment footer without adding it to any view here. Its "more" text
	 * gets FocusMoreCommentsClickListener, while taps elsewhere on the footer go to onClickEvent.
	 */
	final void addCommentFooter() {
		comment_footer = View.inflate(mAct, R.layout.comment_footer, null);
		comment_footer.setOnClickListener(this);
		((TextView) comment_footer.findViewById(R.id.tv_comments_more)).setOnClickListener(new FocusMoreCommentsClickListener(this));
	}

	/**
	 * Refreshes the adapter and then expands every group, so the related group and all the others
	 * are shown open; with no focusInfo the empty layout replaces the list.
	 */
	final void notifyExpandListView() {
		focusDetailAdapter.notifyDataSetChanged();
		// 展开所有分组
		for (int i = 0; i < focusDetailAdapter.getGroupCount(); i++) {
			focus_expandablelistview.expandGroup(i);
		}
		if (focusInfo == null) {
			showEmpty();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Tells the opener that this page is closing; FocusInfoListFragment reloads its list in
        // onStackEmpty.
        if (preFragmentFinishListener!= null) {
        	preFragmentFinishListener.onStackEmpty();
		}
	}
}
