/*
 * Runnable that stores a followed company in the attention cache, merges fields from the server's
 * JSON reply into it, writes the merged record again and broadcasts refreshes. The first save
 * happens before any parsing, so the local entry exists even when the reply cannot be read. Any
 * exception stops the remaining steps and is only printed.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Utils;

import org.json.JSONObject;

class AttentionUpdateTask
        implements Runnable
{
    AttentionUpdateTask(final BrandStructByGroup group, final com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache cache, SimpleCompnayInfo companyInfo, String json)
    {
        this.group = group;
        attentionService = cache;
        company = companyInfo;
        responseJson = json;
    }

    public void run()
    {
        try
        {
            attentionService.saveOrUpdate(company);
            // The reply must have a "data" key, whose value is read as a string and parsed into
            // SimpleCompnayInfo; if the key is missing, getString throws and the update and
            // broadcasts are skipped.
            SimpleCompnayInfo serverInfo = JsonUtils.fromJson(new JSONObject(responseJson).getString("data"), com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo.class);
            // A field is copied only when the server sent it, so nulls keep the local value; for
            // example, a reply holding only attentionTimeStr changes just that one field.
            if(serverInfo.getAttentionTimeStr() != null)
            {
                company.setAttentionTimeStr(serverInfo.getAttentionTimeStr());
            }
            if(serverInfo.getAttentionTimeStr_ymd() != null)
            {
                company.setAttentionTimeStr_ymd(serverInfo.getAttentionTimeStr_ymd());
            }
            if(serverInfo.getUpdateTimeStr() != null)
            {
                company.setUpdateTimeStr(serverInfo.getUpdateTimeStr());
            }
            if(serverInfo.getCompanyDescription() != null)
            {
                company.setCompanyDescription(serverInfo.getCompanyDescription());
            }
            if(serverInfo.getFei_entname_py() != null)
            {
                company.setFei_entname_py(serverInfo.getFei_entname_py());
            }
            // This second write persists the merged fields over the record saved at the start.
            attentionService.update(company);
            Utils.sendRefreshAttentionList(false);
            Utils.sendAttentionRefreshTab();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private final BrandStructByGroup group;
    private final com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache attentionService;
    private final SimpleCompnayInfo company;
    private final String responseJson;
}
