/*
 * Callback that receives a parsed card together with a time, a validity flag, a URL and phone
 * numbers.
 */
package com.fennetix.qijia.business.businesscardholder.callback;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;

public interface OnCardParsedListener {
    void onCardParsed(CardInfoNew cardInfo, int time, boolean isValid, String url,
                      String mobile, String telephone);
}
