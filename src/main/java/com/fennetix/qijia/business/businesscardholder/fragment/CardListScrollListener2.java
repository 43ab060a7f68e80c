/*
 * Shows and hides the main fragment's letter side bar as the card list scrolls. A touch-drag
 * rebuilds the side bar letters from the fragment's pinyinSections and fades the bar in. When the
 * section list exists but is empty, the bar is simply hidden.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.fennetix.qijia.widget.CitySideBar;

class CardListScrollListener2
    implements AbsListView.OnScrollListener
{

    final CardInfoMainFragment fragment;

    CardListScrollListener2(CardInfoMainFragment cardinfomainfragment)
    {
        fragment = cardinfomainfragment;
        
    }

    /**
     * Not used; the bar changes only on scroll-state changes.
     */
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    public void onScrollStateChanged(AbsListView abslistview, int scrollState)
    {
        // A null section list falls through to the scroll-state checks; only an empty non-null
        // list hides the bar.
        if (fragment.pinyinSections != null && fragment.pinyinSections.size() == 0) {
        	fragment.sideBar.setVisibility(View.GONE);
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
        	// When idle, message 0 is sent 1.3 s later to hide the bar, and a new drag
        	// cancels it.
        	fragment.handler.sendEmptyMessageDelayed(0, 1300L);
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
        	fragment.handler.removeMessages(0);
            if (fragment.pinyinSections != null && fragment.pinyinSections.size() > 0) {
            	// One extra slot holds a fixed first entry ahead of the sections, so sections [A,
            	// B] give three letters.
            	String letters[] = new String[1 + fragment.pinyinSections.size()];
            	letters[0] = "\u6211";
                for (int j = 1; j < letters.length; j++) {
                    letters[j] = fragment.pinyinSections.get(j - 1);
                }
                // setLetters is called statically, not on fragment.sideBar.
                CitySideBar.setLetters(letters);
                // With firstRefresh set, every drag makes the bar visible and fades it in.
                // Otherwise only the first drag while firstLoad is set fades it in, and clearing
                // firstLoad keeps that to once.
                if (fragment.firstRefresh) {
                	fragment.sideBar.setVisibility(View.VISIBLE);
                	fragment.sideBar.startAnimation(fragment.fadeInAnimation);
                } else if (fragment.firstLoad) {
                	fragment.sideBar.startAnimation(fragment.fadeInAnimation);
                	fragment.firstLoad = false;
                }				
            }
        }
    }
}
