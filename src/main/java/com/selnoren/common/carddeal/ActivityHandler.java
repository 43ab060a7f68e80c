/*
 * Main-thread handler that turns worker messages into screen changes for CardDealActivity. It
 * starts the crop animation, reveals the progress area, moves the scan mark and shows a failure
 * dialog. It merges the two success reports from recognition and enhancement into one result.
 */
package com.selnoren.common.carddeal;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.selnoren.common.DataTruck;
import com.selnoren.common.util.ContactData;
import com.selnoren.common.util.JsonTool;
import com.selnoren.common.util.L;

/**
 * Runs on the main thread and handles the MSG_ codes of CardDealActivity.
 */
class ActivityHandler extends Handler{

	final CardDealActivity activity;
	
	ActivityHandler(CardDealActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case CardDealActivity.MSG_RECOG_SUC:
		    L.d("CardDealActivity", "MSG_RECOG_SUC");
			// The first MSG_RECOG_SUC only sets the flag. The second one reads the engine result,
			// so the result is never handled while the other branch is still drawing.
			if (!activity.isBranchFinished)
			{// 等两个分支都完成后再处理识别结果
				activity.isBranchFinished = true;
			}
			else{
				String recogResult = activity.mRecEngine.getRecResult();
				L.d("CardDealActivity", "recogResult " + recogResult);
				ContactData contactData = JsonTool.parseRecogResult(recogResult, 
						activity.mRecEngine.getRefeImg());
				// Unparsable engine output is handled as a failure. It is re-queued as
				// MSG_RECOG_FAIL so that the same dialog logic runs.
				if (contactData == null)
				{
					sendEmptyMessage(CardDealActivity.MSG_RECOG_FAIL);
				}
				else{
					DataTruck.get().setrResult(contactData);
					activity.toSDK();
				}
			}
			
			break;
		case CardDealActivity.MSG_RECOG_FAIL:
			L.d("CardDealActivity", "MSG_RECOG_FAIL");
			activity.isBackClickable = true;
			// An empty mPicPath means the image came from the camera, so the retake dialog is
			// shown. Otherwise the re-pick dialog is shown.
			if (TextUtils.isEmpty(activity.mPicPath))
			{
				activity.showCapPicFailReason();
			}
			else
			{
				activity.showSelPicFailReason();
			}
			break;
		case CardDealActivity.MSG_PROGRESS:
			activity.mViewProgress.setVisibility(View.VISIBLE);
			break;
			
		case CardDealActivity.MSG_SET_LABLE:
			activity.mTxtProgress.setText(activity.getString(msg.arg1));
			break;
		case CardDealActivity.MSG_ANIMA_CROP:
			L.d("CardDealActivity", "MSG_ANIMA_CROP");
			activity.mImgAnim.startAnimation(activity.mAdjustPicAnim);
			activity.mViewAnimation.startAnimation(activity.mScaleAnim);
			break;

		case CardDealActivity.MSG_ANIMA_MARK:
			L.d("CardDealActivity", "MSG_ANIMA_MARK: " + msg.arg1);
			// The value 100 ends the sweep by hiding the mark. The value 0 starts it: it swaps out
			// the enhanced view and records the image height that updateProgress measures against.
			if (msg.arg1 == 100) {
				activity.mImgMark.setVisibility(View.GONE);
			}else if (msg.arg1 == 0) {
				activity.mImgEnhanced.setVisibility(View.GONE);
				activity.mDstHeight = activity.mImgAnim.getHeight();
				L.d("CardDealActivity", "MSG_ANIMA_MARK********setVisibility(View.VISIBLE)");
				activity.mImgMark.setVisibility(View.VISIBLE);
			}
			activity.updateProgress(msg.arg1);
			break;
		default:
			break;
	
		}
	}

}
