/*
 * Routes broadcasts to the home fragment by action string. Scan results with request code 301 and
 * successful QR scans open CardInfoEditFragment with card data and mode flags. A failed QR scan
 * with flag 0 opens manual card entry and logs visit 47, and EditTagRefresh reloads the channels.
 * update_num shows a message on moreButton, posts its hiding after one second and posts the
 * function guide after half a second. VistorRefresh, refresh_home_banner and any other action do
 * nothing.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoEditFragment;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.lidroid.xutils.exception.DbException;

/**
 * 首页监听类
 */
class HomeBroadcastReceiver extends BroadcastReceiver {

	final QijiaHomeFragment home;
	
	HomeBroadcastReceiver(QijiaHomeFragment home){
		this.home = home;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("Scan_Result")) {
			// A missing extra defaults to 0, so only an explicit 301 opens the editor.
			int requestCode = intent.getIntExtra("requestCode", 0);
			if (requestCode == 301) {
				CardInfoNew card = (CardInfoNew) intent
						.getSerializableExtra("cardinfo");
				String imgPath = intent.getStringExtra("imgpath");
				Bundle bundle = new Bundle();

				bundle.putSerializable("cardInfo", card);
				bundle.putString("imgPath", imgPath);
				bundle.putInt("jumpFrom", 3);
				bundle.putString("type", "2");
				bundle.putInt("mode", 0);
				bundle.putString("createType", "1");
				bundle.putInt("isScanFrom", 0);

				home.openPage(CardInfoEditFragment.class.getName(),
						bundle, SuperBaseFragment.Anim.default_anim);
			}
		} else if (action.equals("ScanQRFailWithMADD")) {
			// The default of -1 means only an explicit flag of 0 acts.
			int flagRequest = intent.getIntExtra(
					"flagRequest", -1);
			if (flagRequest == 0) {
				home.openManualCardAdd();

				try {
					// Logging runs after the manual-add page is opened, and a database error there
					// is only printed.
					LogUserBehaviorDao behaviorDao = new LogUserBehaviorDao(home.mAct);
					behaviorDao.logVisit(47);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		} else if (action.equals("ScanQRSucess")) {
			int flagRequest = intent.getIntExtra(
					"flagRequest", -1);
			if (flagRequest == 0) {
				// 扫码成功进入CardInfoEditFragment
				CardInfoNew cardInfoNew = (CardInfoNew) intent
						.getSerializableExtra("CardInfoNew");
				Bundle bundle = new Bundle();
				bundle.putSerializable("cardInfo", cardInfoNew);
				bundle.putString("type", "2");
				bundle.putInt("jumpFrom", 6);
				bundle.putInt("mode", 1);
				bundle.putString("createType", "2");

				home.openPage(CardInfoEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
			}
		} else if (action.equals("VistorRefresh")) {
			// 访客刷新不做处理
		} else if (action.equals("EditTagRefresh")) {
			home.loadChannels(true, true);
		} else if (action.equals("update_num")) {
			home.moreButton.setVisibility(View.VISIBLE);
			String updateNum = intent.getStringExtra("updateNum");
			String tagName = intent.getStringExtra("tagName");
			// The button becomes visible before this check. If any of these values is null, it
			// keeps its old text and nothing here hides it.
			if (updateNum != null && home.channelItems != null && home.viewPager != null) {
				// "0" shows the no-update text; any other string is shown as the count, e.g. "5"
				// gives tagName + "更新了5条数据".
				if (updateNum.equals("0")) {
					home.moreButton.setText(tagName + "暂无数据更新");
					home.moreButton.postDelayed(new HideUpdateNumTask(this), 1000);
				} else {
					home.moreButton.setText(tagName+"更新了"+updateNum+"条数据");
					home.moreButton.postDelayed(new HideUpdateNumDelayTask(this), 1000);
				}

				// A Handler made with no arguments uses the looper of the thread running
				// onReceive, which for a registered receiver is normally the main thread.
				new Handler().postDelayed(new ShowFunctionGuideTask(this), 500);
			}
		} else if (action.equals("refresh_home_banner")){
			// 轮播图刷新不做处理
		}
	}
}
