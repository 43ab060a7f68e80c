package com.selnoren.common.track;

/**
 * Marks the screens and handlers of the card capture and audit flow whose events are tracked.
 */
public interface IEvent {
}
