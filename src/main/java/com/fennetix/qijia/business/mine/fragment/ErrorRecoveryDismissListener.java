/*
 * Runs when a popup closes: it restores full window alpha, and replays the arrow animation on the
 * date icon only when the fragment's currentTab is 4.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.fennetix.qijia.R;

class ErrorRecoveryDismissListener implements PopupWindow.OnDismissListener{
    final ErrorRecoveryFragment fragment;
    ErrorRecoveryDismissListener(ErrorRecoveryFragment fragment){this.fragment = fragment;}
    @Override
    public void onDismiss() {
        fragment.setWindowAlpha(1.0F);//窗口消失后，屏幕不再变暗
        // Any other currentTab value falls through the switch, so only the alpha is restored.
        switch (fragment.currentTab){
            case 4:
                fragment.dateIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                break;
        }
    }
}
