/*
 * Builds a popup anchored to the bottom of the screen that lists the text of each MenuItem2, then
 * shows it over the given view. show creates a short-lived BottomMenu, createWindow inflates the
 * layout and configures the PopupWindow, and populateItems fills the item container. Each row gets
 * a MenuItemClickListener that reports its text and then closes the window. Taps on the top area
 * go to DismissClickListener, which only closes it. The same PopupWindow instance is handed to
 * every listener so that each of them can dismiss it.
 */
package com.fennetix.qijia.widget.bottommenu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.widget.item.MenuItem2;

import java.util.ArrayList;

/**
 * 底部弹框菜单
 */
public class BottomMenu {

	/**
	 * 底部菜单点击事件回调
	 */
	public interface ItemSelectListener{
		
		/**
		 * 菜单点击时回调
		 */
		public void onItemSelected(String item);
		
	}
	
	/**
	 * Gravity puts the menu at the bottom edge, centred horizontally, with zero offsets; view only
	 * supplies the window to attach to. The returned window lets the caller dismiss the menu
	 * itself.
	 */
	public static PopupWindow show(Context context, ArrayList<MenuItem2> menuItems, View view, ItemSelectListener listener){
		BottomMenu menu = new BottomMenu();
		PopupWindow popupWindow = menu.createWindow(context, menuItems, listener);
		popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		return popupWindow;
	}
	
	/**
	 * 以PopupWindow的形式创建底部菜单
	 */
	private PopupWindow createWindow(Context context, ArrayList<MenuItem2> menuItems,
                                     ItemSelectListener listener){
		View mainView = View.inflate(context, R.layout.bottom_menu_layout, null);
		LinearLayout bottomMenuLayout = (LinearLayout)mainView.findViewById(R.id.ll_bottom_menu);
		// 创建PopupWindow对象
		PopupWindow popupWindow = new PopupWindow(mainView);
		popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 点击非窗口区域 popupwindow消失
		mainView.findViewById(R.id.ll_bottom_menu_top).setOnClickListener(new DismissClickListener(this, popupWindow));
        // On older Android versions, touching outside a PopupWindow only dismisses it when a
        // background is set, hence the empty BitmapDrawable; focusable lets the back key close it
        // too.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);// 获取焦点
        
        // Rows are added after the window exists because each row's listener needs this
        // popupWindow in order to dismiss it.
        populateItems(menuItems, bottomMenuLayout, context, listener, popupWindow);
        
		return popupWindow;
	}
	
	private void populateItems(ArrayList<MenuItem2> menuItems, LinearLayout parentContainer, Context context, 
			ItemSelectListener listener, PopupWindow popupWindow){
        // Clearing first removes any children inflated with the layout, so the container ends up
        // with one row per menu item, in list order.
        parentContainer.removeAllViews();
        
		for(int i = 0; i < menuItems.size(); i++){
			LinearLayout itemLayout = (LinearLayout)View.inflate(context, R.layout.item_bottom_menu, null);
			MenuItem2 menuItem = menuItems.get(i);
			TextView tvName = (TextView)itemLayout.findViewById(R.id.tv_bottom_menu_name);
			// Only the text is shown, and a click reports that same text rather than the row
			// index.
			tvName.setText(menuItem.getText());
			// 点击菜单子项
			tvName.setOnClickListener(new MenuItemClickListener(this, listener, menuItem, popupWindow));// 设置点击事件
			parentContainer.addView(itemLayout);// 将子菜单布局添加到主菜单中
		}
	}
}
