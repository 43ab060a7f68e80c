/*
 * Pull-to-refresh listener for the name list: a refresh calls Utils.sendRefreshCardInfoCopy, and
 * load-more does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.xswipelistview.XListView;

class NameFragmentRefreshListener
    implements XListView.XListViewListener
{
    final CardInfoNameFragment fragment;

    NameFragmentRefreshListener(CardInfoNameFragment cardinfonamefragment)
    {
        fragment = cardinfonamefragment;
       
    }

    /**
     * Load-more is not used in this list.
     */
    public void onLoadMore()
    {
    }

    public void onRefresh()
    {
        Utils.sendRefreshCardInfoCopy();
    }
}
