package com.fennetix.qijia.business.qijia.event;

/**
 * An event of the banner detail page.
 */
public class BusEvent {
}
