/*
 * Hosts the card-capture camera screen. It sizes the preview area, builds a CameraManager in
 * onResume and, once a surface exists, starts a PreviewActivityHandler that loops preview frames
 * through a background decode thread. Decode results come back through handlePreviewResult, which
 * checks the detected points against the preview frame and either schedules a picture or asks for
 * the next frame. The fields mHandler, mCameraManager, mPreviewSurface, mImgBtnCap and
 * isAutoShotOpened are shared with the touch listener and the handlers in this package. onPause
 * tears down in order: engine first, then handler and decode thread, then the camera driver.
 */
package com.selnoren.common.cardcapture;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.selnoren.common.BaseActivity;
import com.selnoren.common.LibApp;
import com.selnoren.common.camera.CameraManager;
import com.selnoren.common.camera.PreviewDecodeStatus;
import com.selnoren.common.carddeal.CardDealActivity;
import com.selnoren.common.util.L;
import com.selnoren.common.util.PreviewResult;
import com.selnoren.common.util.Res;
import com.selnoren.scanner.engine.PreviewEngine;

import java.io.IOException;

public class PreviewActivity extends BaseActivity implements SurfaceHolder.Callback {    
	private static final String TAG = PreviewActivity.class.getSimpleName();

	/**
	 * Delay in milliseconds between a successful auto-capture check and the take-picture message
	 * 12.
	 */
	private static final long DELAYED_TIME_AUTO_CAPTURE = 500;
	
	/**
	 * True between surfaceCreated and surfaceDestroyed. It decides whether onResume can open the
	 * camera at once or must wait for the callback.
	 */
	private boolean bHasSurface;
	private ImageButton mImgBtnSelect;
	ImageButton mImgBtnCap;
    private SurfaceView mSurfaceView;
    /**
     * Whether an OK decode result may trigger a picture by itself. It is cleared while the capture
     * button is held and reloaded from the preference afterwards.
     */
    boolean isAutoShotOpened;
    
    PreviewSurface mPreviewSurface;
    /**
     * Recreated on each resume together with the camera and null while paused; decode results that
     * arrive while it is null are ignored.
     */
    PreviewActivityHandler mHandler;
    CameraManager mCameraManager; // Init when preview resume
    private Rect mCanPreArea;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	L.d(TAG, "onCreate");
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(Res.get().getLayout("ry_capture"));
		
		//auto shot setting
		isAutoShotOpened = L.getSharePreference("selnoren_photograph", true); 
		
		//choose picture from local
		mImgBtnSelect = (ImageButton) findViewById(Res.get().getId("cap_select"));
		mImgBtnSelect.setOnClickListener(new SelectPictureClickListener(this));
		
		// capture button
		mImgBtnCap = (ImageButton) findViewById(Res.get().getId("cap_but"));
		mImgBtnCap.setOnTouchListener(new CaptureButtonTouchListener(this));
		
		//self-draw preview widget
		mPreviewSurface = (PreviewSurface) findViewById(Res.get().getId("preview_surface"));
		
		//surface
		mSurfaceView = (SurfaceView) findViewById(Res.get().getId("preview_view"));
		
