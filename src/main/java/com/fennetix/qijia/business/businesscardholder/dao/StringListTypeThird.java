/*
 * Gson List<String> type token that keeps the CardInfoDao passed to its constructor.
 */
package com.fennetix.qijia.business.businesscardholder.dao;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeThird extends TypeToken<List<String>> {
  final CardInfoDao dao;
  
  StringListTypeThird(CardInfoDao cardInfoDao)
  {
    dao = cardInfoDao;
  }
}
