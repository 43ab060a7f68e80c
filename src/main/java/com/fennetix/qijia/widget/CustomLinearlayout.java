package com.fennetix.qijia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 按下落在 touchView 之外时回调 callBack（例如收起展开的筛选框）
 */
public class CustomLinearlayout extends LinearLayout {

	public interface CallBack {
		void callBack();
	}

	private View touchView;
	private CallBack callBack;

	public CustomLinearlayout(Context context) {
		super(context);
	}

	public CustomLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouchView(View touchView) {
		this.touchView = touchView;
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN counts, so the callback runs once per gesture, and only while touchView
		// is visible.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && touchView != null && callBack != null
				&& touchView.getVisibility() == View.VISIBLE) {
			Rect rect = new Rect();
			// Only the part of touchView currently on screen counts as inside.
			touchView.getGlobalVisibleRect(rect);
			if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				callBack.callBack();
			}
		}
		// Uses super's result, so children still get the touch after the callback.
		return super.onInterceptTouchEvent(ev);
	}
}
