package com.selnoren.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;
import com.selnoren.common.camera.CardCamera;
import com.selnoren.common.cardcapture.PreviewActivity;
import com.selnoren.common.carddeal.CardDealActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Choosing a picture of a card instead of a photo. The picker's answer must be a JPEG of
 * at least 640x384; an accepted picture goes to recognition, which here reads nothing: 识别失败,
 * with 重新选择 to pick another and 取消 back to the card holder, no card added.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardCamera.class)
public class CardPictureTest {

    @Test
    public void onlyALargeJpegIsTakenAndRecognitionFailsAddingNoCard() throws Exception {
        PreviewActivity capture = CaptureSteps.openCapture("13800000302");
        AppDriver app = CaptureSteps.app();

        // a PNG is refused
        pick(app, capture, picture("card.png", 800, 600, Bitmap.CompressFormat.PNG));
        assertEquals("图片不符合要求，请选择清晰的名片照片", toast());
        // so is a small photo
        pick(app, capture, picture("small.jpg", 600, 300, Bitmap.CompressFormat.JPEG));
        assertEquals("图片不符合要求，请选择清晰的名片照片", toast());

        // a clear photo goes to recognition, which fails
        File card = picture("card.jpg", 800, 600, Bitmap.CompressFormat.JPEG);
        pick(app, capture, card);
        assertTrue(app.top instanceof CardDealActivity);
        assertEquals(card.getPath(), app.top.getIntent().getStringExtra("pic_path"));
        app.waitUntil(() -> CaptureSteps.dialog() != null && CaptureSteps.dialog().findViewById(CaptureSteps.id("dialog_ok")) != null);
        Dialog failed = CaptureSteps.dialog();
        assertEquals("识别失败", CaptureSteps.dialogText(failed, "dialog_title"));
        assertEquals("未能识别出名片，请选择一张清晰、完整的名片照片重试", CaptureSteps.dialogText(failed, "dialog_message"));
        assertEquals("重新选择", CaptureSteps.dialogText(failed, "dialog_ok"));

        // 重新选择 opens the picker again
        app.outside.clear();
        app.clickView(CaptureSteps.dialogView(failed, "dialog_ok"));
        assertTrue(app.top instanceof SelectPictureActivity);
        assertEquals(Intent.ACTION_PICK, app.outside.get(0).getAction());

        // the same photo fails again; 取消 goes back to the card holder, which gained no card
        shadowOf(app.top).receiveResult(app.outside.get(0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        app.settle();
        app.waitUntil(() -> CaptureSteps.dialog() != null && CaptureSteps.dialog() != failed
                && CaptureSteps.dialog().findViewById(CaptureSteps.id("dialog_cancel")) != null);
        app.clickView(CaptureSteps.dialogView(CaptureSteps.dialog(), "dialog_cancel"));
        assertFalse(app.top instanceof CardDealActivity);
        assertEquals("名片夹(1)", ((TextView) app.findId("tv_common_head_title")).getText().toString());
        assertEquals(Arrays.asList("企+小秘书"), CardsDriver.serverNames());
    }

    /** Taps 选图 on the capture screen; the system picker (an outside app) answers with this file. */
    private static void pick(AppDriver app, PreviewActivity capture, File picture) {
        app.outside.clear();
        app.clickView(capture.findViewById(CaptureSteps.id("cap_select")));
        Activity chooser = app.top;
        assertTrue(chooser instanceof SelectPictureActivity);
        Intent asked = app.outside.get(0);
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        assertEquals("image/*", asked.getType());
        shadowOf(chooser).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.settle();
    }

    private static File picture(String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), CardCamera.cardPhoto(width, height, format));
        return f;
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && t != null && t.getView() instanceof TextView) {
            text = ((TextView) t.getView()).getText().toString();
        }
        return text;
    }
}
