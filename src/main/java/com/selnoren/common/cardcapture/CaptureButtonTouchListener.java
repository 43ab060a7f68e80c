/*
 * Drives the capture button from its touch events. Pressing pauses auto capture, asks the
 * activity's handler to focus and switches the overlay to its shooting look. Releasing either
 * takes the picture or cancels back to preview. After a release or any other non-move event, auto
 * capture is re-read from the "selnoren_photograph" preference, which defaults to on.
 */
package com.selnoren.common.cardcapture;

import android.graphics.Rect;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.selnoren.common.LibApp;
import com.selnoren.common.util.L;

class CaptureButtonTouchListener implements View.OnTouchListener {

    final PreviewActivity activity;
    
    CaptureButtonTouchListener(PreviewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns without consuming the event while the activity has no handler, which is the case
        // before initCamera has created one and after onPause has cleared it.
        if (event == null || v == null || activity.mHandler == null) {
            L.d("capButAction", "event or v or mHandler is null");
            return false;
        }
        
        int action = event.getAction();
        L.d("capButAction", action);
        if (action == MotionEvent.ACTION_DOWN) {
            // disable auto shot while the button is held
            activity.isAutoShotOpened = false;
            activity.mHandler.sendEmptyMessage(11); // request focus
            activity.mPreviewSurface.setIsShotting(true);
            activity.mPreviewSurface.invalidate();
            LibApp.get().setCapPreview(false);
        }else if (action == MotionEvent.ACTION_MOVE) {
             
        }else if (action == MotionEvent.ACTION_UP) {
            LibApp.get().setCapPreview(false);
            // The rect spans the button's own size from 0,0, which matches getX/getY because those
            // are relative to the touched view. Rect.contains excludes the right and bottom edges,
            // so on a 100x100 button a release at x=100 counts as outside and cancels focus.
            Rect buttonRect = new Rect();
            buttonRect.right = activity.mImgBtnCap.getWidth();
            buttonRect.bottom = activity.mImgBtnCap.getHeight();
            Boolean contain = buttonRect.contains((int) event.getX(), (int)event.getY());
            L.d("capButAction", contain);
            if (contain) {
                // Disabling the button blocks a second capture until regainPreviewState re-enables
                // it. Setting arg1 to 1 marks the request as manual, and PreviewActivityHandler
                // turns that into false for checkFocusAndTakePicture.
                activity.mImgBtnCap.setEnabled(false);
                Message msgCap = new Message();
                msgCap.what = 12; // take picture action
                msgCap.arg1 = 1;
                activity.mHandler.sendMessage(msgCap);
            }else {
                activity.regainPreviewState();
                activity.mCameraManager.cancelFocus();
            }
            activity.isAutoShotOpened = L.getSharePreference("selnoren_photograph", true);
            activity.mPreviewSurface.invalidate();
        }else {
            activity.isAutoShotOpened = L.getSharePreference("selnoren_photograph", true);
            activity.mPreviewSurface.invalidate();
            activity.regainPreviewState();
        }
        
        return true;
    }
}
