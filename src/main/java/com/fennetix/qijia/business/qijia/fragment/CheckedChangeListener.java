package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A tab shows the statistics stored under its text; the "全部" tab also shows the full list.
 */
class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final BaseStatisticFragment owner;

    CheckedChangeListener(BaseStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        // No button for checkedId, as when the group is cleared and reports -1; nothing changes
        // then.
        if (button == null) {
            return;
        }
        // The tab text is the key, so renaming a tab's label changes which statistics it shows.
        this.owner.selectedKey = button.getText().toString();
        this.owner.selectStatistic(this.owner.selectedKey);
        if ("全部".equals(this.owner.selectedKey)) {
            this.owner.allContainer.setVisibility(View.VISIBLE);
        } else {
            this.owner.allContainer.setVisibility(View.GONE);
        }
    }
}
