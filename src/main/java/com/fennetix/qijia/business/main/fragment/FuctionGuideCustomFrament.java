/*
 * Builds a first-visit overlay guide in code. The static show methods check an AppSettings flag
 * keyed by the caller's class name and, when it is set, post a runnable 600 ms later with a
 * Bundle, which may carry a guideResId. dealLogicBeforeInitView reads that id or pops back when no
 * arguments exist. initView then finds guide_layout, and buildGuideView stacks a shaded header, a
 * title hint and a RelativeLayout that chains shadow bands upward from the bottom around a
 * highlighted search area. Taps on the highlighted images and on the whole layout go to listener
 * classes that are given this fragment.
 */
package com.fennetix.qijia.business.main.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.AppSettings;

/**
 * 功能引导页面
 * 
 * 
 */
public class FuctionGuideCustomFrament extends SuperBaseLoadingFragment {

	/**
	 * Read from the "guideResId" argument; Bundle.getInt gives 0 when the key is absent.
	 */
	private int guideResId;
	/**
	 * Filled by buildGuideView; initView assigns it first, so buildGuideView must not run before
	 * initView.
	 */
	LinearLayout guideLayout;

	/**
	 * Does nothing unless AppSettings.isFlagSet returns true for the caller's class name, so each
	 * parent class has its own flag. The no-argument Handler binds to the calling thread's Looper,
	 * so this must be called on a thread that has one, such as the main thread.
	 */
	public static void showGuideWithResId(SuperBaseFragment parent, int resId) {
		// 检测第一次进入？第一次显示引导页面
		if (AppSettings.isFlagSet(parent.getClass().getName())) {
			Bundle data = new Bundle();
			data.putInt("guideResId", resId);
			Handler handler = new Handler();
			handler.postDelayed(new GuideOpenRunnable(parent,data), 600);
		}
	}
	/**
	 * Same flag check, Bundle and 600 ms delay as showGuideWithResId; it differs only in posting a
	 * GuideOpenStackRunnable.
	 */
	public static void showGuideWithResIdAlt(SuperBaseFragment parent, int resId) {
		// 检测第一次进入？第一次显示引导页面
		if (AppSettings.isFlagSet(parent.getClass().getName())) {
			Bundle data = new Bundle();
			data.putInt("guideResId", resId);
			Handler handler = new Handler();
			handler.postDelayed(new GuideOpenStackRunnable(parent,data), 600);
		}
	}
	
	
	/**
	 * Uses the same per-class flag but posts an empty Bundle with no guideResId, through
	 * GuideOpenAltRunnable.
	 */
	public static void showGuide(SuperBaseFragment parent) {
		// 检测第一次进入？第一次显示引导页面
		if (AppSettings.isFlagSet(parent.getClass().getName())) {
			Bundle data = new Bundle();
			Handler handler = new Handler();
			handler.postDelayed(new GuideOpenAltRunnable(parent,data), 600);
		}
	}

	@Override
	public int getContentResouceId() {

		return R.layout.fragment_fuction_guide_custom;
	}

	/**
	 * Without arguments the fragment pops itself and returns before it reads the id.
	 */
	@Override
	public void dealLogicBeforeInitView() {
		Bundle data = getArguments();
		if (data == null) {
			popToBack();
			return;
		}
		guideResId = data.getInt("guideResId");
	}

	@Override
	public void initView(View view) {
		guideLayout = (LinearLayout) view.findViewById(R.id.guide_layout);
		buildGuideView();
	}

