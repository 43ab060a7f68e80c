/*
 * Worker body that finds corners and then starts recognition alongside either the crop animation
 * or the plain progress bar.
 */
package com.selnoren.common.carddeal;

import com.selnoren.common.util.Env;
import com.selnoren.common.util.L;

class MainTask implements Runnable{

	final CardDealActivity activity;
	
	MainTask(CardDealActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		L.v("CardDealActivity", "excuteMainTask RUN!!!!");
		// Corners are only searched when Env.isGoodDev passes; otherwise mDst stays null.
		if (Env.isGoodDev())
		{
			activity.getCorners();
		}

		activity.isRecognizing = true;
		new RecognizeThread(this).start();
		if (activity.mDst != null)
		{// 解析出四个定点才做延拉动画
			activity.animation();
		}
		else
		{
			activity.driveProgressBar();
		}
	}

}
