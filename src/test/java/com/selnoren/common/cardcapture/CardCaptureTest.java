package com.selnoren.common.cardcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;
import com.selnoren.common.CaptureSteps;
import com.selnoren.common.DataTruck;
import com.selnoren.common.LibApp;
import com.selnoren.common.camera.CameraParameters;
import com.selnoren.common.camera.CardCamera;
import com.selnoren.common.carddeal.CardDealActivity;
import com.selnoren.common.engine.EngineMessager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The capture screen watches the preview for a card to shoot it by itself, and the
 * shutter button takes the photo; the photo goes to recognition. The engine here finds no card and
 * reads nothing, so no photo is shot by itself and recognition ends on "识别失败". Over the preview
 * the screen draws the corners of the frame to put the card in: the overlay draws itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardCamera.class)
public class CardCaptureTest {

    @After
    public void closeApp() {
        CardsDriver.closeApp();
    }

    @Test
    public void noCardIsSeenAndAPhotoEndsOnRecognitionFailed() throws Exception {
        PreviewActivity capture = CaptureSteps.openCapture("13800000301");
        AppDriver app = CaptureSteps.app();
        Camera camera = CaptureSteps.camera(capture);
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(1, CardCamera.framesAsked);

        // a preview frame: the preview engine finds no card, so the screen asks for the next frame
        Camera.Size size = LibApp.get().getCameraParameters().getPreSize();
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        app.waitUntil(() -> CardCamera.framesAsked == 2);
        assertEquals(0, CardCamera.pictures);
        assertTrue(capture.mImgBtnCap.isEnabled());

        // the shutter: focus, then the photo
        View shutter = app.findId("cap_but");
        long t = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        app.settle();
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        app.waitUntil(() -> app.top instanceof CardDealActivity);
        assertEquals(1, CardCamera.pictures);

        // recognition reads nothing: 识别失败, with the way back and a new shot
        app.waitUntil(() -> CaptureSteps.dialog() instanceof AlertDialog);
        Dialog failed = CaptureSteps.dialog();
        assertEquals("识别失败", CaptureSteps.dialogText(failed, "title_btn_center"));
        assertNull(DataTruck.get().getrResult());
        app.clickView(CaptureSteps.dialogView(failed, "title_btn_right"));
        assertTrue(app.top instanceof PreviewActivity);
    }

    @Test
    public void theFrameCornersAreDrawnOverThePreview() {
        PreviewActivity capture = CaptureSteps.openCapture("13800000303");
        // a SurfaceView skips its onDraw, where the corners are drawn, unless it is told to draw
        assertFalse(capture.mPreviewSurface.willNotDraw());
    }

    @Test
    public void theRecognitionSizeIsThePhotoSize() {
        CaptureSteps.openCapture("13800000304");
        CameraParameters camera = LibApp.get().getCameraParameters();
        assertEquals(camera.getCapSize().width, EngineMessager.getInstance().getRecImgW());
        assertEquals(camera.getCapSize().height, EngineMessager.getInstance().getRecImgH());
    }
}
