package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * Acts on swipe menu clicks: 0 calls the card's first mobile number and 1 asks before deleting.
 */
class CardItemMenuListener
    implements XListView.OnMenuItemClickListener
{

    final CardInfoMainFragment fragment;

    CardItemMenuListener(CardInfoMainFragment cardinfomainfragment)
    {
        fragment = cardinfomainfragment;
        
    }

    public boolean onMenuItemClick(int i, SwipeMenu swipemenu, int j)
    {
        switch (j) {
        case 0: {
            String s = "";
            // Both s and s1 hold the first mobile entry, so only the "both empty" and "both set"
            // branches can be reached.
            if (((CardInfoNew) fragment.cards.get(i)).getMobileList() != null && !((CardInfoNew) fragment.cards.get(i)).getMobileList().isEmpty()) {
                // Only a non-empty mobile list has a first entry to read.
                s = ((CardInfoNew) fragment.cards.get(i)).getMobileList().get(0);
            }
            String s1;
            if (((CardInfoNew) fragment.cards.get(i)).getMobileList() != null && !((CardInfoNew) fragment.cards.get(i)).getMobileList().isEmpty()) {
                s1 = ((CardInfoNew) fragment.cards.get(i)).getMobileList().get(0);
            } else {
                s1 = "";
            }
            if (StringUtils.isEmpty(s) && StringUtils.isEmpty(s1)) {
            	fragment.showToastCry("此联系人暂无联系电话");
            } else if (!StringUtils.isEmpty(s) && StringUtils.isEmpty(s1)) {
            	fragment.dialPhone(s);
            } else if (StringUtils.isEmpty(s) && !StringUtils.isEmpty(s1)) {
            	fragment.confirmCall(s1);
            } else {
            	fragment.confirmCall(s1);
            }
            break;
        }
        case 1: {
            CardInfoNew cardinfonew = (CardInfoNew) fragment.cards.get(i);
            // Cards of type "5" cannot be deleted and get a toast instead of the confirm dialog.
            if ("5".equals(cardinfonew.getType()))
                fragment.showToastCry("\u4F01+\u5C0F\u79D8\u4E66\u4E0D\u80FD\u5220\u9664\u54E6");
            else
                fragment.showMutiDialog((new StringBuilder()).append("\u786E\u5B9A\u5220\u9664\u8054\u7CFB\u4EBA:")
                        .append(cardinfonew.getName()).append("?").toString(), new DeleteConfirmListener(this, cardinfonew));
            break;
        }
        default:
            break;
        }
        // Returning false lets the list close the menu as usual.
        return false;
    }
}
