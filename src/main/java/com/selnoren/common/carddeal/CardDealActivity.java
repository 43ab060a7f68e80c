/*
 * Shows a captured or picked card photo while the recognition engine reads it, with a perspective
 * crop animation and a row-by-row reveal of the enhanced image. onCreate decodes the bitmap and
 * runs MainTask on a worker thread. Recognition runs on its own thread. On the corner path,
 * enhancement runs on another thread that waits on a latch given to the crop animation's listener.
 * In that path both threads end by sending MSG_RECOG_SUC, and ActivityHandler acts only on the
 * second one. toSDK then records a status and, unless a fixed cutoff time has passed, the saved
 * enhanced image path, and closes the page. A recognition failure shows a retake or re-pick dialog
 * instead.
 */
package com.selnoren.common.carddeal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoren.common.BaseActivity;
import com.selnoren.common.DataTruck;
import com.selnoren.common.LibApp;
import com.selnoren.common.SelectPictureActivity;
import com.selnoren.common.camera.CameraParameters;
import com.selnoren.common.cardaudit.CardAuditActivity;
import com.selnoren.common.cardcapture.PreviewActivity;
import com.selnoren.common.util.Constants;
import com.selnoren.common.util.CustomizeDialog;
import com.selnoren.common.util.Env;
import com.selnoren.common.util.FileHelper;
import com.selnoren.common.util.ImageTool;
import com.selnoren.common.util.L;
import com.selnoren.common.util.Res;
import com.selnoren.common.util.TimeUtil;
import com.selnoren.scanner.engine.RecogEngine;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

public class CardDealActivity extends BaseActivity implements View.OnClickListener
{
	private static final String TAG = "CardDealActivity";

	/**
	 * Message codes handled by ActivityHandler.
	 */
	static final int MSG_RECOG_SUC = 101;
	static final int MSG_RECOG_FAIL = 102;
	final static int MSG_PROGRESS = 103;
	final static int MSG_SET_LABLE = 104;
	static final int MSG_ANIMA_CROP = 105;
	static final int MSG_ANIMA_MARK = 106;
	/**
	 * Display-progress thresholds used by getShowPro. Below 25 the bar follows the engine closely.
	 * Below 60 and below 85 it creeps ahead ever more slowly. At 85 or above it stops rising until
	 * recognition ends.
	 */
	private final static int FIRST_STAGE_PERCENT = 25;
	private final static int SECOND_STAGE_PERCENT = 60;
	private final static int THIRD_STAGE_PERCENT = 85;
	private final static int ONE_HUNDRED = 100;
	/**
	 * getCorners splits each corner's travel into this many equal steps.
	 */
	private final static int APPROACH_STEPS = 8;
	private static final int ARR_LENGTH = 8;
	/**
	 * Base delay between reveal passes; getShowPro shifts it left to slow the bar down.
	 */
	private final static int THREAD_SLEEP_TIME = 64;
	private final static int INCREASE_UNIT = 3;
	/**
	 * The gap by which the display leads the engine is divided by these gates, and each whole gate
	 * doubles the sleep. The smaller gates near the end therefore slow the bar sooner.
	 */
	private final static int INCREASE_FIRST_GATE = 12;
	private final static int INCREASE_SECOND_GATE = 6;
	private final static int INCREASE_THIRD_GATE = 3;
	/**
	 * Upper bound on a single reveal pause, in milliseconds.
	 */
	private final static int MAX_SLEEP_TIME = 5000;
	/**
	 * Height-to-width ratio of a card frame (3:5). It is used to stretch wide images and as the
	 * crop target height.
	 */
	private final static float HEIGHT_WIDTH_SCALE = 0.6f;

	private AlertDialog mCapFailDialog;
	private Dialog mSelFailDialog;

	/**
	 * Four detected corners as x,y pairs, in bitmap pixels and in the same order as mSrc. It is
	 * null when detection was skipped or found nothing, and null selects the plain progress path.
	 */
	float[] mDst;
	private float[] mStep;
	private float[] mSrc;
	/**
	 * Displayed bitmap. enhance overwrites its rows in place, and saveEnhancedCard writes it to
	 * disk.
	 */
	Bitmap mBitmap;

