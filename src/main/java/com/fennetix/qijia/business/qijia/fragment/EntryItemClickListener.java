/*
 * Opens the H5FocusDetailFragment page for a tapped entry in EntryFragment's list. The entry's
 * identifiers, outline and title are passed in a bundle, then an analytics event and a local visit
 * log are recorded. With no network it only shows a toast.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.NetUtil;
import com.lidroid.xutils.exception.DbException;

/**
 * 点击某一项的回调
 */
class EntryItemClickListener implements AdapterView.OnItemClickListener {

	final EntryFragment fragment;

	EntryItemClickListener(EntryFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!NetUtil.isNetworkAvailable(fragment.mAct)) {
			fragment.showToast("无网络连接，请检查网络");
		} else {
			Bundle bundle = new Bundle();
			// The adapter position is one past the list index, so a tap at position 3 reads
			// opinionList index 2.
			bundle.putString("FYQ_ID", fragment.opinionList.get(position-1).getFyq_id());
			bundle.putString("lcid", fragment.opinionList.get(position-1).getLcid());
			bundle.putString("description", fragment.opinionList.get(position-1).getOutline());
			bundle.putString("title", fragment.opinionList.get(position-1).getTitle());
			fragment.openPage(true, H5FocusDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
			com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "B_FOCUS_SHARE ");
			// A failure to write the visit log is only logged and does not undo the page opening.
			try {
				new LogUserBehaviorDao(fragment.mAct).logVisit(86);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		
		
	}

}
