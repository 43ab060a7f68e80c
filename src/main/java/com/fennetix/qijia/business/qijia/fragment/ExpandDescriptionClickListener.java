/*
 * Toggles the extra company info section. Any tap also records the guide as shown and removes the
 * overlay. It then either collapses the intro to three lines and hides the section, or lifts the
 * line limit, shows the section, and logs the expansion to analytics and the local behavior log.
 * Each branch plays the matching arrow animation.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.utils.AppSettings;
import com.lidroid.xutils.exception.DbException;

class ExpandDescriptionClickListener implements View.OnClickListener {
  final CompanyDetailFragment fragment;

  ExpandDescriptionClickListener(CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    AppSettings.setGuideCompanyDetailShown(1);
    fragment.guideLayout.removeAllViews();
    fragment.guideLayout.setVisibility(View.GONE);
    // The section's visibility alone decides the direction, so the text's line limit and the arrow
    // follow it.
    if (fragment.moreInfoLayout.getVisibility() == View.VISIBLE) {
      fragment.companyIntroText.setMaxLines(3);
      fragment.moreInfoLayout.setVisibility(View.GONE);
      fragment.expandIcon
          .startAnimation(AnimationUtils.loadAnimation(fragment.mAct,
              R.anim.reverse_anim_down));
    } else {
      fragment.companyIntroText.setMaxLines(fragment.getActivity().getWallpaperDesiredMinimumHeight());
      fragment.moreInfoLayout.setVisibility(View.VISIBLE);
      fragment.expandIcon.startAnimation(AnimationUtils.loadAnimation(
          fragment.mAct, R.anim.reverse_anim_up));
      
      com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "B_MORE");
      // A database failure while logging is printed and ignored, so the section still opens.
      try {
        new LogUserBehaviorDao(fragment.mAct)
            .logVisit(85);
      } catch (DbException e) {
        e.printStackTrace();
      }
    }
  }
}
