package com.fennetix.qijia.business.attentioncompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.AccountSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The group editor (编辑分组 in the tab's title menu): new group, its name's rules, rename, delete;
 * the title menu follows the groups made and deleted there.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionGroupEditTest {

    @Test
    public void addRenameAndDeleteGroups() throws Exception {
        AppDriver app = AttentionFlow.openTab("13800000207", "QJ10001");
        AttentionFlow.openGroupEditor(app);
        assertEquals("编辑分组", ((TextView) app.findId("tv_common_head_title")).getText().toString());

        // a name is needed, of at most 8 characters
        AttentionFlow.tap(app, "新建分组");
        Dialog add = AttentionFlow.dialogWith("edit_groupname");
        app.clickView(add.findViewById(AttentionFlow.id("btn_addok")));
        assertEquals("分组名称不能为空", AttentionFlow.lastToast());
        assertTrue(add.isShowing());
        EditText name = add.findViewById(AttentionFlow.id("edit_groupname"));
        name.setText("重点客户合作伙伴名单");
        assertEquals("重点客户合作伙伴", name.getText().toString());
        app.clickView(add.findViewById(AttentionFlow.id("btn_addok")));
        app.waitUntil(() -> app.findText("重点客户合作伙伴") != null);
        assertEquals("0", ((TextView) app.findId("group_count")).getText().toString());
        assertEquals(Collections.singletonList("重点客户合作伙伴:"), AttentionFlow.serverGroupList());

        // the same name again: the server refuses it
        AttentionFlow.tap(app, "新建分组");
        add = AttentionFlow.dialogWith("edit_groupname");
        ((EditText) add.findViewById(AttentionFlow.id("edit_groupname"))).setText("重点客户合作伙伴");
        app.clickView(add.findViewById(AttentionFlow.id("btn_addok")));
        app.waitUntil(() -> "分组名已存在".equals(AttentionFlow.lastToast()));
        assertEquals(1, AttentionFlow.serverGroupList().size());

        // rename: a tap on the name
        AttentionFlow.tap(app, "重点客户合作伙伴");
        Dialog edit = AttentionFlow.dialogWith("edit_groupname");
        assertEquals("编辑名称", ((TextView) edit.findViewById(AttentionFlow.id("editGroup_titile"))).getText().toString());
        ((EditText) edit.findViewById(AttentionFlow.id("edit_groupname"))).setText("客户");
        app.clickView(edit.findViewById(AttentionFlow.id("btn_addok")));
        app.waitUntil(() -> app.findText("客户") != null);
        assertEquals("编辑成功", AttentionFlow.lastToast());
        app.waitUntil(() -> AttentionFlow.serverGroupList().equals(Collections.singletonList("客户:")));

        // a second group; back on the tab, the title menu lists both, and picking one shows its companies
        AttentionFlow.tap(app, "新建分组");
        add = AttentionFlow.dialogWith("edit_groupname");
        ((EditText) add.findViewById(AttentionFlow.id("edit_groupname"))).setText("供应商");
        app.clickView(add.findViewById(AttentionFlow.id("btn_addok")));
        app.waitUntil(() -> app.findText("供应商") != null);
        AttentionFlow.post("/companyGroup/addCompanyInGroup", "userId", AttentionFlow.userId(),
                "groupId", AttentionFlow.groupId("客户"), "lcid", "QJ10001");
        AttentionFlow.back(app, app.findId("ib_common_head_left_nav"));
        app.waitUntil(() -> app.findId("cb_attention_title") != null);
        app.clickView(app.findId("cb_attention_title"));
        app.waitUntil(() -> AttentionFlow.findStart(AttentionFlow.popup(), "供应商") != null);
        AttentionFlow.tap(app, AttentionFlow.findStart(AttentionFlow.popup(), "客户"));
        app.waitUntil(() -> "客户(1)".equals(AttentionFlow.title(app)));
        assertEquals(Collections.singletonList("青禾智联科技有限公司"), AttentionFlow.rowNames(app));

        // delete the other: swipe the row, its button, confirm
        AttentionFlow.openGroupEditor(app);
        app.waitUntil(() -> app.findText("供应商") != null);
        AttentionFlow.swipeLeft(app, (android.view.View) app.findText("供应商").getParent().getParent());
        AttentionFlow.tap(app, ((android.view.ViewGroup) ((android.view.ViewGroup) app.findText("供应商").getParent().getParent())
                .getChildAt(1)).getChildAt(0));
        assertTrue(AccountSteps.dialogText().contains("确定删除 \"供应商\"分组吗？"));
        AccountSteps.clickInDialog(app, "确定");
        app.waitUntil(() -> AttentionFlow.serverGroupList().equals(Collections.singletonList("客户:QJ10001")));
        assertNull(app.findText("供应商"));
        assertEquals("删除成功", AttentionFlow.lastToast());

        // the title menu no longer lists it
        AttentionFlow.back(app, app.findId("ib_common_head_left_nav"));
        app.waitUntil(() -> app.findId("cb_attention_title") != null);
        app.clickView(app.findId("cb_attention_title"));
        app.waitUntil(() -> AttentionFlow.findStart(AttentionFlow.popup(), "客户") != null);
        assertNull(AttentionFlow.findStart(AttentionFlow.popup(), "供应商"));
    }
}
