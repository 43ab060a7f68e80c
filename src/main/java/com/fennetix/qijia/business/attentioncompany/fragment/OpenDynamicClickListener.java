/*
 * Opens AttentionDynamicFragment for the first company in attentionList, passing its lcid,
 * attentionId, fei_entname and istop. The soft keyboard is hidden first. Afterwards the guide is
 * marked as shown and its overlay cleared, as in the other guide listeners.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.AppSettings;

/** 打开动态页面点击监听 */
class OpenDynamicClickListener implements android.view.View.OnClickListener {
    final AttentionConpanyFragment fragment;

    OpenDynamicClickListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("lcid", fragment.attentionList.get(0).getLcid());
        bundle.putString("attentionId", fragment.attentionList.get(0).getAttentionId());
        bundle.putString("fei_entname", fragment.attentionList.get(0).getFei_entname());
        bundle.putString("istop", fragment.attentionList.get(0).getIsTop());
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The keyboard is hidden with
        // the window token of fragment.view before the page changes.
        InputMethodManager inputManager = (InputMethodManager) fragment.view.getContext().getSystemService("input_method");
        inputManager.hideSoftInputFromWindow(fragment.view.getWindowToken(), 0);
        fragment.openPage(AttentionDynamicFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
        AppSettings.setGuideAttentionShown(1);
        fragment.guideContainer.removeAllViews();
        fragment.guideContainer.setVisibility(View.GONE);
    }
}
