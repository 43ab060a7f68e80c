package com.fennetix.qijia.business.qijia.activity;

/**
 * Started once the pager is set up: waits for the first layout, then tells the handler (message 1)
 * to move the pager to the tab named by the "titleNum" extra.
 */
class StartupThread extends Thread {
    private final EntDetailActivity activity;

    StartupThread(EntDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The 500 ms sleep is the wait for the first layout; if interrupted, the message is
            // sent early.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The pager is moved by the handler, not from this thread.
        activity.handler.sendEmptyMessage(1);
    }
}
