/*
 * Runnable that reloads PersonalCenterFragment1's card for its current cardType.
 */
package com.fennetix.qijia.business.mine.fragment;

class PersonalCenterRefreshTask implements Runnable {
    final PersonalCenterFragment1 fragment;

    PersonalCenterRefreshTask(PersonalCenterFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadCardInfo(fragment.cardType);
    }
}
