/*
 * Subclass of SimpleCompnayInfo that adds no members, only its own fixed serialVersionUID.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class BrowsingHistoryCompnayInfo extends SimpleCompnayInfo implements Serializable {

	private static final long serialVersionUID = 1L;

}