	ImageView mImgAnim;
	ImageView mImgMark;
	ImageView mImgEnhanced;
	ProgressBar mProgressBar;
	View mViewAnimation;
	View mViewProgress;
	TextView mTxtProgress;
	AnimationSet mAdjustPicAnim;
	ScaleAnimation mScaleAnim;
	/**
	 * Height of the animated image, captured when MSG_ANIMA_MARK arrives with 0. updateProgress
	 * sizes the mark against it.
	 */
	int mDstHeight;
	// 识别与增强两个分支中先完成的一个将其置为true，后完成的一个再处理识别结果
	boolean isBranchFinished;
	/**
	 * True from just before RecognizeThread starts until executeRecognize has the engine's answer.
	 * getShowPro reads it to tell whether recognition is done.
	 */
	boolean isRecognizing;

	private ImageButton mBtnBackShoot;
	private ImageButton mBtnReshoot;
	/**
	 * Pause between reveal passes in enhance. getShowPro retunes it on each call.
	 */
	int mSleepTime = 32;
	/**
	 * Back stays disabled until a recognition failure is reported.
	 */
	boolean isBackClickable = false;

	RecogEngine mRecEngine;
	/**
	 * Worker threads route every view change through this main-thread handler.
	 */
	final Handler mHandler = new ActivityHandler(this);
	private Runnable mMainTask = new MainTask(this);

	/**
	 * 初始化view，判断照片来源，并且进行识别
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(Res.get().getLayout("ry_card_deal"));
		L.d(TAG, "------ onCreate ------");

		// A missing path means the image was captured by the camera and is held as bytes in
		// DataTruck.
		mPicPath = getIntent().getStringExtra("pic_path");
		L.d(TAG, "------ onCreate before get img");
		if (TextUtils.isEmpty(mPicPath))
		{// 拍照
			L.d(TAG, "------ ACTION_HANDLE_CAP_PIC ------");
			decodeCapturePic();
		}
		else
		{// 选图
			mPicPath = Uri.decode(mPicPath);
			L.d(TAG, "------ ACTION_HANDLE_SEL_PIC ------" + mPicPath);
			decodeSelectPic();
		}

		L.d(TAG, "------ onCreate after get img:");
		// Both decoders leave mBitmap null on failure.
		if (mBitmap == null)
		{
			longToast(Res.get().getString("ry_read_picture_fail"));
			L.d(TAG, "displayBm == null");
			finish();
		}
		else if (!initEngines())
		{
			shortToast(Res.get().getString("ry_pa_initeng_fail"));
			finish();
		}
		else
		{// 作好一切准备后启动识别线程
			mViewAnimation = findViewById(Res.get().getId(
					"ry_rel_deal_animation"));
			mImgEnhanced = (ImageView) findViewById(Res.get().getId(
					"ry_img_deal_enhanced"));

			mImgAnim = (ImageView) findViewById(Res.get().getId("img_animation"));
			mImgMark = (ImageView) findViewById(Res.get().getId(
					"card_deal_view_mark"));
			mViewProgress = findViewById(Res.get().getId(
					"rel_deal_bottom"));
			mProgressBar = (ProgressBar) findViewById(Res.get().getId(
					"progbar_deal"));
			mTxtProgress = (TextView) findViewById(Res.get().getId(
					"txt_deal_step"));

			int width = mBitmap.getWidth();
			int height = mBitmap.getHeight();
			L.d(TAG, "getBitmap:" + height + "," + width);
			// Images wider than 5:3 are stretched vertically to 3:5. For example, 1000x500 becomes
			// 1000x600 because 1000*0.6 = 600 > 500.
			if (width * HEIGHT_WIDTH_SCALE > height)
			{
				Bitmap bm = Bitmap.createScaledBitmap(mBitmap, width,
						(int) (width * HEIGHT_WIDTH_SCALE), false);
				// bm 有可能是mBitmap本身，所以要进行比对
				if (bm != mBitmap)
				{
					mBitmap.recycle();
					mBitmap = bm;
					height = mBitmap.getHeight();
				}
			}
			// The view height keeps the bitmap's aspect ratio at LibApp.sWidth across. For
			// example, a 1000x600 bitmap with sWidth 1080 gives 648.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, height * LibApp.sWidth / width);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			mImgAnim.setLayoutParams(params);
			mImgAnim.setImageBitmap(mBitmap);

			// Corner search, recognition and animation all run off the main thread from here on.
			Executors.newSingleThreadExecutor().execute(mMainTask);
			L.d(TAG, "------ onCreate after set contentview");
		}
	}

	/**
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		L.d(TAG, "---- onDestroy ----");
		// mRecEngine is still null if decoding failed, and closeEngines checks for that.
		closeEngines();
		DataTruck.get().cleanCapImgData();
		recycleBm();
	}

	private void decodeCapturePic()
	{
		byte[] capImgData = DataTruck.get().getCapImgData();
		// Returning with mBitmap null makes onCreate report a read failure.
		if (capImgData == null || capImgData.length == 0){
			return;
		}

		// Decode options target the screen width with a 3:5 height.
		BitmapFactory.Options capOps = ImageTool.getDecodeOpts(LibApp.sWidth,
				LibApp.sWidth * 3 / 5, capImgData);
		mBitmap = BitmapFactory.decodeByteArray(capImgData, 0,
				capImgData.length, capOps);
	}

	String mPicPath;

	/**
	 * 解析选图的路径
	 */
	private void decodeSelectPic()
	{
		BitmapFactory.Options opt = ImageTool.getDecodeOpts(LibApp.sWidth,
				LibApp.sWidth * 3 / 5, mPicPath);
		// Orientation is judged from the source size read from the options before the full decode.
		boolean isPortrait = opt.outHeight > opt.outWidth;
		mBitmap = BitmapFactory.decodeFile(mPicPath, opt);
		if (mBitmap == null)
		{
			return;
		}
		L.d(TAG, "mBitmap: " + mBitmap.getWidth() + " "
				+ mBitmap.getHeight());
		// Portrait picks are turned 90 degrees so the card lies landscape. The old bitmap is
		// recycled only when rotate returned a new object.
		if (isPortrait)
		{// 所选择的图片可能方向不对，此处做竖拍处理;
			Bitmap rotatedBm = ImageTool.rotate(mBitmap, 90);
			if (rotatedBm != mBitmap)
			{
				mBitmap.recycle();
				mBitmap = rotatedBm;
			}
			L.i(TAG, "rotate: " + mBitmap.getWidth() + " "
					+ mBitmap.getHeight());
		}
	}

