/*
 * Shows a centred, animated label-picker popup over an Activity. show reads the screen width and
 * sizes the window to 80% of it, with height wrapping the content. createWindow inflates a
 * ListView backed by a new LabelAdapter and passes row taps to LabelItemClickListener, which
 * dismisses the window and calls back. The window is returned so that callers can close it
 * themselves.
 */
package com.fennetix.qijia.widget.labelmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fennetix.qijia.R;

/**
 * 自定义标签选择菜单
 *
 */
public class LabelMenu {
	
	/**
	 * 标签选中监听回调接口
	 */
	public interface LabelSelectListener{
		
		/**
		 * 选中标签
		 */
		public void onLabelSelected(int index, String label);
		
	}

	public static PopupWindow show(Activity activity, LabelSelectListener listener){
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		PopupWindow mPopupWindow = new LabelMenu()
				.createWindow(activity, (int) (screenWidth * 0.80), LayoutParams.WRAP_CONTENT, listener);
		mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		return mPopupWindow;
	}
	
	/**
	 * 创建标签选择菜单PopupWindow
	 */
	private PopupWindow createWindow(Activity activity, int width, int height, LabelSelectListener listener){
		View popupContentView = View.inflate(activity, R.layout.common_custom_lable_pop_menu, null);
		ListView listView = (ListView) popupContentView.findViewById(R.id.lv_custom_lable);
		LabelAdapter adapter = new LabelAdapter(activity);
		listView.setAdapter(adapter);
		
		final PopupWindow popupWindow = new PopupWindow(popupContentView, width, height);
		// Sets an opaque light background, which also lets an outside touch dismiss the window on
		// older Android versions.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F5F5F5")));
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// Outside touch plus focus let a tap elsewhere or the back key close the picker.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		
		listView.setOnItemClickListener(new LabelItemClickListener(this, listener, popupWindow, adapter));
		return popupWindow;
	}
}
