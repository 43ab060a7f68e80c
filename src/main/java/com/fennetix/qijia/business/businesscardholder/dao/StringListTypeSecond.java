/*
 * Gson type token describing List<String>, created with a CardInfoDao that it keeps in a field.
 */
package com.fennetix.qijia.business.businesscardholder.dao;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeSecond extends TypeToken<List<String>> {
  final CardInfoDao dao;
  
  StringListTypeSecond(CardInfoDao cardInfoDao)
  {
    dao = cardInfoDao;
  }
}