	private void recycleBm()
	{
		L.d(TAG, "recycleBm");
		recycledBitmap(mBitmap);
	}

	private boolean initEngines()
	{
		// Initialises the shared engine with the recognition image size and gaps from the camera
		// parameters. A false result makes onCreate close the page.
		mRecEngine = RecogEngine.getInstance();
		CameraParameters param = LibApp.get().getCameraParameters();
		return mRecEngine.engInit(param.getReImgW(), param.getReImgH(),
				param.getVGap(), param.getHGap());
	}

	private void closeEngines()
	{
		if (mRecEngine != null)
		{
			L.d(TAG, "closeEngines");
			mRecEngine.engShut();
		}
	}

	@Override
	public void onClick(View v)
	{
		int viewId = v.getId();
		// title_btn_left and title_btn_right are wired in showCapPicFailReason, so mCapFailDialog
		// is set whenever they fire.
		if (viewId == Res.get().getId("title_btn_left"))
		{
			mCapFailDialog.dismiss();
			finish();
		}
		else if (viewId == Res.get().getId("title_btn_right"))
		{
			L.d(TAG, "presentation_reshoot");
			// The image is detached from the view before the bitmap is recycled, so the view never
			// draws a recycled bitmap.
			mImgAnim.setImageDrawable(null);
			recycleBm();
			finish();
			reCapture();
			mCapFailDialog.dismiss();
		}
		else if (viewId == Res.get().getId("choose_recog_fail_accept"))
		{
			L.d(TAG, "choose_recog_fail_accept");
			reSelect();
			mSelFailDialog.dismiss();
		}
		else if (viewId == Res.get().getId("choose_recog_fail_cancle"))
		{
			mSelFailDialog.dismiss();
			finish();
		}

	}

