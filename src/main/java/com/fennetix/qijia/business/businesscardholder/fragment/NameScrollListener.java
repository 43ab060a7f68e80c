package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

/**
 * Shows the floating index letter while scrolling and hides it at the top of a section.
 */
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

    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        System.out.println((new StringBuilder()).append("first--").append(i).toString());
        System.out.println((new StringBuilder()).append("visiablecount--").append(j).toString());
        System.out.println((new StringBuilder()).append("total---").append(k).toString());
        // Takes 1 off the first visible position so it indexes into the card list past the one row
        // ahead of it.
        if (i != 0)
            i--;
        ArrayList arraylist = fragment.adapter.getCards();
        if (arraylist != null && arraylist.size() > 0)
        {
            String s = ((CardInfoNew)arraylist.get(i)).getName_pinyin();
            int l = fragment.adapter.getLetterPosition(s);
            // Hides the letter at the list top or when the section starts after the current row.
            if (i == 0 || l > i)
            {
                System.out.println("-----go");
                fragment.hideIndexLetter();
            } else
            {
                System.out.println("-----come");
                fragment.showIndexLetter(s);
            }
        }
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }
}
