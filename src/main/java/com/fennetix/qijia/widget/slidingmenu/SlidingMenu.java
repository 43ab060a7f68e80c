package com.fennetix.qijia.widget.slidingmenu;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单：菜单在左侧内容之下，内容向右滑开露出菜单（内容留出 behindOffset 宽）
 */
public class SlidingMenu extends FrameLayout {

	/** setMode：菜单在左侧 */
	public static final int LEFT = 0;
	/** setTouchModeAbove / Behind：只在屏幕边缘可拖动 */
	public static final int TOUCHMODE_MARGIN = 0;
	/** setTouchModeAbove / Behind：全屏可拖动 */
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private static final long ANIM_DURATION = 250;

	private final FrameLayout menuContainer;
	private final FrameLayout contentContainer;
	private final View shadowView;
	private final List<View> ignoredViews = new ArrayList<View>();
	private final int touchSlop;
	private final int marginWidth;
	private final int shadowWidth;

	private int mode = LEFT;
	private int behindOffset;
	private float fadeDegree;
	private boolean fadeEnabled;
	private float behindScrollScale;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int touchModeBehind = TOUCHMODE_FULLSCREEN;
	private boolean menuShowing;

	private float downX;
	private float startTranslation;
	private boolean dragging;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		marginWidth = (int) (24 * density);
		shadowWidth = (int) (8 * density);
		menuContainer = new FrameLayout(context);
		contentContainer = new FrameLayout(context);
		shadowView = new View(context);
		addView(menuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(shadowView, new LayoutParams(shadowWidth, LayoutParams.MATCH_PARENT));
		addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		shadowView.setTranslationX(-shadowWidth);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setBehindOffset(int behindOffset) {
		this.behindOffset = behindOffset;
		requestLayout();
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	public void setFadeEnabled(boolean fadeEnabled) {
		this.fadeEnabled = fadeEnabled;
	}

	public void setBehindScrollScale(float behindScrollScale) {
		this.behindScrollScale = behindScrollScale;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setTouchModeBehind(int touchModeBehind) {
		this.touchModeBehind = touchModeBehind;
	}

	public void setShadowDrawable(int resId) {
		shadowView.setBackgroundResource(resId);
	}

	public void setContent(int layoutResId) {
		contentContainer.removeAllViews();
		inflate(getContext(), layoutResId, contentContainer);
	}

	public void setMenu(int layoutResId) {
		menuContainer.removeAllViews();
		inflate(getContext(), layoutResId, menuContainer);
	}

	/**
	 * 拖动时不处理的视图（如可横向滑动的列表）
	 */
	public void addIgnoredView(View v) {
		ignoredViews.add(v);
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		toggle(true);
	}

	public void toggle(boolean animate) {
		if (menuShowing) {
			showContent(animate);
		} else {
			showMenu(animate);
		}
	}

	public void showContent() {
		showContent(true);
	}

	public void showContent(boolean animate) {
		menuShowing = false;
		moveTo(0, animate);
	}

	public void showMenu(boolean animate) {
		menuShowing = true;
		moveTo(menuWidth(), animate);
	}

	private int menuWidth() {
		return Math.max(getWidth() - behindOffset, 0);
	}

	private void moveTo(float x, boolean animate) {
		if (animate) {
			contentContainer.animate().translationX(x).setDuration(ANIM_DURATION).start();
			shadowView.animate().translationX(x - shadowWidth).setDuration(ANIM_DURATION).start();
		} else {
			contentContainer.setTranslationX(x);
			shadowView.setTranslationX(x - shadowWidth);
		}
		updateMenu(x);
	}

	private void updateMenu(float contentX) {
		int width = menuWidth();
		float open = width == 0 ? 0 : contentX / width;
		menuContainer.setTranslationX(-(1 - open) * width * behindScrollScale);
		menuContainer.setAlpha(fadeEnabled ? 1 - fadeDegree * (1 - open) : 1f);
	}

	private boolean isInIgnoredView(MotionEvent ev) {
		Rect rect = new Rect();
		for (View v : ignoredViews) {
			v.getGlobalVisibleRect(rect);
			if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				return true;
			}
		}
		return false;
	}

	private boolean canStartDrag(float x) {
		if (menuShowing) {
			return touchModeBehind == TOUCHMODE_FULLSCREEN || x >= menuWidth();
		}
		return touchModeAbove == TOUCHMODE_FULLSCREEN || x <= marginWidth;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			startTranslation = contentContainer.getTranslationX();
			dragging = false;
			if (menuShowing && downX >= menuWidth()) {
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop && canStartDrag(downX)
					&& !isInIgnoredView(ev)) {
				dragging = true;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			startTranslation = contentContainer.getTranslationX();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				if (Math.abs(ev.getX() - downX) <= touchSlop || !canStartDrag(downX) || isInIgnoredView(ev)) {
					return true;
				}
				dragging = true;
			}
			float x = Math.max(0, Math.min(menuWidth(), startTranslation + ev.getX() - downX));
			contentContainer.setTranslationX(x);
			shadowView.setTranslationX(x - shadowWidth);
			updateMenu(x);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging && menuShowing) {
				showContent(true);
			} else if (contentContainer.getTranslationX() > menuWidth() / 2f) {
				showMenu(true);
			} else {
				showContent(true);
			}
			dragging = false;
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
