/*
 * Gson type token for List<String> that getHistoryItems uses to turn the stored history JSON into
 * a list.
 */
package com.fennetix.qijia.business.businesscardholder.contact;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 历史记录列表的Gson类型
 */
class HistoryListType extends TypeToken<List<String>> {
  final ContactSyncHelper helper;
  
  HistoryListType(ContactSyncHelper helper)
  {
    this.helper = helper;
  }
}
