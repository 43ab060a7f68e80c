/*
 * Runnable that reveals the keyboard view held by a KeyboardUtil when it is GONE or INVISIBLE; a
 * view that is already visible is left unchanged.
 */
package com.fennetix.qijia.utils;

import android.view.View;

class KeyboardRevealTask implements Runnable {
    final KeyboardUtil keyboardUtil;


    KeyboardRevealTask(KeyboardUtil keyboardUtil) {
        this.keyboardUtil = keyboardUtil;
    }


    @Override
    public void run() {
        // Shows the keyboard view if it is hidden.
        int visibility = keyboardUtil.keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardUtil.keyboardView.setVisibility(View.VISIBLE);
            // Fires only on a real change from hidden, and only when callbackOnShow is set.
            if (keyboardUtil.callbackOnShow) keyboardUtil.onKeyboardShown();
        }
    }
}
