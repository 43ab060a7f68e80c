/*
 * Navigation contract for opening, removing, finding and popping to fragments described by a
 * JumpBean or tag; SuperStubActivity implements it.
 */
package com.fennetix.qijia.framework.base;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public interface JumpHandler {

public Fragment openFragment(JumpBean jumpbean);
public void removeFragments(ArrayList<String> fragments);
public boolean hasFragment(String fragmentTag);
public void navigateTo(JumpBean jumpBean);
public boolean isTopFragment(String fragmentTag);

public Fragment openFragmentInStack(JumpBean jumpbean);

}
