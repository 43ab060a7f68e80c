/*
 * Click handler that opens the main fragment's add menu through showAddMenu; the view argument is
 * not used.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

class SyncClickListener
    implements View.OnClickListener
{

    final CardInfoMainFragment fragment;

    SyncClickListener(CardInfoMainFragment cardinfomainfragment)
    {
        fragment = cardinfomainfragment;
        
    }

    public void onClick(View view)
    {
    	fragment.showAddMenu();
    }
}
