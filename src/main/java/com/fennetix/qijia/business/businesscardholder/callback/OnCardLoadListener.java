package com.fennetix.qijia.business.businesscardholder.callback;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;

/**
 * Exactly one of the two methods is expected per load, either the card or an error message.
 */
public interface OnCardLoadListener {
    void onCardLoaded(CardInfoNew cardinfo);

    void onError(String errorMsg);
}
