/*
 * Opens Headline_CorrelationEntFragment through the adapter's EntryFragment, passing the entry's
 * fyq_id under the key "id" with the default animation.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.qijia.bean.IndexOpinionResponse;
import com.fennetix.qijia.business.qijia.fragment.Headline_CorrelationEntFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class OpinionEntClickListener implements View.OnClickListener {
	final IndexOpinionAdapter adapter;
	final IndexOpinionResponse.IndexOpinionResponseBody.ListEntity entity;

	OpinionEntClickListener(IndexOpinionAdapter adapter, IndexOpinionResponse.IndexOpinionResponseBody.ListEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}
	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("id", entity.getFyq_id());
		// adapter.fragment must be non-null, which holds only for adapters built with the
		// three-argument constructor.
		adapter.fragment.openPage(Headline_CorrelationEntFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, true);
	}
}
