package com.fennetix.qijia.business.main.bean;

/**
 * 主菜单信息Bean
 * @fileName LeftNavMenu.java
 */
public class LeftNavMenu {
	
	 /**
     * 菜单名称
     */
    private String name;	
	 /**
     * 菜单图标
     */
    private int iconResID;	
	 /**
     * 菜单选中图标
     */
    private int selecResID;	
	 /**
     * 菜单是否选中
     */
    private boolean isChecked;	
	 /**
     * 菜单是否需要显示数量
     */
	private boolean isNeedShowCount=false;	
	
	/**
	 * 获得选择图标
	 * @return
	 */
	public int getSelecResID() {
		return selecResID;
	}
	
	/**
	 * 设置选择图标
	 * @param selecResID
	 */
	public void setSelecResID(int selecResID) {
		this.selecResID = selecResID;
	}
	
	/**
	 * Leaves both icon ids at 0; only the name and checked state are set by this constructor.
	 */
	public LeftNavMenu(String name, boolean isChecked) {
		super();
		this.name = name;
		this.isChecked = isChecked;
	}
	
	/**
	 * Full constructor; isNeedShowCount still starts false and must be set through
	 * setNeedShowCount.
	 */
	public LeftNavMenu(String name, boolean isChecked, int iconResID,int selecResID) {
		super();
		this.name = name;
		this.isChecked = isChecked;
		this.iconResID = iconResID;
		this.selecResID = selecResID;
	}
	
	/**
	 * 是否需要显示消息数
	 * @return
	 */
	public boolean isNeedShowCount() {
		return isNeedShowCount;
	}
	
	/**
	 * 设置是否需要消息数显示
	 * @param isNeedShowCount
	 */
	public void setNeedShowCount(boolean isNeedShowCount) {
		this.isNeedShowCount = isNeedShowCount;
	}
	
	/**
	 * 获得图标
	 * @return
	 */
	public int getIconResID() {
		return iconResID;
	}
	/**
	 * 设置图标
	 * @param iconResID
	 */
	public void setIconResID(int iconResID) {
		this.iconResID = iconResID;
	}
	/**
	 * 获得名称
	 * @return
	 */
	public String getName() {
		return name;
	}
	/**
	 * 设置名称
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 是否选择
	 * @return
	 */
	public boolean isChecked() {
		return isChecked;
	}
	/**
	 * 设置是否选中
	 * @param isChecked
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
