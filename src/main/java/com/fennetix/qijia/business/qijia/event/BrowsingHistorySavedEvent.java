package com.fennetix.qijia.business.qijia.event;

/**
 * Posted after a company of a list was saved to the browsing history.
 */
public class BrowsingHistorySavedEvent {
}
