/*
 * Runnable that makes an EditText the KeyboardUtil's current target, selects the matching layout
 * and loads it into the KeyboardView. QWERTY follows isUpperCase, and IDENTY uses
 * identityKeyboard. A key type not listed in the switch leaves currentKeyboard as it was. A GONE
 * or INVISIBLE view is always made visible, with no canShow check.
 */
package com.fennetix.qijia.utils;

import android.view.View;
import android.widget.EditText;

import com.fennetix.qijia.utils.KeyboardUtil.KeyType;

class KeyboardSwitchTask implements Runnable {

  final EditText editText;
  final KeyType keyType;

  final KeyboardUtil keyboardUtil;

  KeyboardSwitchTask(KeyboardUtil keyboardUtil, EditText editText, KeyType keyType) {
    this.keyboardUtil = keyboardUtil;
    this.editText = editText;
    this.keyType = keyType;
  }

  @Override
  public void run() {
    // 修改当前编辑框
    keyboardUtil.currentEditText = editText;

    // 修改当前键盘
    switch (keyType) {
      case QWERTY:
        if (keyboardUtil.isUpperCase) {
          keyboardUtil.currentKeyboard = keyboardUtil.qwertyUpperKeyboard;
        } else {
          keyboardUtil.currentKeyboard = keyboardUtil.qwertyLowerKeyboard;
        }
        break;
      case IDENTY:
        keyboardUtil.currentKeyboard = keyboardUtil.identityKeyboard;
        break;
    }

    // 切换软键盘
    keyboardUtil.keyboardView.setKeyboard(keyboardUtil.currentKeyboard);

    // 设置软键盘可见
    int visibility = keyboardUtil.keyboardView.getVisibility();
    if (visibility == View.GONE || visibility == View.INVISIBLE) {
      keyboardUtil.keyboardView.setVisibility(View.VISIBLE);
    }
  }
}
