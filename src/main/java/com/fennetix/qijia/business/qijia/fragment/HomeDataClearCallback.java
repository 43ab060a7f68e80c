/*
 * Confirm callback that clears the browsing history through the home fragment's browsingDao and
 * then sends the scan-list refresh broadcast; cancel does nothing.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

//清空浏览记录数据库
class HomeDataClearCallback implements DialogHelper.ConfirmCallback {

	final QijiaHomeFragment home;
	
	HomeDataClearCallback(QijiaHomeFragment home){
		this.home = home;
	}
	
    @Override
    public void onConfirm() {

        try {
            home.browsingDao.clearHistory();
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Sent even when clearing fails, because the exception is only printed.
        Utils.sendRefreshScannList();

    }

    @Override
    public void onCancel() {

    }

}
