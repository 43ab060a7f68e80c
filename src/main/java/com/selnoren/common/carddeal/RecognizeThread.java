/*
 * Thread that runs the engine's recognition for the task's activity.
 */
package com.selnoren.common.carddeal;

class RecognizeThread extends Thread{

	final MainTask task;
	
	RecognizeThread(MainTask task) {
		this.task = task;
	}
	
	@Override
	public void run()
	{
		task.activity.executeRecognize();
	}

}
