/*
 * Runnable posted after a successful delete that pops the fragment reached through the owning
 * DeleteCardListener2.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

class PopBackRunnable2 implements Runnable {
    final DeleteCardListener2 owner;

    PopBackRunnable2(DeleteCardListener2 deleteCardListener) {
        this.owner = deleteCardListener;
    }

    public void run() {
        owner.fragment.popToBack();
    }
}
