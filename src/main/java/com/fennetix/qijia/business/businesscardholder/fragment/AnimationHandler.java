package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Hides the letter sidebar when the delayed message posted after scrolling stops arrives.
 */
class AnimationHandler extends Handler{

    final CardInfoBatchEditFragmentNew fragment;
    AnimationHandler(CardInfoBatchEditFragmentNew fragmentNew){
        this.fragment=fragmentNew;
    }

        @Override
        public void handleMessage(Message msg) {
            fragment.sideBar.startAnimation(fragment.fadeOutAnim);
            fragment.canLoad = true;
            // After the first hide, later scrolls replay the show animation only when
            // canLoad is set.
            fragment.firstLoad = false;
            super.handleMessage(msg);
        }
    }
