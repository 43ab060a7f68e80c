/*
 * Builds drop-down PopupWindow menus and shows them under an anchor view, in four visual variants.
 * Each public show method creates a fresh PopupMenu and asks one private factory to inflate the
 * list layout. The factory wires a MenuAdapter over the items and attaches a matching dismiss
 * listener and row-click listener. The show method then marks the anchor selected and shows the
 * window below it. The dismiss listeners undo the factory's side effects: the anchor selection,
 * the arrow image, the window alpha or the backdrop overlay.
 */
package com.fennetix.qijia.widget.item;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.utils.DensityUtil;

import java.util.ArrayList;

public class PopupMenu {

	/**
	 * Static and shared by all instances; it holds the context of the last showMenuAt,
	 * showMenuBelow or showMenuWithBackdrop call. setBackgroundAlpha casts it to
	 * SuperStubActivity, so callers of the dimming variants must pass that activity type.
	 */
	private static Context activity;
	/**
	 * Receives the zero-based position of the tapped row, after the window has already been
	 * dismissed.
	 */
	public interface ItemSelectListener{
		void onItemSelected(int position);
	}

	public static PopupWindow showMenu(Context context,
			ArrayList<MenuItem2> menuItems, int width, View anchor,
			ItemSelectListener listener) {
		// Passing WRAP_CONTENT as the height makes createMenuWindow keep it unconverted, so the
		// list's content sets the window height.
		PopupWindow popupWindow = new PopupMenu().createMenuWindow(context, menuItems,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				listener,anchor);
		// Marks the anchor selected while the menu is open; AnchorDismissListener clears it on
		// close.
		anchor.setSelected(true);
		// Moves the window left by dip2px(110) and down by 15; the vertical offset is in raw
		// pixels, not converted.
		popupWindow.showAsDropDown(anchor,  -DensityUtil.dip2px(context, 110), 15);
		return popupWindow;
	}

	public static PopupWindow showMenuWithHeight(Context context,
										 ArrayList<MenuItem2> menuItems, int width,int height,
										 View anchor,
										 ItemSelectListener listener) {
		// Here the height is in dp and converted inside createMenuWindow, so 200 becomes
		// dip2px(context, 200); passing WRAP_CONTENT (-2) keeps it unconverted.
		PopupWindow popupWindow = new PopupMenu().createMenuWindow(context, menuItems,
				ViewGroup.LayoutParams.WRAP_CONTENT,height,
				listener,anchor);
		anchor.setSelected(true);
		popupWindow.showAsDropDown(anchor,  -DensityUtil.dip2px(context, 110), 15);
		return popupWindow;
	}

	public static PopupWindow showMenuAt(Context context,
			ArrayList<MenuItem2> menuItems, int width, int height,
			View anchor, ItemSelectListener listener, int menuStyle) {
		// Must be stored before createMenuWindowWithStyle runs, because that factory dims the
		// window through setBackgroundAlpha, which reads this field.
		activity = context;

		PopupWindow popupWindow = new PopupMenu().createMenuWindowWithStyle(context, menuItems,
				width, height,listener, anchor, menuStyle);
		anchor.setSelected(true);
		// Both offsets are converted from dp: 90 to the left and 25 downward.
		popupWindow.showAsDropDown(anchor, -DensityUtil.dip2px(context, 90),DensityUtil.dip2px(context, 25));
		return popupWindow;
	}


	public static PopupWindow showMenuBelow(Context context,
											ArrayList<MenuItem2> menuItems, int width, int height,
											View anchor, ItemSelectListener listener, int menuStyle, boolean showFlag) {
		// Stored first because createMenuWindowWithArrow calls setBackgroundAlpha during
		// construction.
		activity = context;
		PopupWindow popupWindow = new PopupMenu().createMenuWindowWithArrow(context, menuItems,
				width, height, listener, anchor, menuStyle, showFlag);
		anchor.setSelected(true);
		// The Gravity.RIGHT overload lines the popup up with the anchor's right edge, then moves
		// it down by dip2px(5).
		popupWindow.showAsDropDown(anchor, 0,DensityUtil.dip2px(context, 5),Gravity.RIGHT);
		return popupWindow;
	}


