package com.fennetix.qijia.business.qijia.callback;

public interface TwoStringCallback {

  /**
   * Receives two strings whose meaning each caller sets, such as two counts or two labels.
   */
  public void onResult(String first, String second);

}
