package com.fennetix.qijia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 在 ScrollView 里展开全部内容、自身不滚动的 ListView
 */
public class MostHeightListView extends ListView {

	public MostHeightListView(Context context) {
		super(context);
	}

	public MostHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MostHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge bound makes the list as tall as all its rows. The shift keeps the
		// size clear of the two mode bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
