package com.fennetix.qijia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在 ScrollView 里展开全部内容、自身不滚动的 GridView
 */
public class MostHeightGridView extends GridView {

	public MostHeightGridView(Context context) {
		super(context);
	}

	public MostHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MostHeightGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge bound makes the grid as tall as all its rows. The shift keeps the
		// size clear of the two mode bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
