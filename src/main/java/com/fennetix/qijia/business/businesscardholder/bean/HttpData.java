/*
 * Plain holder for three string values, selfCard, cards and groups, with getters and setters. Its
 * toString prints all three in brackets, and string concatenation prints a null field as the text
 * null.
 */
package com.fennetix.qijia.business.businesscardholder.bean;

public class HttpData {
    private String selfCard;
    private String cards;
    private String groups;

    public String getSelfCard() {
        return selfCard;
    }

    public void setSelfCard(String selfCard) {
        this.selfCard = selfCard;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    @Override
    public String toString() {
        return "HttpData [selfCard=" + selfCard + ", cards=" + cards
                + ", groups=" + groups + "]";
    }


}
