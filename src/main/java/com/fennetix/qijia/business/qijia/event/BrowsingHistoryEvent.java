package com.fennetix.qijia.business.qijia.event;

/**
 * Posted after a company was saved to the browsing history, so the recent list reloads.
 */
public class BrowsingHistoryEvent {
}
