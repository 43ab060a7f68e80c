/*
 * Runnable that deletes one company from the attention cache and then broadcasts refreshes of the
 * attention list and the attention tab. A DbException is printed and swallowed, so neither
 * broadcast is sent when the delete throws.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

class AttentionSaveTask2
        implements Runnable
{
    AttentionSaveTask2(final BrandStructByGroup group, final com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache cache, SimpleCompnayInfo companyInfo)
    {
        this.group = group;
        attentionService = cache;
        company = companyInfo;
    }

    public void run()
    {
        try
        {
            attentionService.delete(company);
            Utils.sendRefreshAttentionList(false);
            Utils.sendAttentionRefreshTab();
        }
        catch(DbException dbexception)
        {
            dbexception.printStackTrace();
        }
    }

    private final BrandStructByGroup group;
    private final com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache attentionService;
    private final SimpleCompnayInfo company;
}
