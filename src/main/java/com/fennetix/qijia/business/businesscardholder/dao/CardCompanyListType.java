/*
 * Holds a Gson type token for List<CardCompanyInfo>, so a JSON array of company entries can be
 * parsed into typed objects.
 */
package com.fennetix.qijia.business.businesscardholder.dao;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 企业列表的Gson类型
 */
class CardCompanyListType extends TypeToken<List<CardCompanyInfo>> {
  final CardInfoDao dao;
  
  CardCompanyListType(CardInfoDao cardInfoDao)
  {
    dao = cardInfoDao;
  }
}
