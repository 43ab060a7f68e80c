package com.selnoren.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;
import com.selnoren.common.camera.CardCamera;
import com.selnoren.common.cardcapture.PreviewActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Steps of the card-capture tests: from the card holder's add menu to the capture screen, and its dialogs. */
public final class CaptureSteps {

    private CaptureSteps() {
    }

    /**
     * Registers and logs in, opens the card holder (second tab), its add menu and 扫描文字名片; the
     * capture screen's surface comes up (as the display gives it). Ends on PreviewActivity.
     */
    public static PreviewActivity openCapture(String mobile) {
        // as CardsDriver logs in: a test after another in the same JVM starts logged out
        AppDriver app = CardsDriver.logIn(mobile);
        CardCamera.framesAsked = 0;
        CardCamera.pictures = 0;
        APP[0] = app;
        app.clickView(((ViewGroup) app.findId("home_tabcontent")).getChildAt(1));
        app.clickView(app.findId("ib_common_head_right_function_icon"));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView().findViewById(id("lv_more_menu"));
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView name = items.getChildAt(i).findViewById(id("tv_name"));
            if ("扫描文字名片".contentEquals(name.getText())) {
                items.performItemClick(items.getChildAt(i), i, i);
            }
        }
        app.settle();
        if (!(app.top instanceof PreviewActivity)) {
            throw new AssertionError("扫描文字名片 did not open the capture screen:\n" + app.screen());
        }
        SurfaceView surface = (SurfaceView) app.findId("preview_view");
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(surface.getHolder());
        }
        app.settle();
        return (PreviewActivity) app.top;
    }

    private static final AppDriver[] APP = new AppDriver[1];

    /** The driver of the app that openCapture started. */
    public static AppDriver app() {
        return APP[0];
    }

    /** The camera the capture screen opened. */
    public static Camera camera(PreviewActivity capture) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(capture, "mCameraManager"), "mCameraDevice");
    }

    /** The dialog on screen (the last shown that still shows), if one shows. */
    public static Dialog dialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The dialog's text of this id name. */
    public static String dialogText(Dialog d, String idName) {
        return ((TextView) d.findViewById(id(idName))).getText().toString();
    }

    public static View dialogView(Dialog d, String idName) {
        return d.findViewById(id(idName));
    }

    public static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }
}
