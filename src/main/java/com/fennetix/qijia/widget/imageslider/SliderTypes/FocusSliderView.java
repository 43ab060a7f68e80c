package com.fennetix.qijia.widget.imageslider.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.business.main.bean.FocusItemBean;

/**
 * 首页焦点图的一页：图片，下方叠着标题、时间和简介
 */
public class FocusSliderView extends BaseSliderView {

	private FocusItemBean focusItem;

	public FocusSliderView(Context context) {
		super(context);
	}

	public void setFocusItem(FocusItemBean focusItem) {
		this.focusItem = focusItem;
	}

	@Override
	public View getView() {
		// Builds a new view tree on every call.
		FrameLayout root = new FrameLayout(mContext);
		ImageView image = new ImageView(mContext);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		// Without a focus item, only the image is shown.
		if (focusItem != null) {
			LinearLayout texts = new LinearLayout(mContext);
			texts.setOrientation(LinearLayout.VERTICAL);
			// Semi-transparent black behind the text so it stays readable over the image.
			texts.setBackgroundColor(0x88000000);
			int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
			texts.setPadding(pad, pad, pad, pad);
			addText(texts, focusItem.getTv_name(), 16);
			addText(texts, focusItem.getTv_time(), 12);
			addText(texts, focusItem.getTv_desp(), 13);
			root.addView(texts, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
		bindEventAndShow(root, image);
		return root;
	}

	private void addText(LinearLayout parent, String text, int size) {
		TextView tv = new TextView(mContext);
		tv.setText(text);
		// Size is in sp, the unit setTextSize(float) uses.
		tv.setTextSize(size);
		tv.setTextColor(Color.WHITE);
		// Long text is cut to a single line.
		tv.setSingleLine(true);
		parent.addView(tv);
	}
}
