/*
 * Replaces the stored cards on its own thread: it deletes every saved card through the helper's
 * DAO, then saves the given list, and any DbException from either step is printed rather than
 * rethrown.
 */
package com.fennetix.qijia.business.businesscardholder.contact;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

class SaveCardsTask
  implements Runnable
{
  final ContactSyncHelper helper;
  final List cards;

  SaveCardsTask(ContactSyncHelper helper, List cards)
  {
    this.helper = helper;
    this.cards = cards;
  }

  @Override
  public void run()
  {
    try
    {
      helper.database.deleteAll();
      helper.database.saveCards(cards);
    }
    catch (DbException e)
    {
      e.printStackTrace();
    }
  }
}
