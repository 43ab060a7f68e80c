package com.fennetix.qijia.business.qijia.callback;

public interface TwoStringCallback {

  /**
   * Receives both a result and an error message; which one is set is decided by the caller.
   */
  public void onResult(String result, String errMsg);

}