	/**
	 * 识别过程中按返回无效，只有识别失败后返回键才会关闭本页面
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed()
	{
		L.d(TAG, "onBackPressed:" + isBackClickable);
		if (isBackClickable)
		{
			finish();
		}
	}

	/**
	 * Enhancement works on an RGB_565 copy so it can run while the crop animation plays on
	 * mBitmap. The latch makes enhance wait for that animation. Call this only when mDst is set,
	 * because cropBitmap reads it.
	 */
	final void animation()
	{
		// 异步调整原图，同步截取信息
		CountDownLatch latch = new CountDownLatch(1);
		Bitmap enhanceCopy = mBitmap.copy(Bitmap.Config.RGB_565, false);
		EnhanceThread enhanceThread = new EnhanceThread(this, enhanceCopy, latch);
		enhanceThread.start();

		try
		{
			Message.obtain(mHandler, MSG_PROGRESS).sendToTarget();
			mProgressBar.setProgress(0);
			cropBitmap(latch);
		}
		catch (InterruptedException e)
		{
		}
	}

	/**
	 * 进行识别
	 */
	final void executeRecognize()
	{
		L.d(TAG, "excuteRecognize START!!!!");
		int res;
		if (TextUtils.isEmpty(mPicPath))
		{
			// Camera images reach the engine as JPEG bytes; picked images reach it by file path.
			res = mRecEngine.recogImgByJpg(DataTruck.get().getCapImgData());
		}
		else
		{
			res = mRecEngine.recogImgByPath(mPicPath);
		}

		L.d(TAG, "recognize rotate: " + res);
		// The flag is cleared before the result message is sent, so getShowPro switches to its
		// finishing mode.
		isRecognizing = false;// 识别结束
		// 返回值小于0表示识别失败
		if(res < 0) {
			DataTruck.get().cleanCapImgData();
			mHandler.sendEmptyMessage(MSG_RECOG_FAIL);
		}
		else{
			mHandler.sendEmptyMessage(MSG_RECOG_SUC);
		}

		L.d(TAG, "recognize END!!!!");

	}

	final void showCapPicFailReason()
	{
		L.d(TAG, "showCapPicFailReason");
		mCapFailDialog = new AlertDialog.Builder(this).create();
		// The content is replaced after show(), because AlertDialog installs its own layout the
		// first time it is shown.
		mCapFailDialog.show();
		Window window = mCapFailDialog.getWindow();
		window.setContentView(Res.get().getLayout("ry_cap_method"));
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		((TextView) window.findViewById(Res.get().getId("title_btn_center")))
				.setText(Res.get().getString("ry_recog_fail"));
		mBtnBackShoot = (ImageButton) window.findViewById(Res.get().getId(
				"title_btn_left"));
		mBtnReshoot = (ImageButton) window.findViewById(Res.get().getId(
				"title_btn_right"));
		mBtnReshoot.setImageResource(Res.get().getDrawable("ry_nav_btn_recap"));
		mBtnBackShoot.setOnClickListener(this);
		mBtnReshoot.setOnClickListener(this);
		mCapFailDialog.setOnCancelListener(new ReCaptureCancelListener(this));
	}

	final void showSelPicFailReason()
	{
		// Res.getString yields a resource id here, which getString resolves to text.
		mSelFailDialog = CustomizeDialog.Builder(this,
				getString(Res.get().getString("ry_recog_fail")),
				getString(Res.get().getString("ry_recog_fail_help_text")),
				new ReSelectDialogClickListener(this));
		((Button) mSelFailDialog.getWindow().findViewById(
				Res.get().getId("dialog_ok"))).setText(Res.get().getString(
				"ry_card_deal_buttext_repick"));
		((Button) mSelFailDialog.getWindow().findViewById(
				Res.get().getId("dialog_cancel"))).setText(Res.get().getString(
				"ry_card_deal_buttext_cancel"));
		// Outside taps are ignored, so the user must choose re-pick or cancel.
		mSelFailDialog.setCanceledOnTouchOutside(false);
		mSelFailDialog.show();
	}

	final void driveProgressBar()
	{
		L.v(TAG, "driveProgressBar");
		// Fallback when no corners are known: a separate thread drives the bar without the crop
		// animation.
		new RecognitionProgressThread(this).start();
	}

