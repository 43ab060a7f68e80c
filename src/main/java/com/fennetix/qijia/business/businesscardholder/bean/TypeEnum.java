/*
 * Card field types, each carrying the Chinese label that getName returns, kept in a fixed
 * declaration order.
 */
package com.fennetix.qijia.business.businesscardholder.bean;

public enum TypeEnum {
	Name("姓名"), Company("企业名称"), Mobile("手机"), TelPhone("座机"), Email("邮箱"), Position(
			"职位"), Website("网址"), Address("企业地址"), PostCode("邮编"), Mark("备注"), QQ(
			"腾讯  QQ"), Weixin("微信"), Dept("部门");

	private String name;

	public String getName() {
		return name;
	}

	private TypeEnum(String text) {
		this.name = text;
	}

}
