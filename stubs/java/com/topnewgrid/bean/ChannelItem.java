// Stand-in for the channel grid library's bean (com.topnewgrid.bean.ChannelItem): one home page
// channel (a headline tag): its tag id, name, place in the order, whether the user shows it
// (selected 1) and its kind (type).
package com.topnewgrid.bean;

import java.io.Serializable;

public class ChannelItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tagid;
    private String name;
    private int orderId;
    private int selected;
    private Integer type;

    public ChannelItem(String tagid, String name, int orderId, int selected, Integer type) {
        this.tagid = tagid;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
        this.type = type;
    }

    public String getTagid() {
        return tagid;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public Integer getType() {
        return type;
    }

    @Override
    public String toString() {
        return name;
    }
}
