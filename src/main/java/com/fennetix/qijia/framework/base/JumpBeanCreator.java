/*
 * Parcelable creator that rebuilds a JumpBean through its Parcel constructor and allocates typed
 * JumpBean arrays, each public method delegating to a helper.
 */
package com.fennetix.qijia.framework.base;

import android.os.Parcel;
import android.os.Parcelable;

final class JumpBeanCreator implements Parcelable.Creator
{
  JumpBeanCreator() {}

  public JumpBean createFromParcel(Parcel parcel)
  {
    return readJumpBean(parcel);
  }

  public JumpBean readJumpBean(Parcel parcel)
  {
    return new JumpBean(parcel);
  }

  public JumpBean[] newArray(int size)
  {
    return newJumpBeanArray(size);
  }
  public JumpBean[] newJumpBeanArray(int size)
  {
    return new JumpBean[size];
  }
}
