/*
 * Runnable that asks the system input method manager to show the soft keyboard for one EditText,
 * with no flags. It can be posted instead of being called at once.
 */
package com.fennetix.qijia.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShowInputTask implements Runnable {

  final EditText editText;

  ShowInputTask(EditText editText) {
    this.editText = editText;
  }

  @Override
  public void run() {
    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
        Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(editText, 0);
  }
}
