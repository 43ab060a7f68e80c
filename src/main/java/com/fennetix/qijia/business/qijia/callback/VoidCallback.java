/*
 * A callback interface that signals completion through onDone without a result.
 */
package com.fennetix.qijia.business.qijia.callback;

public interface VoidCallback {

  public void onDone();

}
