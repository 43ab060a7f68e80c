/*
 * Restores ErrorRecoveryFragment when its popup closes: the window goes back to full opacity, and
 * the icon tied to the open tab plays reverse_anim_down.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.fennetix.qijia.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ErrorRecoveryFragment fragment;

    PopupDismissListener(ErrorRecoveryFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDismiss() {
        fragment.setWindowAlpha(1.0f);
        // currentTab picks the icon: 1, 2 and 3 are the three picture icons and 5 is the operation
        // state icon. 4 or any other value animates nothing.
        switch (fragment.currentTab) {
            case 1:
                fragment.firstPicIcon.startAnimation(AnimationUtils
                        .loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                break;
            case 2:
                fragment.secondPicIcon.startAnimation(AnimationUtils
                        .loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                break;
            case 3:
                fragment.thirdPicIcon.startAnimation(AnimationUtils
                        .loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                break;
            case 5:
                fragment.operationStateIcon.startAnimation(AnimationUtils
                        .loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                break;
            default:
                break;
        }
    }
}
