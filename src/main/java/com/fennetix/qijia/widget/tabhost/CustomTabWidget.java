/*
 * Horizontal row of tab indicator views that, when it carries the home tab content id, draws a
 * divider bitmap between neighbouring children after they are drawn.
 */
package com.fennetix.qijia.widget.tabhost;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fennetix.qijia.R;

public class CustomTabWidget extends LinearLayout {
	private Bitmap mBgTabbarLine;
	private int mBgTabbarLineMiddlePoint;

	public CustomTabWidget(Context context) {
		this(context, null);
	}
	
	public CustomTabWidget(Context context, AttributeSet attrs) {
		super(context,attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		
		// The id is set from the layout attributes by the superclass constructor; any other id
		// leaves the bitmap null, which turns divider drawing off.
		if(this.getId()==R.id.home_tabcontent){
			mBgTabbarLine = BitmapFactory.decodeResource(getResources(),
					R.drawable.bg_home_tabbar_line);
		}
		
		if (mBgTabbarLine != null) {
			// Half the bitmap width, used to centre each divider on a child's right edge.
			mBgTabbarLineMiddlePoint = mBgTabbarLine.getWidth() / 2;
		}
		
	}

	@Override
	protected void dispatchDraw(Canvas canvas){
		super.dispatchDraw(canvas);
		
		// 绘制分隔线
		int count = getChildCount();
		if (count > 1 && mBgTabbarLine != null) {
			// Stops before the last child, so three tabs get two dividers; e.g. a 4-pixel bitmap
			// has middle 2, and a child whose right edge is 120 gets a divider from 118 to 122.
			for (int i = 0; i < count-1; i++) {
				
				View cell= getChildAt(i);
				Rect cellRect = new Rect();
				cell.getHitRect(cellRect);
				
				Rect dividerRect = new Rect();
				// Centres on the child's right edge in this widget's coordinates and spans the full
				// height.
				dividerRect.left = cellRect.right - mBgTabbarLineMiddlePoint;
				dividerRect.right = dividerRect.left + mBgTabbarLine.getWidth();
				dividerRect.top = 0;
				dividerRect.bottom = getHeight();
				canvas.drawBitmap(mBgTabbarLine, null, dividerRect, null);
			}
		
		}
	}
}
