/*
 * Dialog callback that follows the fragment's company whichever button is pressed. Both paths grey
 * the follow button, send an add-favorite request, bump and redisplay the follow count and show a
 * success toast.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.SharedPrefsUtil;

class AttentionCallbackImpl implements DialogHelper.ConfirmCallback {
    final DetailHomeFragment fragment;

    AttentionCallbackImpl(DetailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.followButton.setBackgroundResource(R.drawable.guanzhu_big_hui);
        fragment.addFavorite(fragment.companyId, 1, true);
        fragment.followCount++;
        fragment.followCountText.setText(fragment.followCount + "");
        fragment.showToastSmile("关注成功");
        fragment.followButton.setText("      已关注");
        fragment.showFollowHint = false;
        // Only confirming also clears showFollowHint and persists that choice; cancelling leaves
        // both the flag and the stored preference untouched.
        SharedPrefsUtil.putBoolean("is_show_guan_zhu_alert", false);
    }

    @Override
    public void onCancel() {
        fragment.followButton.setBackgroundResource(R.drawable.guanzhu_big_hui);
        fragment.followButton.setText("      已关注");
        fragment.addFavorite(fragment.companyId, 1, true);
        fragment.followCount++;
        fragment.followCountText.setText(fragment.followCount + "");
        fragment.showToastSmile("关注成功");
    }
}
