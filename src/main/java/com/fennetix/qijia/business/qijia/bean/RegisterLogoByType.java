package com.fennetix.qijia.business.qijia.bean;

/**
 * A trademark class entry of the trademark statistic: same fields as any statistic entry.
 */
public class RegisterLogoByType extends AreaInfo {

	/**
	 * Declared so this subclass keeps a fixed serialized form of its own.
	 */
	private static final long serialVersionUID = 1L;
}
