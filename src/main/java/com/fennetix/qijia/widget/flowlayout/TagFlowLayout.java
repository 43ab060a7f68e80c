package com.fennetix.qijia.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：标签由 TagAdapter 提供，点击标签回调 OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

	public interface OnTagClickListener {
		boolean onTagClick(View view, int position, FlowLayout parent);
	}

	private TagAdapter<?> mTagAdapter;
	private OnTagClickListener mOnTagClickListener;

	public TagFlowLayout(Context context) {
		super(context);
	}

	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 最多显示的行数（setIsShowLineNum(true) 时生效）
	 */
	public void setShowLineNum(int lineNum) {
		showLineNum = lineNum;
		// Measures and lays out again with the new limit.
		requestLayout();
	}

	public void setIsShowLineNum(boolean isShow) {
		isShowLineNum = isShow;
		requestLayout();
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		mOnTagClickListener = listener;
	}

	public <T> void setAdapter(TagAdapter<T> adapter) {
		mTagAdapter = adapter;
		// Registers this layout so that notifyDataChanged rebuilds the tags.
		adapter.setOnDataChangedListener(this);
		changeAdapter();
	}

	@Override
	public void onChanged() {
		changeAdapter();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void changeAdapter() {
		// Every tag view is recreated on each change; the old ones are discarded.
		removeAllViews();
		// The raw type lets getView accept an item of unknown type.
		TagAdapter adapter = mTagAdapter;
		for (int i = 0; i < adapter.getCount(); i++) {
			View tagView = adapter.getView(this, i, adapter.getItem(i));
			// Each click listener keeps the index it was given when the views were built.
			final int position = i;
			tagView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnTagClickListener != null) {
						mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
					}
				}
			});
			addView(tagView);
		}
	}
}
