package com.fennetix.qijia.widget.xswipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * 包装列表的 adapter：每行外面套一个带侧滑菜单的 SwipeMenuLayout
 */
public abstract class WrappedListAdapter implements WrapperListAdapter, SwipeMenuView.OnSwipeItemClickListener {

	private final ListAdapter mAdapter;
	private final Context mContext;

	public WrappedListAdapter(Context context, ListAdapter adapter) {
		mAdapter = adapter;
		mContext = context;
	}

	/**
	 * 为新的一行填充菜单项
	 */
	public abstract void createMenu(SwipeMenu menu);

	/**
	 * 菜单项被点击
	 */
	public abstract void onMenuItemClick(SwipeMenuView view, SwipeMenu menu, int index);

	@Override
	public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
		onMenuItemClick(view, menu, index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeMenuLayout layout;
		// A new row builds its menu once, and recycled rows keep the menu made for them. View
		// types are delegated, so rows are recycled only within their own type.
		if (convertView == null) {
			View contentView = mAdapter.getView(position, null, parent);
			SwipeMenu menu = new SwipeMenu(mContext);
			menu.setViewType(mAdapter.getItemViewType(position));
			createMenu(menu);
			SwipeMenuView menuView = new SwipeMenuView(menu);
			menuView.setOnSwipeItemClickListener(this);
			layout = new SwipeMenuLayout(contentView, menuView);
		} else {
			layout = (SwipeMenuLayout) convertView;
			// Close at once so a recycled row does not show the previous row's open menu.
			layout.closeMenu();
			// The returned view is ignored, so the wrapped adapter must bind into the given
			// content view.
			mAdapter.getView(position, layout.getContentView(), parent);
		}
		// Set on every bind so a recycled row and its menu view report the new position.
		layout.setPosition(position);
		return layout;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return mAdapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return mAdapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		mAdapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mAdapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return mAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return mAdapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return mAdapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return mAdapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return mAdapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return mAdapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return mAdapter.isEmpty();
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return mAdapter;
	}
}
