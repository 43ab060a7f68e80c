/*
 * Handles taps on a swiped row's menu. Index 0, the only item the menu creators add, looks up the
 * company at that row in the currently bound adapter and starts the unfollow request for it. Other
 * indexes do nothing.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.XListView;

class ItemMenuClickListener implements XListView.OnMenuItemClickListener {
    final AttentionConpanyFragment fragment;

    ItemMenuClickListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // 根据索引来判断， 你点击了那一个按钮
        switch (index) {
            case 0:
                SimpleCompnayInfo company = fragment.attentionAdapter.getCompanyAt(position);
                // 取消关注
                fragment.cancelFollow(company);
                break;
        }
        return false;
    }
}
