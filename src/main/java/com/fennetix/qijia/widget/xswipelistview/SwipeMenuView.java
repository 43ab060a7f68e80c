package com.fennetix.qijia.widget.xswipelistview;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 侧滑菜单的视图：每个菜单项一个竖排的图标加标题，点击时回调所在行和菜单项序号
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

	public interface OnSwipeItemClickListener {
		void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
	}

	private final SwipeMenu mMenu;
	private SwipeMenuLayout mLayout;
	private OnSwipeItemClickListener onItemClickListener;
	private int position;

	public SwipeMenuView(SwipeMenu menu) {
		// Views are built once here, so items added to the menu later are not shown.
		super(menu.getContext());
		mMenu = menu;
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			addItem(items.get(i), i);
		}
	}

	private void addItem(SwipeMenuItem item, int id) {
		LayoutParams params = new LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout parent = new LinearLayout(getContext());
		// The view id is the item's index in the menu. onClick reports it as the index.
		parent.setId(id);
		parent.setGravity(Gravity.CENTER);
		parent.setOrientation(LinearLayout.VERTICAL);
		parent.setLayoutParams(params);
		parent.setBackground(item.getBackground());
		parent.setOnClickListener(this);
		addView(parent);

		// An item with neither icon nor title still takes its width and background.
		if (item.getIcon() != 0) {
			ImageView iv = new ImageView(getContext());
			iv.setImageResource(item.getIcon());
			parent.addView(iv);
		}
		if (!TextUtils.isEmpty(item.getTitle())) {
			TextView tv = new TextView(getContext());
			tv.setText(item.getTitle());
			tv.setGravity(Gravity.CENTER);
			if (item.getTitleSize() > 0) {
				tv.setTextSize(item.getTitleSize());
			}
			tv.setTextColor(item.getTitleColor());
			parent.addView(tv);
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks count only while the owning row is open.
		if (onItemClickListener != null && mLayout != null && mLayout.isOpen()) {
			onItemClickListener.onItemClick(this, mMenu, v.getId());
		}
	}

	public void setOnSwipeItemClickListener(OnSwipeItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setLayout(SwipeMenuLayout layout) {
		this.mLayout = layout;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
