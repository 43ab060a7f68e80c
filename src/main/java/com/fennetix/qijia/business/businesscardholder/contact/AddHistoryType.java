/*
 * Gson type token for List<String> that addHistoryItem uses to parse the saved history array.
 */
package com.fennetix.qijia.business.businesscardholder.contact;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AddHistoryType extends TypeToken<List<String>> {
  final ContactSyncHelper helper;
  
  AddHistoryType(ContactSyncHelper helper)
  {
    this.helper = helper;
  }
}
