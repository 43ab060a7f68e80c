package com.fennetix.qijia.business.businesscardholder.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 头像裁剪视图: 图片可单指拖动、双指缩放, 中间的正方形框内为裁剪区域, 框外以半透明遮罩显示.
 * clip 取出框内的图像.
 */
public class CutAvatarView extends ImageView {
    private final Matrix imageMatrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;

    public CutAvatarView(Context context) {
        super(context);
        init(context);
    }

    public CutAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Only MATRIX makes ImageView draw with setImageMatrix; other scale types ignore it.
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous event, so postScale accumulates; the zoom
                // centres between the fingers.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        // Does nothing before the view has a size; onSizeChanged fits the image again then.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A square frame of 80% of the shorter side, centred: 1080x1920 gives side 864 and frame
        // (108, 528, 972, 1392).
        float side = Math.min(w, h) * 0.8f;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        fitImage();
    }

    /** 让图片刚好盖满裁剪框并居中 */
    private void fitImage() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger ratio makes the image cover the frame: a 2000x1000 bitmap in an 864 frame
        // gives 0.864, so 1728x864.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
                frame.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch, so a pinch does not also drag the image.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                // Updated on every move, so panning after a pinch starts from the current point.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Four bands that do not overlap, so nothing is darkened twice and the frame stays clear.
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
    }

    /**
     * 取出裁剪框内的图像; round 为 true 时只保留框内的圆形部分 (圆外透明).
     * 没有图片时返回 null.
     */
    public Bitmap clip(boolean round) {
        if (bitmap == null || bitmap.isRecycled() || frame.isEmpty()) {
            return null;
        }
        int side = (int) frame.width();
        Bitmap result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The circle is drawn first; SRC_IN then keeps the bitmap only inside it, and the rest of
        // the ARGB_8888 result stays transparent.
        if (round) {
            Path circle = new Path();
            circle.addCircle(side / 2f, side / 2f, side / 2f, Path.Direction.CW);
            canvas.drawPath(circle, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        // A copy, so the shown image stays put; shifting by the frame corner maps that corner to
        // (0, 0).
        Matrix m = new Matrix(imageMatrix);
        m.postTranslate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, m, paint);
        return result;
    }
}
