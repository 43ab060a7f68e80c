package com.fennetix.qijia.business.businesscardholder.fragment;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Replaces every locally stored card with arg. If saveCards fails after deleteAll, the local table
 * is left empty.
 */
class SaveCardsRunnable2 implements Runnable {
	final EditCardInfoFragment fragment;
	final List arg;

	SaveCardsRunnable2(EditCardInfoFragment fragment, List arg) {
		this.fragment = fragment;
		this.arg = arg;
	}
	
	@Override
	public void run() {
		try {
			fragment.dataHelper.deleteAll();
			fragment.dataHelper.saveCards(arg);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
