/*
 * Shows the "select at least one item" toast through the export task's fragment on whichever
 * thread runs it.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

class ShowSelectHintRunnable implements Runnable {
	final ExportCardTask task;

	ShowSelectHintRunnable(ExportCardTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.fragment.showToastSmile("请至少选择一项");
	}
}
