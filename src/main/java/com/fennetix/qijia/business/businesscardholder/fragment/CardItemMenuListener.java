/*
 * Handles taps on the two swipe-menu buttons of a card row in the main fragment. Index 0 calls the
 * card's first mobile number, and index 1 asks before deleting the card. Deletion goes through a
 * confirmation dialog whose callback, DeleteConfirmListener, receives this listener and the card
 * and reaches the fragment through the fragment field.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.XListView;

class CardItemMenuListener
    implements XListView.OnMenuItemClickListener
{

    final CardInfoMainFragment fragment;

    CardItemMenuListener(CardInfoMainFragment cardinfomainfragment)
    {
        fragment = cardinfomainfragment;
        
    }

    public boolean onMenuItemClick(int position, SwipeMenu swipemenu, int menuIndex)
    {
        // Indexes 0 and 1 follow the order in which SwipeMenuCreatorListener adds its items: call
        // first, then delete.
        switch (menuIndex) {
        case 0: {
            // Position indexes cards directly, with no header offset, unlike the item click
            // listener.
            String mobile = "";
            // Both mobile and mobileToConfirm hold the first mobile entry, so only the "both empty"
            // and "both set" branches can be reached.
            if (fragment.cards.get(position).getMobileList() != null && !fragment.cards.get(position).getMobileList().isEmpty()) {
                // Only a non-empty mobile list has a first entry to read.
                mobile = fragment.cards.get(position).getMobileList().get(0);
            }
            String mobileToConfirm;
            if (fragment.cards.get(position).getMobileList() != null && !fragment.cards.get(position).getMobileList().isEmpty()) {
                mobileToConfirm = fragment.cards.get(position).getMobileList().get(0);
            } else {
                mobileToConfirm = "";
            }
            // A null mobile list and an empty one both leave the number empty and end in the
            // toast.
            if (StringUtils.isEmpty(mobile) && StringUtils.isEmpty(mobileToConfirm)) {
            	fragment.showToastCry("此联系人暂无联系电话");
            } else if (!StringUtils.isEmpty(mobile) && StringUtils.isEmpty(mobileToConfirm)) {
            	fragment.dialPhone(mobile);
            } else if (StringUtils.isEmpty(mobile) && !StringUtils.isEmpty(mobileToConfirm)) {
            	fragment.confirmCall(mobileToConfirm);
            } else {
            	fragment.confirmCall(mobileToConfirm);
            }
            break;
        }
        case 1: {
            CardInfoNew cardinfonew = fragment.cards.get(position);
            // Cards of type "5" cannot be deleted and only get a toast. Any other type, including
            // null, goes to the confirm dialog.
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
        // False is returned for every menu index.
        return false;
    }
}
