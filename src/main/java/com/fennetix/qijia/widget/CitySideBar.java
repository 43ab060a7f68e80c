package com.fennetix.qijia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条：按住或滑过一个字母时回调它，并在 setTextView 给的文字框里显示
 */
public class CitySideBar extends View {

	public interface TouchingLetterChangedListener {
		void onLetterTouched(String letter);
	}

	/** 当前显示的字母（所有索引条共用） */
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private TouchingLetterChangedListener listener;
	private int choose = -1;
	private final Paint paint = new Paint();
	private TextView mTextDialog;

	public CitySideBar(Context context) {
		super(context);
	}

	public CitySideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CitySideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 换上新的字母列表
	 */
	public static void setLetters(String[] letters) {
		if (letters != null) {
			CitySideBar.letters = letters;
		}
	}

	public void setTextView(TextView textDialog) {
		this.mTextDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(TouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.length == 0) {
			return;
		}
		int height = getHeight();
		int width = getWidth();
		int singleHeight = height / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(Math.min(singleHeight * 0.8f, 12 * getResources().getDisplayMetrics().density));
			float xPos = width / 2f - paint.measureText(letters[i]) / 2f;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		final int c = letters.length == 0 ? -1 : (int) (y / getHeight() * letters.length);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
		} else if (oldChoose != c && c >= 0 && c < letters.length) {
			if (listener != null) {
				listener.onLetterTouched(letters[c]);
			}
			if (mTextDialog != null) {
				mTextDialog.setText(letters[c]);
				mTextDialog.setVisibility(View.VISIBLE);
			}
			choose = c;
			invalidate();
		}
		return true;
	}
}
