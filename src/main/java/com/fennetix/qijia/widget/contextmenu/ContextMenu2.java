/*
 * Shows a full-screen context menu popup that is set up through a Builder. setItems and
 * setListener store state, and show builds and displays the popup only when there is a context and
 * at least one item. createPopup backs a ListView with a ContextMenuAdapter over the stored item
 * list. Row taps go to ContextItemClickListener and taps on the surrounding area go to
 * BackgroundClickListener; both dismiss the window. The context must be an Activity, since it is
 * cast to one to reach its window.
 */
package com.fennetix.qijia.widget.contextmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fennetix.qijia.R;
import com.fennetix.qijia.widget.item.MenuItem2;

import java.util.ArrayList;

/**
 * 自定义Context菜单
 *
 */
public class ContextMenu2 {

	/**
	 * 构建者
	 */
	public static class Builder{
		
		public interface ItemSelectListener{
			public void onItemSelected(String item, int index);
		}
		
		private Context context;
		/**
		 * Package-private so that ContextItemClickListener can read it when a row is clicked.
		 */
		ItemSelectListener listener;// 回调接口
		private ArrayList<MenuItem2> items;// 菜单数据
		
		public Builder(Context context){
			this.context = context;
		}
		
		/**
		 * 设置菜单子项列表
		 */
		public Builder setItems(ArrayList<MenuItem2> items){
			this.items = items;
			return this;
		}
		
		/**
		 * 设置菜单回调接口
		 */
		public Builder setListener(ItemSelectListener listener){
			this.listener = listener;
			return this;
		}
		
		/**
		 * 显示弹出菜单
		 */
		public void show(){
			// A null context or a missing or empty item list makes show a silent no-op instead of
			// showing an empty popup.
			if(context != null && items != null && items.size() > 0){
				PopupWindow popupWindow = createPopup();
				// Anchored to the Activity's decor view; the MATCH_PARENT size makes the popup
				// cover the screen, so the list sits over a dimmed backdrop.
				popupWindow.showAtLocation(((Activity)context).getWindow().getDecorView(), 
						Gravity.FILL, 0, 50);
			}
		}
		
		/**
		 * 创建PopupWindow：构建弹出菜单容器
		 */
		private PopupWindow createPopup(){
			View contentView = View.inflate(context, R.layout.common_context_menu, null);
			ListView listView = (ListView)contentView.findViewById(R.id.lv_context_menu);
			ContextMenuAdapter adapter = new ContextMenuAdapter(context);
			adapter.setItems(items);
			listView.setAdapter(adapter);
			
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;// 屏幕宽度
			final PopupWindow popupWindow = new PopupWindow(contentView, 
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// A translucent black backdrop (alpha 0x55 out of 0xFF) dims the screen behind the
			// list.
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#55000000")));
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			
			listView.setOnItemClickListener(new ContextItemClickListener(this, popupWindow, adapter));
			View bgView = contentView.findViewById(R.id.rl_context_menu);
			bgView.setOnClickListener(new BackgroundClickListener(this, popupWindow));
			return popupWindow;
		}
	}
}
