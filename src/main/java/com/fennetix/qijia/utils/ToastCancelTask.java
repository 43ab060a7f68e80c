/*
 * Cancels ToastUtil's shared toast when run, which ends it after the delay that showToast posts.
 */
package com.fennetix.qijia.utils;

final class ToastCancelTask implements Runnable {

  @Override
  public void run() {
    ToastUtil.toast.cancel();
  }
}
