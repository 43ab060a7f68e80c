/*
 * Runnable that calls the authentication info list fragment's loadAuthenticationInfo each time a
 * handler or thread executes it.
 */
package com.fennetix.qijia.business.qijia.fragment;

class AuthenticationRefreshRunnable implements Runnable {
  final AuthenticationInfoListFragment fragment;
  AuthenticationRefreshRunnable(AuthenticationInfoListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadAuthenticationInfo();
  }
}
