package com.fennetix.qijia.widget.imageslider;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.widget.imageslider.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager 加圆点指示，自动按间隔翻页
 */
public class SliderLayout extends RelativeLayout {

	/** 翻页效果 */
	public enum Transformer {
		Default, Fade
	}

	/** 指示点的位置 */
	public enum PresetIndicators {
		Center_Bottom, Right_Bottom, Left_Bottom
	}

	private final ViewPager mViewPager;
	private final LinearLayout mIndicator;
	private final List<BaseSliderView> mSliders = new ArrayList<BaseSliderView>();
	private final SliderAdapter mAdapter = new SliderAdapter();
	/**
	 * A main-looper handler lets the cycle task move the pager.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mDuration = 4000;
	private boolean mCycling;
	private Transformer mTransformer = Transformer.Default;

	private final Runnable mCycleTask = new Runnable() {
		@Override
		public void run() {
			// Stops rescheduling once cycling is off or there are fewer than two pages.
			if (mCycling && mSliders.size() > 1) {
				// Wraps to the first page, e.g. with 3 pages, page 2 goes to page 0.
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mSliders.size(), true);
				// Reschedules itself, one page per duration.
				mHandler.postDelayed(this, mDuration);
			}
		}
	};

	public SliderLayout(Context context) {
		this(context, null);
	}

	public SliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		mViewPager.setAdapter(mAdapter);
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mIndicator = new LinearLayout(context);
		mIndicator.setGravity(Gravity.CENTER);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		lp.addRule(CENTER_HORIZONTAL);
		addView(mIndicator, lp);
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator(position);
				if (mTransformer == Transformer.Fade) {
					// Fade effect: dims the whole pager, then brings it back to full over 300 ms.
					mViewPager.setAlpha(0.6f);
					mViewPager.animate().alpha(1f).setDuration(300).start();
				}
			}
		});
	}

	public void addSlider(BaseSliderView slider) {
		mSliders.add(slider);
		mAdapter.notifyDataSetChanged();
		// Redraws the dots for the page now shown.
		updateIndicator(mViewPager.getCurrentItem());
	}

	public void removeAllSliders() {
		mSliders.clear();
		mAdapter.notifyDataSetChanged();
		updateIndicator(0);
	}

	/**
	 * 自动翻页的间隔（毫秒）
	 */
	public void setDuration(long duration) {
		// Takes effect from the next scheduling; a flip already queued keeps its old delay.
		mDuration = duration;
	}

	public void startAutoCycle() {
		// Removing any queued task first keeps a single chain, so repeated starts do not speed up
		// paging.
		stopAutoCycle();
		mCycling = true;
		// The first flip comes one full duration after the start.
		mHandler.postDelayed(mCycleTask, mDuration);
	}

	public void stopAutoCycle() {
		mCycling = false;
		mHandler.removeCallbacks(mCycleTask);
	}

	public void setPresetTransformer(Transformer transformer) {
		mTransformer = transformer;
	}

	public void setPresetIndicator(PresetIndicators indicator) {
		LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
		// Each rule is either set or cleared, so only the chosen position remains.
		lp.addRule(CENTER_HORIZONTAL, indicator == PresetIndicators.Center_Bottom ? TRUE : 0);
		lp.addRule(ALIGN_PARENT_RIGHT, indicator == PresetIndicators.Right_Bottom ? TRUE : 0);
		lp.addRule(ALIGN_PARENT_LEFT, indicator == PresetIndicators.Left_Bottom ? TRUE : 0);
		mIndicator.setLayoutParams(lp);
	}

	private void updateIndicator(int current) {
		// Dots are rebuilt from scratch, so there is always one dot per page.
		mIndicator.removeAllViews();
		for (int i = 0; i < mSliders.size(); i++) {
			TextView dot = new TextView(getContext());
			dot.setText("●");
			dot.setTextColor(i == current ? Color.WHITE : Color.GRAY);
			// Padding is in raw pixels, not dp.
			dot.setPadding(4, 0, 4, 0);
			mIndicator.addView(dot);
		}
	}

	private class SliderAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mSliders.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = mSliders.get(position).getView();
			container.addView(v);
			return v;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so added
			// or removed slides show up.
			return POSITION_NONE;
		}
	}
}
