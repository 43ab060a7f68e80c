/*
 * Polls the recognition engine on a background thread and reports to activity.mHandler. It sends 0
 * first, then a new value each time the shown progress rises, and at the end makes sure 100 was
 * sent before posting MSG_RECOG_SUC.
 */
package com.selnoren.common.carddeal;

import android.os.Message;

import com.selnoren.common.util.L;

class RecognitionProgressThread extends Thread {

	final CardDealActivity activity;

	RecognitionProgressThread(CardDealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// 106: progress update message
		Message msg = activity.mHandler.obtainMessage(CardDealActivity.MSG_ANIMA_MARK);

		msg.arg1 = 0;
		activity.mHandler.sendMessage(msg);

		int pro = 0;
		try {
			int lastPro = 0;
			while (pro < 100 && activity.isRecognizing) {

				int engineProgress = activity.mRecEngine.getRecProgress();
				// getShowPro derives the shown value from the previous shown value and the
				// engine's raw progress.
				pro = activity.getShowPro(pro, engineProgress);
				L.d("CardDealActivity", "getProgress:" + pro + "," + engineProgress);

				if (pro > lastPro) {
					// A new Message each time, since one already sent belongs to the handler's
					// queue and must not be reused.
					msg = activity.mHandler.obtainMessage(CardDealActivity.MSG_ANIMA_MARK);
					msg.arg1 = pro;
					activity.mHandler.sendMessage(msg);
				}
				Thread.sleep(activity.mSleepTime);
				lastPro = pro;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Covers an early stop, for example isRecognizing cleared at 70 or an interrupt, so the
		// bar still ends at 100 before the success message.
		if (pro < 100) {
			msg = activity.mHandler.obtainMessage(CardDealActivity.MSG_ANIMA_MARK);
			msg.arg1 = 100;
			activity.mHandler.sendMessage(msg);
		}

		// 101: recognition finished
		activity.mHandler.sendEmptyMessage(CardDealActivity.MSG_RECOG_SUC);
	}
}
