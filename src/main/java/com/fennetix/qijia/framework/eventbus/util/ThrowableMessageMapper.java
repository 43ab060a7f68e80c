/*
 * Resolves an integer message ID for a throwable from a class-to-ID table, trying the throwable
 * first and then each of its causes. For each throwable in the chain, an exact class entry wins,
 * or else the most specific mapped superclass. Entries are added with chainable addMapping calls.
 */
package com.fennetix.qijia.framework.eventbus.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import com.fennetix.qijia.framework.eventbus.EventBus;

public class ThrowableMessageMapper {
	public final Map<Class<? extends Throwable>, Integer> exceptionToMessageId = new HashMap<Class<? extends Throwable>, Integer>();
	
	public Integer resolveMessageId(Throwable throwable) {
		Integer messageId = null;

		// start with the throwable itself, then walk its causes
		Throwable currentThrowable = throwable;

		// limit the depth so that cyclic cause chains cannot loop forever
		int depthLeft = 20;
		while (true) {
			messageId = findMessageIdForClass(currentThrowable);

			// found a mapping
			if (messageId != null) {
				break;
			}

			currentThrowable = currentThrowable.getCause();

			// depthLeft drops after each miss, so at most 20 throwables are checked; the loop also
			// ends when there is no cause or the cause points back to the starting throwable.
			if (--depthLeft <= 0 || currentThrowable == throwable || currentThrowable == null)
				break;
		}

		if (messageId == null) {
			Log.d(EventBus.TAG, "No specific message ressource ID found for " + throwable);
		}

		return messageId;
	}
	
	protected Integer findMessageIdForClass(Throwable currentThrowable) {
		Class<? extends Throwable> currentThrowableClass = currentThrowable.getClass();
		Integer messageId = exceptionToMessageId.get(currentThrowableClass);

		// fall back to the closest mapped superclass
		if (messageId == null) {
			Class<? extends Throwable> fallbackClass = null;

			for (Map.Entry<Class<? extends Throwable>, Integer> item : exceptionToMessageId.entrySet()) {
				Class<? extends Throwable> candidateClass = item.getKey();
				if (candidateClass.isAssignableFrom(currentThrowableClass)) {
					// Only a subclass of the current best replaces it: with Exception and
					// IOException both mapped, a FileNotFoundException ends on IOException's ID in
					// either iteration order.
					if (fallbackClass == null || fallbackClass.isAssignableFrom(candidateClass)) {
						fallbackClass = candidateClass;
						messageId = item.getValue();
					}
				}
			}
		}

		return messageId;
	}

	/**
	 * Replaces any earlier ID for the same class and returns this so calls can be chained.
	 */
	public ThrowableMessageMapper addMapping(Class<? extends Throwable> clazz, int messageId) {
		exceptionToMessageId.put(clazz, Integer.valueOf(messageId));
		return this;
	}
}
