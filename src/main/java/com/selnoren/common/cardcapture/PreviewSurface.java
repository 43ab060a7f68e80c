/*
 * Draws the transparent overlay above the camera preview. It shows four corner brackets around the
 * preview frame, white when idle and in the shooting colour while capturing, plus four corner
 * arrow bitmaps while idle. The frame comes from initALinePoints, and nothing is drawn until it is
 * set. The shooting flag is set by the activity and the touch listener and cleared by restore. On
 * attach, a SurfaceRefreshRunnable thread toggles bNeedDraw and invalidates so the arrows blink;
 * detach stops it and recycles the bitmaps.
 */
package com.selnoren.common.cardcapture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.selnoren.common.LibApp;
import com.selnoren.common.util.L;
import com.selnoren.common.util.Res;

public class PreviewSurface extends SurfaceView {
	private static final String TAG = PreviewSurface.class.getSimpleName();
    
	/**
	 * Sizes scale with screen density: at density 2, lines are 10 px wide and 64 px long.
	 */
	private final float FRAME_LINE_WIDTH = 5 * LibApp.sDensity;	
	private final float FRAME_LINE_LENGTH = 32 * LibApp.sDensity;
	/**
	 * Side of the square each arrow bitmap is drawn into, which is the line length times root two.
	 * At 64 px it is (int) 90.5 = 90.
	 */
	private final int ARROWS_LENGTH = (int) Math.sqrt(Math.pow(FRAME_LINE_LENGTH, 2)*2);
	
	private final int shottingColor = 0xff0d6bff;
	
	private final Paint mPaint; 
	private Rect mPreviewFrame;
	private boolean bShotting = false; // 是否正在拍摄
	
	private Bitmap leftTopBitmap;
	private Bitmap leftDownBitmap;
	private Bitmap rightTopBitmap;
	private Bitmap rightDownBitmap;
	private PorterDuffColorFilter shottingColorFilter = new PorterDuffColorFilter(shottingColor, Mode.MULTIPLY);
    
	/**
	 * Shared with the refresh thread, which loops while this is true and flips bNeedDraw on each
	 * pass.
	 */
	boolean bRunning = false;
	boolean bNeedDraw = false;

	@SuppressWarnings("deprecation")
	public PreviewSurface(Context context, AttributeSet attrs) {
		super(context, attrs);

		// A transparent format lets the camera surface beneath show through.
		this.getHolder().setFormat(PixelFormat.TRANSPARENT);
		// A SurfaceView skips onDraw unless told otherwise; the corners and arrows are drawn there.
		setWillNotDraw(false);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		leftTopBitmap = BitmapFactory.decodeResource(this.getResources(), Res.get().getDrawable("ry_left_up_arrow"));
		leftDownBitmap   = BitmapFactory.decodeResource(this.getResources(), Res.get().getDrawable("ry_left_down_arrow"));
		rightTopBitmap = BitmapFactory.decodeResource(this.getResources(), Res.get().getDrawable("ry_right_up_arrow"));
		rightDownBitmap = BitmapFactory.decodeResource(this.getResources(), Res.get().getDrawable("ry_right_down_arrow"));

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Returns early until initALinePoints has supplied a frame.
		if (mPreviewFrame == null)
			return;

		// Each draw resets the style, width and filter, since a single Paint is reused by every
		// call.
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(FRAME_LINE_WIDTH);
		mPaint.setColorFilter(null);
		
		// set color
		if (bShotting)
			mPaint.setColor(shottingColor);
		else
			mPaint.setColor(Color.WHITE);
		// draw corner lines
		drawCorner(canvas, mPaint, mPreviewFrame);
		// draw arrow lines
		if (bNeedDraw && !bShotting) {
			// set color
			if (bShotting)
				mPaint.setColorFilter(shottingColorFilter);
			else
				mPaint.setColor(Color.WHITE);
			// Arrows show only on the toggled half of the blink cycle and never while shooting.
			drawArrows(canvas, mPaint, mPreviewFrame);
		}
	}

