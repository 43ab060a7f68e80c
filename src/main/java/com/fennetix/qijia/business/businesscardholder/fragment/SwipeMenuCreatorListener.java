/*
 * Builds the two swipe-menu buttons for each card row in the main list: a call button first, then
 * a delete button. Each gets an icon and a width from dimension resources. This order sets the
 * menu indexes CardItemMenuListener switches on, 0 for call and 1 for delete.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenu;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuCreator;
import com.fennetix.qijia.widget.xswipelistview.SwipeMenuItem;

class SwipeMenuCreatorListener
    implements SwipeMenuCreator
{
    final CardInfoMainFragment fragment;

    SwipeMenuCreatorListener(CardInfoMainFragment cardinfomainfragment)
    {
    	fragment = cardinfomainfragment;
        
    }

    public void create(SwipeMenu swipemenu)
    {
        SwipeMenuItem callItem = new SwipeMenuItem(fragment.mAct);
        callItem.setIcon(R.drawable.list_tonghua_lv);
        // getDimensionPixelOffset turns the dimension into whole pixels, truncating any fraction.
        callItem.setWidth(fragment.mAct.getResources().getDimensionPixelOffset(R.dimen.item_card_width_tonghua));
        swipemenu.addMenuItem(callItem);
        SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.mAct);
        deleteItem.setWidth(fragment.mAct.getResources().getDimensionPixelOffset(R.dimen.item_card_width_shanchu));
        deleteItem.setIcon(R.drawable.list_shanchu_hong);
        swipemenu.addMenuItem(deleteItem);
    }
}
