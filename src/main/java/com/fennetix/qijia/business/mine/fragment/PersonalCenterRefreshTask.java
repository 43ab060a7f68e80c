package com.fennetix.qijia.business.mine.fragment;

/**
 * Posted task that reloads the card for the current cardType.
 */
class PersonalCenterRefreshTask implements Runnable {
    final PersonalCenterFragment1 f;

    PersonalCenterRefreshTask(PersonalCenterFragment1 fragment) {
        this.f = fragment;
    }

    @Override
    public void run() {
        f.loadCardInfo(f.cardType);
    }
}
