package com.fennetix.qijia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有文字且有焦点时右侧显示清除图标，点它清空
 */
public class ClearEditText extends EditText implements TextWatcher {

	public interface EditListener {
		void onClearClicked();

		void onFocusChanged(boolean hasFocus);

		void onKeyboardHidden();

		void onFocusRequested();
	}

	private Drawable mClearDrawable;
	private EditListener editListener;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Index 2 is the right-hand drawable from the layout, in the order left, top, right,
		// bottom.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		// setCompoundDrawables uses the drawable's own bounds, so they must be set first.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		addTextChangedListener(this);
	}

	public void setClickListener(EditListener listener) {
		this.editListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This checks the drawable shown now, so a tap clears only while the icon is visible.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The hit area lies between the right padding and the left edge of the right drawable.
			// getTotalPaddingRight includes the drawable and its spacing.
			boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
					&& event.getX() < (getWidth() - getPaddingRight());
			if (touchable) {
				setText("");
				if (editListener != null) {
					editListener.onClearClicked();
				}
				// The tap is consumed here and never reaches EditText.
				return true;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && editListener != null) {
			editListener.onFocusRequested();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// The icon needs both focus and text.
		setClearIconVisible(focused && getText().length() > 0);
		if (editListener != null) {
			editListener.onFocusChanged(focused);
		}
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// onKeyPreIme sees the back key before the input method closes. Checking ACTION_UP reports
		// each press once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && editListener != null) {
			editListener.onKeyboardHidden();
		}
		return super.onKeyPreIme(keyCode, event);
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		// The other three compound drawables are kept as they are.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
				getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		// This also runs for the setText("") of a clear, which hides the icon.
		setClearIconVisible(hasFocus() && s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
