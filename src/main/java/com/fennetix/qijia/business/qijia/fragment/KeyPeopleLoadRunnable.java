/*
 * Runnable that starts KeyPeopleFragment's key-people load with false, the same argument that
 * KeyPeopleRefreshListener passes on a pull-down refresh.
 */
package com.fennetix.qijia.business.qijia.fragment;

/**
 * 加载主要人员
 */
class KeyPeopleLoadRunnable implements Runnable {

    final KeyPeopleFragment keyPeopleFragment;

    KeyPeopleLoadRunnable(KeyPeopleFragment keyPeopleFragment) {
        this.keyPeopleFragment = keyPeopleFragment;
    }

    @Override
    public void run() {
        keyPeopleFragment.loadKeyPeople(false);
    }
}
