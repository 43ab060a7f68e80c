/*
 * Opens a list for the tapped statistic row. A bundle carries the parent id, the statistic key,
 * and the row's type content and class name. Mode 0 opens the branch list, and any other mode
 * opens the investment list.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.StatisticInfo;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class StatisticItemClickListener implements AdapterView.OnItemClickListener {
  final CommonStatisticWithAllFragment fragment;

  StatisticItemClickListener(CommonStatisticWithAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    // position is offset by one for the list header
    StatisticInfo info = fragment.adapter.getStatistics().get(position - 1);
    // For example, position 1, the first data row, reads statistics entry 0.
    Bundle bundle = new Bundle();
    bundle.putString("id", fragment.parentId);
    bundle.putString("type", fragment.statisticKey);
    bundle.putString("value", info.getType_content());
    bundle.putString("name", info.getClass_name());

    if (fragment.mode == 0) {
      fragment.openPage(BranchListFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
    } else {
      fragment.openPage(InvestmentListFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
    }

  }

}
