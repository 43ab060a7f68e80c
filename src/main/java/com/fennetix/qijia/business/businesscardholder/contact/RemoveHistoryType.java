/*
 * Gson List<String> type token that removeHistoryItem uses to parse the history array before
 * editing it.
 */
package com.fennetix.qijia.business.businesscardholder.contact;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RemoveHistoryType
  extends TypeToken<List<String>>
{
  final ContactSyncHelper helper;

  RemoveHistoryType(ContactSyncHelper helper)
  {
    this.helper = helper;
  }
}
