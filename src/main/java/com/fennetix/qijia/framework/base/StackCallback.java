/*
 * Callback contract for a stack becoming empty and for switching to a tagged fragment.
 */
package com.fennetix.qijia.framework.base;

public interface StackCallback
{
  public void onStackEmpty();
  public void onFragmentSwitch(String fragmentTag);
}
