/*
 * Thread that runs CardDealActivity.enhance on a private bitmap copy, away from the main thread
 * and from recognition.
 */
package com.selnoren.common.carddeal;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class EnhanceThread extends Thread
{
	final Bitmap bitmap;
	final CountDownLatch latch;
	final CardDealActivity activity;
	
	EnhanceThread(CardDealActivity activity, Bitmap bitmap, CountDownLatch latch)
	{
		super();
		this.activity = activity;
		this.bitmap = bitmap;
		this.latch = latch;
	}

	@Override
	public void run()
	{
		activity.enhance(bitmap, latch);
	}

}
