package com.fennetix.qijia.business.qijia.event;

/**
 * An event of the focus detail page.
 */
public class FocusEvent {
}
