package com.fennetix.qijia.business.businesscardholder.bean;

import java.io.Serializable;

/**
 * 分组(名片分组和关注企业分组共用): id, 组名, 成员数(文本: 列表行直接显示它); cards 为组内名片的 JSON 文本.
 */
public class Group implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    /**
     * Text such as "12"; Integer.parseInt on it throws for null or empty.
     */
    private String count;
    /**
     * JSON text that the caller parses; null until set.
     */
    private String cards;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }
}
