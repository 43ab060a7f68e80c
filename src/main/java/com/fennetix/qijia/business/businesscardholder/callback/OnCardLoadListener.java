package com.fennetix.qijia.business.businesscardholder.callback;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;

/**
 * onCardLoaded hands over a card; onCompanySelected the lcid of a company tapped in a card or row.
 */
public interface OnCardLoadListener {
    void onCardLoaded(CardInfoNew cardinfo);

    void onCompanySelected(String lcid);
}
