/*
 * Shows and hides the batch-edit sidebar while the list scrolls. It uses the fragment's
 * updateHandler for the delayed hide and shares the firstLoad and canLoad flags with that handler.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AbsListView;

class CardListScrollListener implements AbsListView.OnScrollListener{

    CardListScrollListener(CardInfoBatchEditFragmentNew fragmentNew){
        
        fragment=fragmentNew;
    }

    final CardInfoBatchEditFragmentNew fragment;
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            // Message 0 is handled by updateHandler to hide the sidebar after 1300 ms.
            fragment.updateHandler.sendEmptyMessageDelayed(0, 1300);
        }else if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
            // A new touch scroll cancels a pending hide, so the sidebar stays up while the finger
            // moves.
            fragment.updateHandler.removeMessages(0);
            if(fragment.sideBarLetters!=null&&fragment.sideBarLetters.size()>0){
                // "我" is put in front of the letters, e.g. [A, C] becomes [我, A, C].
                String letters[] = new String[fragment.sideBarLetters.size()+1];
                letters[0] = "我";
                for(int j=1;j<letters.length;j++){
                    letters[j] = fragment.sideBarLetters.get(j-1);
                }
                fragment.sideBar.setLetters(letters);
                // Until the first hide, each touch scroll shows the sidebar and fades it in. After
                // that, it fades in only when the hide has set canLoad, and clearing canLoad keeps
                // repeated touch scrolls from replaying the animation.
                if (fragment.firstLoad) {
                    fragment.sideBar.setVisibility(View.VISIBLE);
                    fragment.sideBar.startAnimation(fragment.fadeInAnim);
                } else if(fragment.canLoad) {
                    fragment.sideBar.startAnimation(fragment.fadeInAnim);
                    fragment.canLoad = false;
                }
            }
        }
    }

    /**
     * Per-frame scroll positions are not used.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        
    }

}
