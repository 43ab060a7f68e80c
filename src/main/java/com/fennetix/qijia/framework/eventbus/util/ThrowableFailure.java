/*
 * Wraps a throwable together with a flag telling whether error display should be skipped, both
 * fixed at construction, plus a payload that can be replaced at any time.
 */
package com.fennetix.qijia.framework.eventbus.util;

public class ThrowableFailure implements PayloadHolder {
	protected final Throwable throwable;
	protected final boolean suppressErrorUi;
	private Object payload;
	
	/**
	 * Leaves the suppress flag false, so error display is not skipped.
	 */
	public ThrowableFailure(Throwable throwable) {
		this.throwable = throwable;
		this.suppressErrorUi = false;
	}
	
	public ThrowableFailure(Throwable throwable, boolean suppressErrorUi) {
		this.throwable = throwable;
		this.suppressErrorUi = suppressErrorUi;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	/** Whether error display should be skipped. */
	public boolean isSuppressErrorUi() {
		return suppressErrorUi;
	}

	@Override
	public Object getPayload() {
		return payload;
	}

	@Override
	public void setPayload(Object payload) {
		this.payload = payload;
	}
}