	@Override
	public void dealLogicAfterInitView(View view) {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_fuction_bg:
			// 返回！！
			popToBack();
			break;
		default:
			break;
		}

	}

	/**
	 * The three rows are added to mainLayout as headLayout, titleLayout, bottomLayout, and that
	 * order sets their top-to-bottom position on screen.
	 */
	void buildGuideView() {
		guideLayout.setVisibility(View.VISIBLE);
		LinearLayout mainLayout = new LinearLayout(mAct);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout headLayout = new LinearLayout(mAct);
		headLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.home_tabwidget_height)));
		headLayout.setOrientation(LinearLayout.HORIZONTAL);
		ImageView leftShadowBg = new ImageView(mAct);
		// The left shadow has weight 1, so it takes whatever width the right image leaves, and
		// both share the tab-widget height so the band lines up with that bar.
		leftShadowBg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelOffset(R.dimen.home_tabwidget_height), 1));
		leftShadowBg.setBackgroundResource(R.drawable.zhezhao_bg_android);
		ImageView rightBgImage = new ImageView(mAct);
		// The right image is a square whose side is home_tabwidget_height.
		rightBgImage.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.home_tabwidget_height), getResources().getDimensionPixelOffset(R.dimen.home_tabwidget_height)));
		rightBgImage.setBackgroundResource(R.drawable.android_top_zhezhao);
		headLayout.addView(leftShadowBg);
		headLayout.addView(rightBgImage);
		rightBgImage.setOnClickListener(new TagGuideClickListener(this));
		
		LinearLayout titleLayout = new LinearLayout(mAct);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The hint drawable is decoded only to read its pixel height, which sizes the title row to
		// fit the image.
		Bitmap titleHint=BitmapFactory.decodeResource(getResources(), R.drawable.android_top_shuoming);
		titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHint.getHeight()));
		titleLayout.setGravity(Gravity.RIGHT);
		titleLayout.setBackgroundResource(R.drawable.zhezhao_bg_android);
		ImageView guideTitleImage = new ImageView(mAct);
		guideTitleImage.setImageResource(R.drawable.android_top_shuoming);
		// Right padding is the horizontal activity margin plus 15 raw pixels, which moves the hint
		// image in from the right edge that Gravity.RIGHT aligns it to.
		guideTitleImage.setPadding(0, 0, mAct.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin)+15, 0);
		titleLayout.addView(guideTitleImage);
		
		RelativeLayout bottomLayout=new RelativeLayout(mAct);
		bottomLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		//----------------------
		LinearLayout topShadowLayout=new LinearLayout(mAct);
		topShadowLayout.setBackgroundResource(R.drawable.zhezhao_bg_android);
		
		//----------------------
		LinearLayout centerShadowLayout=new LinearLayout(mAct);
		// RelativeLayout rules refer to siblings by id, so this id lets topShadowLayout be placed
		// above this row.
		centerShadowLayout.setId(2123123);
		centerShadowLayout.setOrientation(LinearLayout.HORIZONTAL);
		Bitmap centerHint=BitmapFactory.decodeResource(getResources(), R.drawable.android_top_shuoming_chaxun);
		centerShadowLayout.setBackgroundResource(R.drawable.zhezhao_bg_android);
		ImageView centerTitleImage = new ImageView(mAct);
		centerTitleImage.setImageResource(R.drawable.android_top_shuoming_chaxun);
		centerTitleImage.setPadding(mAct.getResources().getDimensionPixelOffset(R.dimen.margin_8), 0, 0, 0);
		centerShadowLayout.addView(centerTitleImage);
		//----------------------
		LinearLayout searchLayout = new LinearLayout(mAct);
		// centerShadowParam refers to this id so that the hint row sits directly above the search
		// row.
		searchLayout.setId(231258);
		searchLayout.setOrientation(LinearLayout.HORIZONTAL);
		Bitmap searchHighlight=BitmapFactory.decodeResource(getResources(), R.drawable.android_top_zhezhao_chaxun);
		ImageView searchLayoutLSB = new ImageView(mAct);
		searchLayoutLSB.setBackgroundResource(R.drawable.zhezhao_bg_android);
		// The left and right shadows both have zero width and weight 1, so they split the leftover
		// width equally and the highlight image stays centred. Their height is the decoded
		// highlight bitmap's height.
		searchLayoutLSB.setLayoutParams(new LinearLayout.LayoutParams(0, searchHighlight.getHeight(), 1));
		ImageView searchLayoutSBImage = new ImageView(mAct);
		searchLayoutSBImage.setBackgroundResource(R.drawable.android_top_zhezhao_chaxun);
		// A tap on the highlighted search image goes to SearchGuideClickListener, not to the skip
		// listener on the whole layout.
		searchLayoutSBImage.setOnClickListener(new SearchGuideClickListener(this));
		ImageView searchLayoutRSB = new ImageView(mAct);
		searchLayoutRSB.setBackgroundResource(R.drawable.zhezhao_bg_android);
		searchLayoutRSB.setLayoutParams(new LinearLayout.LayoutParams(0, searchHighlight.getHeight(), 1));
		searchLayout.addView(searchLayoutLSB);
		searchLayout.addView(searchLayoutSBImage);
		searchLayout.addView(searchLayoutRSB);
		//----------------------
		TextView bottomShadowTextView=new TextView(mAct);
		// searchParam refers to this id, so the search row is anchored just above this bottom
		// band.
		bottomShadowTextView.setId(9452434);
		// The view has no text, but the 9dip text size still sets the height that this
		// wrap_content band measures to.
		bottomShadowTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9); 
		bottomShadowTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		bottomShadowTextView.setBackgroundResource(R.drawable.zhezhao_bg_android);
		
		//----------------------
		RelativeLayout.LayoutParams topShadowParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		topShadowParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topShadowParam.addRule(RelativeLayout.ABOVE,centerShadowLayout.getId());
		bottomLayout.addView(topShadowLayout,topShadowParam);
		//----------------------
		RelativeLayout.LayoutParams centerShadowParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, centerHint.getHeight());
		centerShadowParam.addRule(RelativeLayout.ABOVE,searchLayout.getId());
		bottomLayout.addView(centerShadowLayout,centerShadowParam);
		//----------------------
		RelativeLayout.LayoutParams searchParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, searchHighlight.getHeight());
		searchParam.addRule(RelativeLayout.ABOVE,bottomShadowTextView.getId());
		bottomLayout.addView(searchLayout,searchParam);
		//----------------------
		RelativeLayout.LayoutParams bottomShadowParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomShadowParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLayout.addView(bottomShadowTextView,bottomShadowParam);
		//----------------------
		mainLayout.addView(headLayout);
		mainLayout.addView(titleLayout);
		mainLayout.addView(bottomLayout);
		
		//----------------------
		guideLayout.addView(mainLayout);
		
		// Taps that no child consumes go to SkipGuideClickListener; the head image and the search
		// image keep their own listeners.
		guideLayout.setOnClickListener(new SkipGuideClickListener(this));
	}

}
