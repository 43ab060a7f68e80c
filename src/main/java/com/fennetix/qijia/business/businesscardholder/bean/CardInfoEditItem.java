package com.fennetix.qijia.business.businesscardholder.bean;

/**
 * 名片详情/编辑页的一行: type 为字段名称(如 "手机", "邮箱"), value 为内容.
 */
public class CardInfoEditItem {
    private String type;
    private String value;
    /** 是否可编辑 */
    private boolean canEdit;
    /** 是否可删除 */
    private boolean canDel;
    /** 是否同类条目中的最后一条 */
    private boolean end;
    /** 是否显示类型标签 */
    private boolean showTab;

    /**
     * All four flags stay false, and type and value stay null.
     */
    public CardInfoEditItem() {
    }

    /**
     * All four flags stay false: not editable, not deletable, not last, no label shown.
     */
    public CardInfoEditItem(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public boolean isShowTab() {
        return showTab;
    }

    public void setShowTab(boolean showTab) {
        this.showTab = showTab;
    }
}
