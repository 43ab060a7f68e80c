/*
 * Handles a choice from the dynamic page's popup menu. Each selection first records a Umeng
 * analytics event and a visit log entry, then toggles the pin state or starts sharing.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.os.Bundle;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.widget.item.PopupMenu;
import com.lidroid.xutils.exception.DbException;

/** 动态页面弹出菜单项选择监听：0 切换置顶，1 分享 */
class PopupMenuItemListener implements PopupMenu.ItemSelectListener {
    final AttentionDynamicFragment fragment;

    PopupMenuItemListener(AttentionDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "B_ADD_CONNect");
        try {
            new LogUserBehaviorDao(fragment.mAct).logVisit(56);
        } catch (DbException ex) {
            ex.printStackTrace();
        }
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                // The request asks for the opposite of the current istop: "1" sends "0", and
                // anything else sends "1". fragment.istop itself is flipped only when
                // TopSettingListener sees success.
                String top = "1".equals(fragment.istop) ? "0" : "1";
                fragment.setTop(fragment.lcid, top);
                break;
            case 1:
                fragment.shareAttentionDynamic();
                break;
        }
    }
}
