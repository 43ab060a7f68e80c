package com.fennetix.qijia.business.qijia.event;

/**
 * Posted when the tags (标签) change.
 */
public class BiaoqianEvent {
}
