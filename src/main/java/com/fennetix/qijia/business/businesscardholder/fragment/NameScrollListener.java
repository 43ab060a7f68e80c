/*
 * Shows or hides the floating index letter of the name list while it scrolls, and prints the
 * scroll positions to standard output. The first visible position is shifted down by one to get a
 * card index. That card's pinyin is then looked up in the adapter's letter positions to decide
 * between hiding and showing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

class NameScrollListener
    implements XListView.XListViewScrollListener {

    final CardInfoNameFragment fragment;

    NameScrollListener(CardInfoNameFragment cardinfonamefragment) {
        super();
        fragment = cardinfonamefragment;
       
    }

    public void onXScrolling(View view)
    {
        System.out.println("-------------");
    }

    public void onScroll(AbsListView abslistview, int firstVisible, int visibleCount, int totalCount)
    {
        System.out.println((new StringBuilder()).append("first--").append(firstVisible).toString());
        System.out.println((new StringBuilder()).append("visiablecount--").append(visibleCount).toString());
        System.out.println((new StringBuilder()).append("total---").append(totalCount).toString());
        // Positions are offset by one leading row, so first visible 3 reads card 2; position 0
        // stays 0.
        if (firstVisible != 0)
            firstVisible--;
        ArrayList cardList = fragment.adapter.getCards();
        // A null or empty list leaves the index letter as it is.
        if (cardList != null && cardList.size() > 0)
        {
            String pinyin = ((CardInfoNew)cardList.get(firstVisible)).getName_pinyin();
            int letterPosition = fragment.adapter.getLetterPosition(pinyin);
            // At the top, or when the card sits before its letter's position, the letter is
            // hidden. Otherwise showIndexLetter gets the card's whole pinyin string.
            if (firstVisible == 0 || letterPosition > firstVisible)
            {
                System.out.println("-----go");
                fragment.hideIndexLetter();
            } else
            {
                System.out.println("-----come");
                fragment.showIndexLetter(pinyin);
            }
        }
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }
}