	final void updateProgress(int progress)
	{
		// The mark covers the part of the centred band of height mDstHeight below the progress
		// line. For example, with mDstHeight 600, a view 800 high and progress 50: length 300 and
		// padTop 100, giving margins of 400 on top and 100 at the bottom. At 100 the mark has no
		// height left.
		int length = Math.min(mDstHeight * progress / 100, mDstHeight);
		int height = mImgAnim.getHeight();
		int padTop = (height - mDstHeight) / 2;
		L.d(TAG, "updateProgress: " + progress + "--" + length + "--"
				+ padTop);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlp.setMargins(0, padTop + length, 0, padTop);
		rlp.addRule(RelativeLayout.ALIGN_BOTTOM,
				Res.get().getId("ry_rel_deal_animation"));
		rlp.addRule(RelativeLayout.ALIGN_RIGHT,
				Res.get().getId("ry_rel_deal_animation"));
		rlp.addRule(RelativeLayout.ALIGN_TOP,
				Res.get().getId("ry_rel_deal_animation"));
		mImgMark.setLayoutParams(rlp);
	}

	/**
	 * 计算名片的四个角点以及逐步逼近的步长
	 * 
	 * @return 是否找到角点
	 */
	final boolean getCorners()
	{
		L.v(TAG, "+++++++++++intiAnimationParams Start");
		mDst = CardAnimation.getCorners(mBitmap);
		L.v(TAG, "+++++++++++intiAnimationParams after getPoints");
		boolean hasCorners = (mDst != null);
		if (hasCorners)
		{
			// Each step is one eighth of a corner's travel from the bitmap edge. For example,
			// mDst[0]=80 with mSrc[0]=0 gives 10.
			mStep = new float[ARR_LENGTH];
			int height = mBitmap.getHeight();// 还是要获取imgSrc的原始尺寸;
			int width = mBitmap.getWidth();
			mSrc = new float[] { 0, 0, width, 0, width, height, 0, height };
			for (int i = 0; i < ARR_LENGTH; i++)
			{
				mStep[i] = (mDst[i] - mSrc[i]) / APPROACH_STEPS;
			}
			L.v(TAG, "dst:" + Arrays.toString(mDst));
			L.v(TAG, "src:" + Arrays.toString(mSrc));
			L.v(TAG, "step:" + Arrays.toString(mStep));
		}
		return hasCorners;
	}

