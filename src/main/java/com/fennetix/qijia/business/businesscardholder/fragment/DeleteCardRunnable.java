/*
 * Calls the fragment's deleteCard for the card held by a DeleteConfirmListener; onConfirm starts
 * it on a new thread.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

class DeleteCardRunnable
    implements Runnable
{

    final DeleteConfirmListener task;

    DeleteCardRunnable(DeleteConfirmListener deleteconfirmlistener)
    {
        task = deleteconfirmlistener;
    }

    public void run()
    {
        task.outer.fragment.deleteCard(task.card);
    }
}
