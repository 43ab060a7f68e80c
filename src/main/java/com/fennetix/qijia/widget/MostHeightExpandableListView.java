package com.fennetix.qijia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 在 ScrollView 里展开全部内容、自身不滚动的 ExpandableListView
 */
public class MostHeightExpandableListView extends ExpandableListView {

	public MostHeightExpandableListView(Context context) {
		super(context);
	}

	public MostHeightExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MostHeightExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge bound lets the list measure every row at full height. The shift
		// keeps the size clear of the spec's two mode bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