	private void cropBitmap(CountDownLatch latch) throws InterruptedException
	{
		int dstHeight;

		int height = mBitmap.getHeight();
		int width = mBitmap.getWidth();
		float imgHeight = mImgAnim.getHeight();
		float imgWidth = mImgAnim.getWidth();
		// The listener receives the card height at full width, 3:5.
		dstHeight = (int) (width * HEIGHT_WIDTH_SCALE);
		L.i(TAG, "dstHeight=" + dstHeight + ", " + height + ","
				+ width);
		L.i(TAG, "view=" + imgHeight + ", " + imgWidth);

		Matrix matrix = new Matrix();
		float[] dstViewCorner = { 0.0f, 0.0f, imgWidth, 0.0f, imgWidth,
				imgHeight, 0.0f, imgHeight };
		// 将角点从原图坐标换算到视图坐标
		float scaleY = imgHeight / height;
		float scaleX = imgWidth / width;
		float[] src = { mDst[0] * scaleX, mDst[1] * scaleY, mDst[2] * scaleX,
				mDst[3] * scaleY, mDst[4] * scaleX, mDst[5] * scaleY, mDst[6] * scaleX,
				mDst[7] * scaleY };

		// Four point pairs give a perspective mapping that sends the card's quadrilateral onto the
		// whole view rectangle.
		matrix.setPolyToPoly(src, 0, dstViewCorner, 0, 4);

		AdjPicAnimation cropAnim = new AdjPicAnimation(matrix);

		// Squeezes the view to 80% height about its centre over one second and holds the end
		// state.
		mScaleAnim = new ScaleAnimation(1, 1, 1, (float) 0.8, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mScaleAnim.setDuration(1000);
		mScaleAnim.setFillAfter(true);
		mAdjustPicAnim = new AnimationSet(true);
		mAdjustPicAnim.addAnimation(cropAnim);
		mAdjustPicAnim.setDuration(1000);
		mAdjustPicAnim.setFillAfter(true);
		mAdjustPicAnim.setAnimationListener(new EnhanceAnimationListener(this,
				dstHeight, latch));

		// Views may only be animated from the main thread, so the handler starts both animations.
		mHandler.sendEmptyMessage(MSG_ANIMA_CROP);
		L.d(TAG, "cropBitmap finished!!!");
	}

	final void enhance(Bitmap bm, CountDownLatch latch)
	{
		L.d(TAG, "enhance START");
		mProgressBar.setProgress(0);
		// Pixels are computed from the private copy while the animation plays, and the copy is
		// then no longer needed.
		int[] pixels = CardAnimation.getEnhancedPixels(bm, mDst);
		recycledBitmap(bm);
		try
		{
			L.d(TAG, "enhance await");
			latch.await();
		}
		catch (InterruptedException e)
		{
			// Any exit from enhance still sends MSG_RECOG_SUC, so the handler's two-report count
			// can complete.
			mHandler.sendEmptyMessage(MSG_RECOG_SUC);
			return;
		}

		L.d(TAG, "enhance got ");

		if (mBitmap == null || mBitmap.isRecycled() || pixels == null)
		{
			L.d(TAG, "enhance got pixels " + pixels);
			L.d(TAG, "enhance got mBitmap " + mBitmap);
			mHandler.sendEmptyMessage(MSG_RECOG_SUC);
			return;
		}
		// Only as many rows are drawn as both the bitmap and the pixel array hold. For example,
		// width 1000 with 600000 pixels and height 600 gives 600.
		int length = Math.min(mBitmap.getHeight(), pixels.length
				/ mBitmap.getWidth());
		try
		{
			L.d(TAG, "enhance got 0--" + length);
			int p = 0;
			// 按显示进度逐行绘制增强后的像素
			for (int i = 0; i < length;)
			{
				// Each pass reveals the first p percent of rows. For example, p=50 with length 600
				// reveals 300 rows. The loop ends once p reaches 100.
				p = getShowPro(p, mRecEngine.getRecProgress());
				mProgressBar.setProgress(p);

				i = p * length / 100;
				if (mBitmap != null && !mBitmap.isRecycled())
				{
					i = Math.min(i, mBitmap.getHeight());
					mBitmap.setPixels(pixels, 0, mBitmap.getWidth(), 0, 0,
							mBitmap.getWidth(), i);
					mImgAnim.postInvalidate();
					Thread.sleep(mSleepTime);
				}
			}
		}
		catch (InterruptedException e)
		{
			L.e(TAG, "enhance " + e);
		}

		// After the loop, SetPixelsRunnable is posted to the main thread with the full pixel array
		// before success is reported.
		runOnUiThread(new SetPixelsRunnable(this, pixels));
		mHandler.sendEmptyMessage(MSG_RECOG_SUC);
		L.d(TAG, "enhance END");

	}

	/**
	 * 得到延拉状态百分比，使之看上去快慢不一;
	 * 
	 * @param p 当前显示的进度
	 * @param recProgress 引擎的识别进度
	 * @return 新的显示进度
	 */
	final int getShowPro(int p, int recProgress)
	{
		if (!isRecognizing)
		{
			// Recognition has finished. A negative rotation jumps straight to 100; otherwise the
			// bar runs out 3 per pass at half the base sleep.
			if (mRecEngine.getRotate() < 0)
			{
				p = ONE_HUNDRED;
			}
			else
			{
				mSleepTime = THREAD_SLEEP_TIME / 2;
				p += INCREASE_UNIT;
			}
		}
		else if (p < FIRST_STAGE_PERCENT && recProgress < FIRST_STAGE_PERCENT)
		{
			// Early on, the bar moves at least 1 per pass and jumps up to the engine's progress.
			L.d(TAG, "getShowPro:" + p + "," + recProgress + "@"
					+ mSleepTime);
			p = Math.max(p + 1, recProgress);
		}
		else if (p < recProgress)
		{
			// When the display trails the engine, it catches up by at most 3 per pass.
			p = Math.min(recProgress, p + INCREASE_UNIT);
			mSleepTime = THREAD_SLEEP_TIME / 2;
			L.i(TAG, "getShowPro:" + p + "," + recProgress + "@"
					+ mSleepTime);
		}
		else
		{
			// When the display is ahead, it waits longer the further ahead it is. For example,
			// p=70 and recProgress=58 give interval 12, a shift of 2, a sleep of 256 and p=71.
			int interval = p - recProgress;
			int amp;
			if (p < SECOND_STAGE_PERCENT)
			{
				p++;
				amp = interval / INCREASE_FIRST_GATE;
				mSleepTime = THREAD_SLEEP_TIME << amp;
			}
			else if (p < THIRD_STAGE_PERCENT)
			{
				p++;
				amp = interval / INCREASE_SECOND_GATE;
				mSleepTime = THREAD_SLEEP_TIME << amp;
			}
			else
			{
				// At 85 or above the display holds still. The sleep grows with every 3 points of
				// lead until the 5000 cap.
				amp = interval / INCREASE_THIRD_GATE;
				mSleepTime = THREAD_SLEEP_TIME << amp;
			}
			mSleepTime = Math.min(mSleepTime, MAX_SLEEP_TIME);
			L.v(TAG, "getShowPro:" + p + "," + recProgress + "@"
					+ mSleepTime);
		}
		return p;
	}

	final void reCapture()
	{
		Intent intent = getIntent();
		intent.setClass(this, PreviewActivity.class);
		// Dropping pic_path makes the next pass through this page treat its image as a camera
		// capture.
		intent.removeExtra("pic_path");
		startActivity(intent);
		finish();
	}

	final void reSelect()
	{
		Intent intent = getIntent();
		intent.setClass(this, SelectPictureActivity.class);
		startActivity(intent);
		finish();
	}
	
	final void toSDK(){
		DataTruck.get().setRecogStatus(DataTruck.RecogStatus.succ);
		// The cutoff is in epoch milliseconds. Past it, the status becomes overdue and the result
		// is cleared.
		long overdueData = 1460407638955L;
		
		long timeMillis = System.currentTimeMillis();
		// 超过有效期时不返回识别结果
		if (timeMillis > overdueData) {
			
			DataTruck.get().setRecogStatus(DataTruck.RecogStatus.overdue);
			DataTruck.get().cleanrResult();
			
		} else{
		
			// The path stays empty without an SD card. It is null if the bitmap is already
			// recycled.
			String cardPath = "";
			if(Env.isSdCardAvailable()){
				
				cardPath = saveEnhancedCard(Constants.PIC_PATH_IN_SDCARD, TimeUtil.getCurrentDate()+".jpg");
				
			}else{
				
				shortToast(Res.get().getString("ry_sdcard_is_not_available"));
				
			}
			DataTruck.get().setEnhancedCardPath(cardPath);
				
		}
		
		finish();
	}

	/**
	 * 保存增强后的名片图像并进入审核页面
	 */
	private void startAuditCard()
	{
		L.d(TAG, "startAuditCard:" + System.currentTimeMillis());
		Intent intent = getIntent();
		intent.setClass(this, CardAuditActivity.class);
		// Without an SD card the audit page starts without temp_pic_path.
		if (Env.isSdCardAvailable())
		{
			String path = saveEnhancedCard(Constants.PIC_PATH_IN_SDCARD,
					".temp_pic");
			L.d(TAG, "startAuditCard path=" + path);
			intent.putExtra("temp_pic_path", path);
		}
		else
		{
			shortToast(Res.get().getString("ry_sdcard_is_not_available"));
		}
		startActivity(intent);
		shortToast(Res.get().getString("ry_recog_suc"));
		finish();
	}

	private String saveEnhancedCard(String dirPath, String fileName)
	{
		L.d(TAG, "saveEnhancedCard");
		String path = null;
		// Returns null when there is no live bitmap to save.
		if (mBitmap != null && !mBitmap.isRecycled())
		{
			path = FileHelper.saveFile(mBitmap, dirPath, fileName);
		}

		return path;
	}
}
