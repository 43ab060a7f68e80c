/*
 * Callback contract for reporting a fragment switch, company information, or a selected company
 * name.
 */
package com.fennetix.qijia.framework.base;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

public interface CompanyInfoListener
{
  public void onFragmentSwitch(String fragmentTag);
  public void onCompanyInfo(SimpleCompnayInfo simpleCompnayInfo);
  public void onNameSelected(String companyName);
}
