/*
 * Shows a long-press context menu built from the subclass's items and passes the chosen row and
 * item id back to the subclass. The menu target is registered once the view is set up and
 * unregistered on pause.
 */
package com.fennetix.qijia.framework.base;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.framework.HistoryItem;

import java.util.List;

/**
 * 长按listview内容的上下文菜单的类
 * 
 */
public abstract class BaseListViewContentMenuFragment extends
		SuperBaseLoadingFragment {

	/**
	 * 返回长按某行所要弹出的选项
	 */
	protected abstract List<HistoryItem> getMenuItems();

	/**
	 * 上下文菜单的行为表现
	 * 
	 * @param pos
	 */
	protected abstract void onContextMenuAction(int pos, int actionId);

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		for (HistoryItem historyItem : getMenuItems()) {
			// The item id is also used as the order, so entries are sorted by id.
			menu.add(historyItem.getGroupId(), historyItem.getId(),
					historyItem.getId(), historyItem.getTitle());
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// Shifts the adapter position down by one, so a long press on position 3 reaches
		// onContextMenuAction as 2.
		int pos = info.position - 1;
		System.out.println(pos + "-----");
		onContextMenuAction(pos, item.getItemId());
		return true;
	}
	
	@Override
	public void dealLogicAfterInitView(View p_mainView) {
		registerContextMenu(getMenuTarget());
	}

	public abstract View getMenuTarget();

	public void registerContextMenu(View v) {
		registerForContextMenu(v);
	}

	@Override
	public void onPause() {
		super.onPause();
		this.unregisterForContextMenu(getMenuTarget());
	}
	
}
