/*
 * Opens the card search page from the batch-edit page.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

class OpenSearchClickListener implements View.OnClickListener{
    
    OpenSearchClickListener(CardInfoBatchEditFragmentNew fragmentNew){
        fragment=fragmentNew;
    }
    
    final CardInfoBatchEditFragmentNew fragment;

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The fragment's current cardList goes in under "groupInfoNews", and the page is opened
        // with a fade for request code 200.
        bundle.putSerializable("groupInfoNews", fragment.cardList);
        fragment.openPageForResult(CardInfoSearchFragment.class.getName(), bundle,SuperBaseFragment.Anim.fade,200);
    }
}
