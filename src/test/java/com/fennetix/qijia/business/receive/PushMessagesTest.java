package com.fennetix.qijia.business.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.AccountSteps;
import com.fennetix.qijia.business.msg.bean.MsgInfo;
import com.fennetix.qijia.business.msg.dao.MsgDao;
import com.fennetix.qijia.business.msg.fragment.MsgFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Push messages: notifications are kept for the user, tapping one opens the message list;
 * a message opens (and is read), a long press deletes one, a push while the list shows adds it,
 * the header's delete clears all.
 * (A tall screen, so the list lays out all its rows.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PushMessagesTest {

    private static List<MsgInfo> stored(AppDriver app) {
        try {
            List<MsgInfo> all = new MsgDao(app.top).loadMsgs();
            return all == null ? new ArrayList<MsgInfo>() : all;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static MsgInfo stored(AppDriver app, String title) {
        for (MsgInfo m : stored(app)) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void pushedMessagesAreKeptListedReadAndDeleted() {
        AppDriver app = AccountSteps.loggedIn("13888880001", "secret1");

        PushSteps.received(app, 101, "系统通知", "欢迎使用", "{}");
        PushSteps.received(app, 102, "新功能", "名片夹上线了", "{\"messageType\":\"0\"}");
        // a special push (upgrade) is not kept as a message
        PushSteps.received(app, 103, "升级", "新版本", "{\"messageType\":\"2\"}");
        app.waitUntil(() -> stored(app).size() == 2);

        PushSteps.opened(app, 102, "新功能", "名片夹上线了", "{\"messageType\":\"0\"}");
        app.waitForText("新功能");
        assertNotNull(((SuperStubActivity) app.top).getSupportFragmentManager()
                .findFragmentByTag(MsgFragment.class.getName()));
        assertNotNull(app.findText("系统通知"));
        assertNotNull(app.findText("名片夹上线了"));

        // a message opens with its title, time and text, and is read from then on (the other not)
        AccountSteps.clickRow(app, "新功能");
        app.waitUntil(() -> app.findId("tv_message_content") != null);
        assertNotNull(app.findText("名片夹上线了"));
        assertEquals(stored(app, "新功能").getTime(),
                ((TextView) app.findId("tv_message_time")).getText().toString());
        assertTrue(stored(app, "新功能").isRead());
        assertFalse(stored(app, "系统通知").isRead());
        app.clickView(app.findId("ib_common_head_left_nav"));
        app.waitForText("系统通知");

        // a long press deletes one message
        View row = app.findText("系统通知");
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        assertTrue(AccountSteps.dialogText().contains("是否删除选中消息"));
        AccountSteps.clickInDialog(app, "确定");
        assertNull(app.findText("系统通知"));
        assertNull(stored(app, "系统通知"));
        assertNotNull(stored(app, "新功能"));

        // a push while the list shows appears in it
        PushSteps.received(app, 104, "关注动态", "您关注的企业有更新", "{\"messageType\":\"0\"}");
        app.waitForText("关注动态");

        // the header's delete asks, then clears all
        app.clickView(app.findId("ib_common_head_right_function_icon"));
        assertTrue(AccountSteps.dialogText().contains("是否清除全部消息?"));
        AccountSteps.clickInDialog(app, "确定");
        app.waitUntil(() -> "消息删除成功".equals(AccountSteps.toast()));
        assertTrue(stored(app).isEmpty());
    }
}