		//preview engine
		PreviewEngine.get();
		L.d(TAG, "Oncreate END");
	}	  

    /**
     * Computes the area left for the preview beside the capture-button strip. The strip is
     * measured unconstrained and its width is subtracted from LibApp.sHeight, while LibApp.sWidth
     * gives the bottom. For example, with sHeight 1920, sWidth 1080 and a 240-wide strip, the
     * result is (0, 0, 1680, 1080).
     */
    private Rect getPreViewArea() {
        Rect canPreArea =new Rect();
        RelativeLayout buttonArea = (RelativeLayout) findViewById(Res.get().getId("area_cap_but"));
        buttonArea.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        canPreArea.left = 0;
        canPreArea.top = 0;
        canPreArea.right = LibApp.sHeight - buttonArea.getMeasuredWidth();
        canPreArea.bottom = LibApp.sWidth;
        return canPreArea;
    }
   
    @Override
    protected void onResume() {
        super.onResume();
        // The area must be known before the CameraManager is built, because it is passed to the
        // constructor. An IOException from that constructor shows an error toast and closes the
        // screen.
        mCanPreArea = getPreViewArea();
    	try{
    		mCameraManager = new CameraManager(this, mCanPreArea);
    	}catch (IOException e) {
    		shortToast(Res.get().getString("ry_camera_err"));
    		finish();
    		return;
		}
    	
        // The overlay corners follow the preview frame from the camera parameters. The container
        // frame is resized to the preview area, pinned to the right edge and centred vertically.
        mPreviewSurface.initALinePoints(LibApp.get().getCameraParameters().getPreFrame());
        FrameLayout frame = (FrameLayout) findViewById(Res.get().getId("frame"));
        Rect rect = LibApp.get().getCameraParameters().getPreArea();
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(rect.width(), rect.height());
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param.addRule(RelativeLayout.CENTER_VERTICAL);
        frame.setLayoutParams(param);
        
        // Clearing the handler makes initCamera build a new one, which starts the preview and the
        // decode thread.
        mHandler = null;
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        if (bHasSurface) {
          // The activity was paused but not stopped, so the surface still exists. Therefore
          // surfaceCreated() won't be called, so init the camera here.
          initCamera(surfaceHolder);
        } else {
          // Install the callback and wait for surfaceCreated() to init the camera.
          surfaceHolder.addCallback(this);
          surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        
        super.onResume();
    }

    @Override
    protected void onPause() {
    	L.d(TAG, "onPause");
        
        //preview engine
        PreviewEngine.get().releaseEngine();
        
        //preview handler
        if (mHandler != null) {
          // quitSynchronously stops the preview and waits for the decode thread to end, so no
          // decode is running when the camera driver is closed just after.
          mHandler.quitSynchronously();
          mHandler = null;
        }
        
        //camera manager
        if (mCameraManager != null) {
        	mCameraManager.closeDriver();
        }
        
        // Re-enables the capture button and clears the shooting state, so a resumed screen starts
        // from an idle preview.
        regainPreviewState();
        
        //surfaceHolder
        if (!bHasSurface) {
        	// While a surface still exists, the callback stays installed. Otherwise it is removed
        	// here and added again in onResume.
        	L.d(TAG, "surfaceHolder removeCallback");
            SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
            surfaceHolder.removeCallback(this);
          }
        
        super.onPause();
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	L.d(TAG, "onDestroy");
    	if(mCameraManager != null)
    		mCameraManager.closeDriver();
    	
    }

    /**
     * Called from the decode thread by PreviewDecodeHandler; a null result makes it drop the
     * frame.
     */
    public PreviewActivityHandler getHandler() {
        return mHandler;
      }
    
    /**
     * Needs mCameraManager from onResume. An IOException or a RuntimeException closes the
     * screen.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
    	L.d(TAG, "initCamera");
        try {
          mCameraManager.openDriver(surfaceHolder);
          // Creating the handler starts the preview, which can also throw a RuntimeException.
          if (mHandler == null) {
            mHandler = new PreviewActivityHandler(this, mCameraManager);
          }
        } catch (IOException ioe) {
          L.w(TAG, "initCamara:"+ioe.getLocalizedMessage());
            shortToast(Res.get().getString("camera_err"));
          finish(); 
        } catch (RuntimeException e) {
          L.w(TAG, "Unexpected error initializing camera :"+e.getLocalizedMessage());
          shortToast(Res.get().getString("camera_err"));
          finish();
        }
      }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    	L.d(TAG, "surfaceCreated");
        if (holder == null) {
        	L.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag keeps the camera from being initialised twice if the callback fires while a
        // surface is already recorded.
        if (!bHasSurface) {
          bHasSurface = true;
          initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    	L.d(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    	L.d(TAG, "surfaceDestroyed");
        bHasSurface = false;
    }
    
    
    /**
     * handle preview result not null
     * @param previewResult
     */
    public void handlePreviewResult(PreviewResult previewResult) {
        
    	// Returns silently while paused. No new frame is requested, so the loop stays stopped.
    	if ((previewResult == null) || (mHandler == null))
            return;
        
        PointF[] prePoints = previewResult.getPrePoints();
        // No points means nothing was detected, and message 22 asks for the next preview frame.
        if (prePoints== null) {
            mPreviewSurface.invalidate();
            mHandler.sendEmptyMessage(22); // preview not ok
            return;
        }
        
        // The points are mapped into view coordinates before being compared with the preview
        // frame, the same rect the overlay draws its corners around.
        prePoints = PreviewDecodeStatus.get().getRealCoordsInView(prePoints);       
        Rect preFrame = LibApp.get().getCameraParameters().getPreFrame();
        PreviewDecodeStatus.PosState result = PreviewDecodeStatus.get().verifyPoints(prePoints, preFrame);
                
        switch (result) {
        case OK:
            //set last decode state to OK
            PreviewDecodeStatus.get().recordLastedState(PreviewDecodeStatus.STATE_CODE_OK);
            // A picture is taken only when auto capture is on and PreviewDecodeStatus allows it.
            // Every other branch invalidates the overlay and requests another frame with 22.
            if (isAutoShotOpened) {
                if (PreviewDecodeStatus.get().canShoot()) {
                    mPreviewSurface.setIsShotting(true);
                    mPreviewSurface.invalidate();
                    // Disabling the button keeps a manual press from starting a second capture
                    // during the 500 ms delay. This message leaves arg1 at 0, unlike the manual
                    // one.
                    mImgBtnCap.setEnabled(false);
                    Message msgAutoCap = new Message();
                    msgAutoCap.what = 12; // take picture action
                    mHandler.sendMessageDelayed(msgAutoCap, PreviewActivity.DELAYED_TIME_AUTO_CAPTURE);
                } else {
                    mPreviewSurface.invalidate();
                    mHandler.sendEmptyMessage(22);
                }
            } else {
                mPreviewSurface.invalidate();
                mHandler.sendEmptyMessage(22);
            }
            break;
        case NOTOK:
            //set last decode state to NOTOK;
            PreviewDecodeStatus.get().recordLastedState(PreviewDecodeStatus.STATE_CODE_NOTOK);
            mPreviewSurface.invalidate();
            mHandler.sendEmptyMessage(22);
            break;
        }
    }
    
    
    /**
     * start cardDeal activity
     */
    public void startDealCard() {
        // Copies the incoming intent so its extras pass on without "card_path", then finishes this
        // activity so back navigation skips the camera.
        Intent intent = new Intent(getIntent());
        intent.setClass(PreviewActivity.this, CardDealActivity.class);
        intent.removeExtra("card_path");
        L.d(TAG, "startDealCard");
        startActivity(intent);
        finish();
    }
    
    /**
     * Shared reset used after a failed capture, after a release outside the button and in onPause.
     */
    public void regainPreviewState() {
        mImgBtnCap.setEnabled(true);
        mPreviewSurface.restore();
        PreviewDecodeStatus.get().cleanLastedStates();  
    }

    public void refreshPreviewSurface(){
        mPreviewSurface.invalidate();
    }

}
