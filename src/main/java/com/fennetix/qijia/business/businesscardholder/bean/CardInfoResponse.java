/*
 * Response type that adds a list of CardInfoNew cards, held in data, on top of whatever
 * BaseResponse carries.
 */
package com.fennetix.qijia.business.businesscardholder.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class CardInfoResponse extends BaseResponse {
    private ArrayList<CardInfoNew> data;

    public ArrayList<CardInfoNew> getData() {
        return data;
    }

    public void setData(ArrayList<CardInfoNew> data) {
        this.data = data;
    }

    /**
     * Separate Serializable holder for a card list named cardInfos. The outer response keeps its
     * own list in data and never refers to this type.
     */
    public static class CardInfoResponseBody implements Serializable {
        private static final long serialVersionUID = -2723626440471205432L;
        private ArrayList<CardInfoNew> cardInfos;

        public ArrayList<CardInfoNew> getCardInfos() {
            return cardInfos;
        }

        public void setCardInfos(ArrayList<CardInfoNew> cardInfos) {
            this.cardInfos = cardInfos;
        }
    }
}