	public static PopupWindow showMenuWithBackdrop(Context context,
			ArrayList<MenuItem2> menuItems, int width, int height,
			View anchor, ItemSelectListener listener, int menuStyle, View v) {
		// This variant dims the screen with a view added to v rather than through window alpha, so
		// setBackgroundAlpha is not reached from here.
		activity = context;

		// v is the container that receives the dimming overlay, and it must be a RelativeLayout.
		PopupWindow popupWindow = new PopupMenu().createMenuWindowWithOverlay(context, menuItems,
				width, height,listener, anchor, menuStyle, v);
		anchor.setSelected(true);
		popupWindow.showAsDropDown(anchor, -DensityUtil.dip2px(context, 90),DensityUtil.dip2px(context, 25));
		return popupWindow;
	}

	public static PopupWindow showMenuWithFlag(Context context,
			ArrayList<MenuItem2> menuItems, int width, View anchor,
			ItemSelectListener listener,boolean showFlag) {

		PopupWindow popupWindow = new PopupMenu().createMenuWindow(context, menuItems,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 
				listener,anchor);
		anchor.setSelected(true);
		popupWindow.showAsDropDown(anchor,  -DensityUtil.dip2px(context, 110), 15);
		return popupWindow;
	}

	/**
	 * Plain variant: inflates the default list layout, fixes the width at dip2px(155) and uses the
	 * bg_popupwindow background; on dismiss it only clears the anchor's selection.
	 */
	private PopupWindow createMenuWindow(Context context,
			ArrayList<MenuItem2> menuItems, int width, int height,
			ItemSelectListener listener,View anchor){
		View contentView = View.inflate(context,
				R.layout.common_head_right_more_menu, null);
		final ListView menuListView = (ListView) contentView
				.findViewById(R.id.lv_more_menu);

		MenuAdapter adapter = new MenuAdapter(context);
		adapter.setItems(menuItems);
		menuListView.setAdapter(adapter);

		PopupWindow popupWindow = new PopupWindow(contentView);
		popupWindow.setWidth(DensityUtil.dip2px(context, 155));
		// Callers pass the height in dp, or the wrap-content constant, which is kept as it is.
		popupWindow.setHeight(height == ViewGroup.LayoutParams.WRAP_CONTENT ? height : DensityUtil.dip2px(context, height));
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.bg_popupwindow));  

		// Being focusable and outside-touchable with a background set lets outside touches and the
		// back key close the window; every close runs the dismiss listener.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new AnchorDismissListener(this, anchor));

		menuListView.setOnItemClickListener(new MenuItemClickListener(this, listener, popupWindow));
		return popupWindow;
	}

	/**
	 * Styled variant: before building, it flips the anchor to the up-arrow image, so the anchor
	 * must be an ImageView, and it halves the window alpha; ArrowResetDismissListener reverses
	 * both on close.
	 */
	private PopupWindow createMenuWindowWithStyle(Context context, ArrayList<MenuItem2> menuItems, int width, int height, ItemSelectListener listener, View anchor, int menuStyle){
		View contentView = View.inflate(context,
				R.layout.common_head_right_more_menu_new, null);

		((ImageView)anchor).setImageResource(R.drawable.xiaosanjiao_shang);
		// Reads the static activity field, which showMenuAt has just set.
		setBackgroundAlpha(0.5f);

		final ListView menuListView = (ListView) contentView
				.findViewById(R.id.lv_more_menu);

		MenuAdapter adapter = new MenuAdapter(context, menuStyle);
		adapter.setItems(menuItems);
		menuListView.setAdapter(adapter);

		PopupWindow popupWindow = new PopupWindow(contentView);
		// Width and height are both taken as dp here; unlike createMenuWindow, no WRAP_CONTENT
		// value is kept as it is.
		popupWindow.setWidth(DensityUtil.dip2px(context, width));
		popupWindow.setHeight(DensityUtil.dip2px(context, height));
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.popupwindow_white));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new ArrowResetDismissListener(this, anchor));

		menuListView.setOnItemClickListener(new MenuItemClickListenerNew(this, listener, popupWindow));
		return popupWindow;
	}

	/**
	 * Like createMenuWindowWithStyle, except that showFlag true keeps the anchor's current image,
	 * and ArrowFlagDismissListener then leaves the image alone as well.
	 */
	private PopupWindow createMenuWindowWithArrow(Context context, ArrayList<MenuItem2> menuItems, int width, int height, ItemSelectListener listener, View anchor, int menuStyle, boolean showFlag){
		View contentView = View.inflate(context,
				R.layout.common_head_right_more_menu_new, null);

		if (!showFlag){
			((ImageView)anchor).setImageResource(R.drawable.xiaosanjiao_shang);
		}

		// Dims whatever showFlag is; the dismiss listener resets the alpha to 1.
		setBackgroundAlpha(0.5f);

		final ListView menuListView = (ListView) contentView
				.findViewById(R.id.lv_more_menu);

		MenuAdapter adapter = new MenuAdapter(context, menuStyle);
		adapter.setItems(menuItems);
		menuListView.setAdapter(adapter);

		PopupWindow popupWindow = new PopupWindow(contentView);
		popupWindow.setWidth(DensityUtil.dip2px(context, width));
		popupWindow.setHeight(DensityUtil.dip2px(context, height));
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.popupwindow_white));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new ArrowFlagDismissListener(this, anchor, showFlag));

		menuListView.setOnItemClickListener(new MenuItemClickListenerArrow(this, listener, popupWindow));
		return popupWindow;
	}

	/**
	 * Backdrop variant: instead of changing the window alpha, it adds a translucent black
	 * FrameLayout over the container so the content behind the popup is dimmed. The container must
	 * be a RelativeLayout and the anchor an ImageView.
	 */
	private PopupWindow createMenuWindowWithOverlay(Context context,
			ArrayList<MenuItem2> menuItems, int width, int height,
			ItemSelectListener listener, View anchor, int menuStyle, View container){
		View contentView = View.inflate(context,
				R.layout.common_head_right_more_menu, null);
		
		((ImageView)anchor).setImageResource(R.drawable.xiaosanjiao_shang);

		// The overlay fills the container; alpha 100 of 255 gives black at about 39% opacity.
		// OverlayDismissListener removes this same instance on close.
		FrameLayout overlay = new FrameLayout(context);
		overlay.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		overlay.setBackgroundColor(Color.BLACK);
		overlay.getBackground().setAlpha(100);//0~255透明度值
		((RelativeLayout)container).addView(overlay);

		final ListView menuListView = (ListView) contentView
				.findViewById(R.id.lv_more_menu);

		MenuAdapter adapter = new MenuAdapter(context, menuStyle);
		adapter.setItems(menuItems);
		menuListView.setAdapter(adapter);

		PopupWindow popupWindow = new PopupWindow(contentView);
		popupWindow.setWidth(DensityUtil.dip2px(context, width));
		popupWindow.setHeight(DensityUtil.dip2px(context, height));
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.popupwindow_white));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new OverlayDismissListener(this, anchor, container, overlay));

		menuListView.setOnItemClickListener(new MenuItemClickListenerOverlay(this, listener, popupWindow));
		return popupWindow;
	}

	/** 
	 * 设置添加屏幕的背景透明度 
	 * @param bgAlpha 
	 */  
	public void setBackgroundAlpha(float bgAlpha)  
	{  
		// Sets alpha on the activity window's layout attributes and re-applies them: 0.5 makes the
		// whole window half transparent under the popup, and 1 restores it. If no show method has
		// stored activity yet, getWindow is called on null; a context that is not a
		// SuperStubActivity fails the cast.
		WindowManager.LayoutParams lp = ((SuperStubActivity)activity).getWindow().getAttributes();  
		lp.alpha = bgAlpha; 
		((SuperStubActivity)activity).getWindow().setAttributes(lp);  
	}  

}
