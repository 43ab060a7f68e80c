/*
 * A callback interface that delivers a single string result through onValue.
 */
package com.fennetix.qijia.business.qijia.callback;

public interface StringCallback {

  public void onValue(String value);

}
