/*
 * Gson type token for List<String>, built with a CardInfoDao that it keeps in a field.
 */
package com.fennetix.qijia.business.businesscardholder.dao;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeFirst extends TypeToken<List<String>> {
  final CardInfoDao dao;
  
  StringListTypeFirst(CardInfoDao cardInfoDao)
  {
    dao = cardInfoDao;
  }
}