	/**
	 * Each corner is an L of two strokes, each FRAME_LINE_LENGTH long, meeting at that corner of
	 * the rect.
	 */
	private void drawCorner(Canvas canvas, Paint paint, Rect rect) {
		// left_top
		Path leftTop = new Path();
		leftTop.moveTo(rect.left, rect.top + FRAME_LINE_LENGTH);
		leftTop.lineTo(rect.left, rect.top);
		leftTop.lineTo(rect.left + FRAME_LINE_LENGTH, rect.top);
		canvas.drawPath(leftTop, paint);

		// right_top
		Path rightTop = new Path();
		rightTop.moveTo(rect.right - FRAME_LINE_LENGTH, rect.top);
		rightTop.lineTo(rect.right, rect.top);
		rightTop.lineTo(rect.right, rect.top + FRAME_LINE_LENGTH);
		canvas.drawPath(rightTop, paint);

		// left_down
		Path leftDown = new Path();
		leftDown.moveTo(rect.left, rect.bottom - FRAME_LINE_LENGTH);
		leftDown.lineTo(rect.left, rect.bottom);
		leftDown.lineTo(rect.left + FRAME_LINE_LENGTH, rect.bottom);
		canvas.drawPath(leftDown, paint);

		// right_down
		Path rightDown = new Path();
		rightDown.moveTo(rect.right - FRAME_LINE_LENGTH, rect.bottom);
		rightDown.lineTo(rect.right, rect.bottom);
		rightDown.lineTo(rect.right, rect.bottom - FRAME_LINE_LENGTH);
		canvas.drawPath(rightDown, paint);
	}

	private void drawArrows(Canvas canvas, Paint paint, Rect rect) {
		// All four arrows use the top-left bitmap's size as their source rect. Each is scaled into
		// an ARROWS_LENGTH square flush with its corner.
		Rect rectSrc = new Rect(0, 0, leftTopBitmap.getWidth(), leftTopBitmap.getHeight());
		
		Rect leftRect = new Rect(rect.left, rect.top, rect.left + ARROWS_LENGTH, rect.top + ARROWS_LENGTH);
		Rect leftDRect = new Rect(rect.left, rect.bottom - ARROWS_LENGTH, rect.left + ARROWS_LENGTH, rect.bottom);
		Rect rightRect = new Rect(rect.right - ARROWS_LENGTH, rect.top, rect.right, rect.top + ARROWS_LENGTH);
		Rect rightDRect = new Rect(rect.right - ARROWS_LENGTH, rect.bottom - ARROWS_LENGTH, rect.right, rect.bottom);
		canvas.drawBitmap(leftTopBitmap, rectSrc, leftRect, paint);
		canvas.drawBitmap(leftDownBitmap, rectSrc, leftDRect, paint);
		canvas.drawBitmap(rightTopBitmap, rectSrc, rightRect, paint);
		canvas.drawBitmap(rightDownBitmap, rectSrc, rightDRect, paint);
	}
	
	public void initALinePoints(Rect frame) {
		// The rect is stored as given and read on every onDraw.
		mPreviewFrame = frame;
	}

	public void restore() {
		bShotting = false;
	}
	
	void setIsShotting(boolean bShot) {
		bShotting = bShot;
	}
	
	/**
	 * Recycles each decoded arrow bitmap; the isRecycled checks make repeated calls harmless.
	 */
	private void release() {
		// release bitmap
		if (leftDownBitmap != null) {
			if (!leftDownBitmap.isRecycled())
				leftDownBitmap.recycle();
		}
		if (leftTopBitmap != null) {
			if (!leftTopBitmap.isRecycled())
				leftTopBitmap.recycle();
		}
		if (rightDownBitmap != null) {
			if (!rightDownBitmap.isRecycled())
				rightDownBitmap.recycle();
		}
		if (rightTopBitmap != null) {
			if (!rightTopBitmap.isRecycled())
				rightTopBitmap.recycle();
		}
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		L.d(TAG, "onAttachedToWindow");
		// A new blink thread starts on each attach. onDetachedFromWindow stops it through
		// bRunning, which is set here so that a detach before the thread runs still stops it.
		bRunning = true;
		new Thread(new SurfaceRefreshRunnable(this)).start();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		L.d(TAG, "onDetachedFromWindow");
		// Clearing the flag ends the refresh loop after its current sleep.
		bRunning = false;
		release();
	}
}
