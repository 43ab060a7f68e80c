package com.fennetix.qijia.business.qijia.event;

/**
 * Posted when the comments of a focus item change, so their lists reload.
 */
public class CommentRefreshEvent {
}
