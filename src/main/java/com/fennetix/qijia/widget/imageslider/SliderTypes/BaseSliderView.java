package com.fennetix.qijia.widget.imageslider.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 轮播的一页：图片地址、附带数据（getBundle）、点击回调
 */
public abstract class BaseSliderView {

	public interface OnSliderClickListener {
		void onSliderClick(BaseSliderView slider);
	}

	protected final Context mContext;
	/**
	 * Free-form data for the click listener; each slide has its own bundle.
	 */
	private final Bundle mBundle = new Bundle();
	private String mUrl;
	private OnSliderClickListener mOnSliderClickListener;

	protected BaseSliderView(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public Bundle getBundle() {
		return mBundle;
	}

	/**
	 * Returns this so setters can be chained.
	 */
	public BaseSliderView setImageUrl(String url) {
		mUrl = url;
		return this;
	}

	public String getUrl() {
		return mUrl;
	}

	public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
		mOnSliderClickListener = l;
		return this;
	}

	/**
	 * 点击这一页时回调监听，并把图片载入 target
	 */
	protected void bindEventAndShow(View v, ImageView target) {
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnSliderClickListener != null) {
					mOnSliderClickListener.onSliderClick(BaseSliderView.this);
				}
			}
		});
		// With no target or no URL, only the click listener is set.
		if (target != null && mUrl != null) {
			// The loader fills target asynchronously, using the app's display options.
			ImageLoader.getInstance().displayImage(mUrl, target,
					FenneTixApplication.buildDisplayOptions(R.drawable.default_person_img));
		}
	}

	/**
	 * 这一页的视图
	 */
	public abstract View getView();
}
