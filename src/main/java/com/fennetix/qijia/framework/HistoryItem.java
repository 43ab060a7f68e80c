package com.fennetix.qijia.framework;

/**
 * 上下文菜单的一项：分组、id（也是排列顺序）和标题
 */
public class HistoryItem {
    private int groupId;
    private int id;
    private String title;

    public HistoryItem(int groupId, int id, String title) {
        // Fields are set only here; with no setters, an item never changes after it is built.
        this.groupId = groupId;
        this.id = id;
        this.title = title;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
