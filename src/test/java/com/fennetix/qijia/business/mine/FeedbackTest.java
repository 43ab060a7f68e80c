package com.fennetix.qijia.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.businesscardholder.CardsDriver;
import com.fennetix.qijia.business.qijia.fragment.DetailDriver;
import com.fennetix.qijia.utils.ServerConfig;
import com.google.gson.JsonObject;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.AccountRecords;
import stubserver.StubServer;

/**
 * The help and FAQ list (its rows, the end of its pages, a question's answer page) and
 * feedback with a type, a text and a camera picture, sent to the server; a picture removed
 * from the form is not sent; a next page of questions that failed to come is asked for again;
 * a square photo added to a company's data-error report (纠错) shows a thumbnail that can be
 * drawn. (A tall screen, so the lists lay out all their rows.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FeedbackTest {

    @Test
    public void theFaqListsQuestionsAndFeedbackIsSentWithAPicture() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with storage
        AppDriver app = AccountSteps.loggedIn("13877770001", "secret1");
        String me = AccountRecords.userId("13877770001");
        app.clickView(((ViewGroup) app.findId("home_tabcontent")).getChildAt(3));
        AccountSteps.clickRow(app, "帮助与反馈");

        // The questions in the server's order, numbered; all pages are there already
        app.waitForText("1.  如何添加名片？");
        assertNotNull(app.findText("2.  如何关注一家企业？"));
        AccountSteps.drag(app, app.findId("view_question_list"), -400);
        assertEquals("数据已加载完成", AccountSteps.toast());

        // a question opens its answer from the server
        AccountSteps.clickRow(app, "2.  如何关注一家企业？");
        app.waitUntil(() -> app.findId("web_feedback_detail") != null);
        WebView answer = (WebView) app.findId("web_feedback_detail");
        assertEquals(ServerConfig.BASE_URL + "/suggestion/queryQuestionAnswer?id=Q2&userId=" + me,
                shadowOf(answer).getLastLoadedUrl());
        app.clickView(app.findId("ib_common_head_left_nav"));

        // The feedback form: nothing written is refused
        AccountSteps.clickRow(app, "意见反馈");
        app.waitUntil(() -> app.findId("tv_feedback_commit") != null);
        app.clickView(app.findId("tv_feedback_commit"));
        assertEquals("请填写反馈信息", AccountSteps.toast());

        // a type, a text and a picture from the camera
        app.clickView(app.findId("ll_select_feedback_type"));
        AccountSteps.clickView(app, AccountSteps.dialog().findViewById(
                app.top.getResources().getIdentifier("btn_function_pro", "id", app.top.getPackageName())));
        assertEquals("功能问题", ((TextView) app.findId("tv_select_feedback_name")).getText().toString());
        app.type("et_feedback_content", "名片识别不准");
        app.clickView(app.findId("iv_add_relate_map"));
        AccountSteps.clickView(app, AccountSteps.dialog().findViewById(
                app.top.getResources().getIdentifier("btn_take_phone", "id", app.top.getPackageName())));
        Intent camera = app.outside.get(app.outside.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(photo.getPath()))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app.top).receiveResult(camera, Activity.RESULT_OK, null);
        app.settle();
        ViewGroup pictures = (ViewGroup) ((ViewGroup) app.findId("ll_add_picture")).getChildAt(0);
        assertEquals(1, pictures.getChildCount());

        AppDriver.pace(); // the page closes on the submit only past the double-tap window of the last back
        app.clickView(app.findId("tv_feedback_commit"));
        app.waitUntil(() -> AccountSteps.toastShown("提交成功"));
        assertNull(app.findId("tv_feedback_commit"));
        List<JsonObject> sent = AccountRecords.feedback();
        assertEquals(1, sent.size());
        assertEquals(me, sent.get(0).get("userId").getAsString());
        assertEquals("3", sent.get(0).get("type").getAsString());
        assertEquals("名片识别不准", sent.get(0).get("content").getAsString());
        assertEquals(1, sent.get(0).getAsJsonArray("images").size());
        assertTrue(app.findText("1.  如何添加名片？") != null);
    }

    @Test
    public void thePictureRemovedBeforeAnotherIsAddedIsNotSent() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the second test in this JVM: logs in from a logged-out app with no activities left over
        AppDriver app = CardsDriver.logIn("13877770002");
        app.clickView(((ViewGroup) app.findId("home_tabcontent")).getChildAt(3));
        AccountSteps.clickRow(app, "帮助与反馈");
        app.waitForText("1.  如何添加名片？");
        AccountSteps.clickRow(app, "意见反馈");
        app.waitUntil(() -> app.findId("tv_feedback_commit") != null);
        app.type("et_feedback_content", "三张截图");

        // three pictures of different widths, the first removed, then a fourth
        takePicture(app, 100, 8);
        takePicture(app, 200, 8);
        takePicture(app, 300, 8);
        ViewGroup pictures = (ViewGroup) ((ViewGroup) app.findId("ll_add_picture")).getChildAt(0);
        AccountSteps.clickView(app, ((ViewGroup) pictures.getChildAt(0)).getChildAt(1));
        takePicture(app, 400, 8);
        assertEquals(3, pictures.getChildCount());

        AppDriver.pace();
        app.clickView(app.findId("tv_feedback_commit"));
        app.waitUntil(() -> AccountSteps.toastShown("提交成功"));
        // the second, third and fourth pictures are sent, each once, and the removed first is not
        List<JsonObject> sent = AccountRecords.feedback();
        assertEquals("[" + savedSize(200) + ", " + savedSize(300) + ", " + savedSize(400) + "]",
                sentSizes(sent.get(sent.size() - 1)).toString());
    }

    @Test
    public void theSquarePhotoOfADataErrorReportShowsAThumbnailThatCanBeDrawn() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver app = CardsDriver.logIn("13877770004");
        DetailDriver.search(app, "青禾", "青禾智联科技有限公司");
        DetailDriver.clickRow(app, "青禾智联科技有限公司");
        app.waitUntil(() -> app.findId("tv_company_detail_jiucuo") != null);
        DetailDriver.clickId(app, "tv_company_detail_jiucuo");

        // a photo from the camera as wide as it is high, larger than the thumbnail
        takePicture(app, 400, 400);

        ViewGroup pictures = (ViewGroup) ((ViewGroup) app.findId("ll_add_picture")).getChildAt(0);
        RadioButton thumbnail = (RadioButton) ((ViewGroup) pictures.getChildAt(0)).getChildAt(0);
        assertFalse(((BitmapDrawable) thumbnail.getButtonDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void whenANextPageOfQuestionsFailsTheNextPullAsksForItAgain() {
        AppDriver app = CardsDriver.logIn("13877770003");
        for (int i = 5; i <= 11; i++) {
            StubServer.addQuestion("问题" + i);
        }
        app.clickView(((ViewGroup) app.findId("home_tabcontent")).getChildAt(3));
        AccountSteps.clickRow(app, "帮助与反馈");
        app.waitForText("10.  问题10");

        // the second page is answered by a sign-in page; the next pull-up asks for it again
        StubServer.errorPageOnce("/suggestion/queryQuestionAnswerList");
        AccountSteps.drag(app, app.findId("view_question_list"), -400);
        app.waitUntil(() -> AccountSteps.dialog() == null);
        AccountSteps.drag(app, app.findId("view_question_list"), -400);
        app.waitForText("11.  问题11");
    }

    /** Adds a picture from the camera, this many pixels wide and this many high (its size told to the decoder too). */
    private static void takePicture(AppDriver app, int width, int height) throws IOException {
        app.clickView(app.findId("iv_add_relate_map"));
        AccountSteps.clickView(app, AccountSteps.dialog().findViewById(
                app.top.getResources().getIdentifier("btn_take_phone", "id", app.top.getPackageName())));
        Intent camera = app.outside.get(app.outside.size() - 1);
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(photo.getPath()))) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowBitmapFactory.provideWidthAndHeightHints(photo.getPath(), width, height);
        shadowOf(app.top).receiveResult(camera, Activity.RESULT_OK, null);
        app.settle();
    }

    /** The bytes of a picture this many pixels wide as the app saves it to send (a JPEG of quality 90). */
    private static int savedSize(int width) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.size();
    }

    /** The sizes of the pictures a feedback carried, in the order sent. */
    private static List<Integer> sentSizes(JsonObject feedback) {
        List<Integer> sizes = new ArrayList<Integer>();
        Matcher m = Pattern.compile("\\((\\d+) bytes\\)").matcher(feedback.get("images").toString());
        while (m.find()) {
            sizes.add(Integer.parseInt(m.group(1)));
        }
        return sizes;
    }
}
