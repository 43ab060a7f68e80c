package com.fennetix.qijia.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子视图从左到右排，一行放不下时换行；可限制显示的行数
 */
public class FlowLayout extends ViewGroup {

	/**
	 * Line limit, used only when isShowLineNum is true.
	 */
	protected int showLineNum = Integer.MAX_VALUE;
	protected boolean isShowLineNum;

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private int maxLines() {
		return isShowLineNum ? showLineNum : Integer.MAX_VALUE;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// Width left for children inside the horizontal padding.
		int available = widthSize - getPaddingLeft() - getPaddingRight();
		int lineWidth = 0;
		int lineHeight = 0;
		int height = 0;
		int lines = 1;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// A child that starts a line never wraps, so a child wider than the line takes a line
			// alone.
			if (lineWidth + cw > available && lineWidth > 0) {
				lines++;
				height += lineHeight;
				lineWidth = 0;
				lineHeight = 0;
			}
			// Stops at the first child of a line past the limit; that line's height is not
			// counted.
			if (lines > maxLines()) {
				break;
			}
			lineWidth += cw;
			lineHeight = Math.max(lineHeight, ch);
		}
		// Adds the last line's height, which the loop never adds itself.
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		// The width always takes the spec size, whatever the children need.
		setMeasuredDimension(widthSize, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int available = getWidth() - getPaddingLeft() - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		int lines = 1;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// Same wrap rule as onMeasure, so the laid-out lines match the measured ones.
			if (x - getPaddingLeft() + cw > available && x > getPaddingLeft()) {
				lines++;
				x = getPaddingLeft();
				y += lineHeight;
				lineHeight = 0;
			}
			if (lines > maxLines()) {
				// Children past the line limit get zero bounds instead of being removed.
				child.layout(0, 0, 0, 0);
				continue;
			}
			child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
					y + lp.topMargin + child.getMeasuredHeight());
			x += cw;
			lineHeight = Math.max(lineHeight, ch);
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		// Layout casts to MarginLayoutParams, so other params are converted through
		// generateLayoutParams.
		return p instanceof MarginLayoutParams;
	}
}
