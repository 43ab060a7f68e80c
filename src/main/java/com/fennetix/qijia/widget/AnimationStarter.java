/*
 * Starts the LoadingDialog's frame animation when the posted runnable runs.
 */
package com.fennetix.qijia.widget;

class AnimationStarter implements Runnable {
	final LoadingDialog dialog;

	AnimationStarter(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.frameAnimation.start();
	}
}
