package com.fennetix.qijia.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的数据：每个标签一个视图
 */
public abstract class TagAdapter<T> {

	interface OnDataChangedListener {
		void onChanged();
	}

	private List<T> mTagDatas;
	private OnDataChangedListener mOnDataChangedListener;

	public TagAdapter(List<T> datas) {
		// A null list becomes an empty one, so getCount returns 0.
		mTagDatas = datas == null ? new ArrayList<T>() : datas;
	}

	/**
	 * Does not notify; call notifyDataChanged to rebuild the tag views.
	 */
	public void setTags(List<T> datas) {
		mTagDatas = datas == null ? new ArrayList<T>() : datas;
	}

	public int getCount() {
		return mTagDatas.size();
	}

	public T getItem(int position) {
		// Throws IndexOutOfBoundsException outside 0 to getCount() - 1.
		return mTagDatas.get(position);
	}

	public void notifyDataChanged() {
		if (mOnDataChangedListener != null) {
			mOnDataChangedListener.onChanged();
		}
	}

	void setOnDataChangedListener(OnDataChangedListener listener) {
		mOnDataChangedListener = listener;
	}

	public abstract View getView(FlowLayout parent, int position, T t);
}
