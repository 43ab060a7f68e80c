package com.fennetix.qijia;

/**
 * 全局的debug控制类
 * 
 * 
 */
public final class DebugFlags {

	/**
	 * 全局的debug控制位。如果为了有助于debug，设为true，否则应该设置为false。一般如果release了，就应该被设为false。
	 */
    public static final boolean DEBUG = false;
}
