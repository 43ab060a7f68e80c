/*
 * xUtils callback that loads the company introduction into EntIntroduceActivity. It stores the
 * description, address, telephone, website and coordinates on the activity's fields, where
 * DialPhoneClickListener later reads telephone. It also shows or hides each contact row. onStart
 * shows a loading dialog; success and failure both dismiss it, and a failure also toasts and
 * finishes the activity.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class IntroduceInfoCallback
        extends RequestCallBack<String>
{
    IntroduceInfoCallback(final EntIntroduceActivity activity)
    {
        this.activity = activity;
    }

    public void onStart()
    {
        activity.showLoadingDialog();
    }

    public void onSuccess(ResponseInfo responseinfo)
    {
        activity.dismissProgressDialog();
        try
        {
            if(responseinfo == null)
            {
                activity.showToast("获取数据失败");
                return;
            }
            HttpResponse response = JSON.parseObject((String)responseinfo.result, com.fennetix.qijia.business.businesscardholder.bean.HttpResponse.class);
            // Code 0 fills the screen and any other code toasts the server's description. Code 0
            // with null data returns with the views untouched.
            if(response.getRespCode() == 0)
            {
                if(response.getData() == null)
                    return;
                JSONObject intro = new JSONObject(response.getData());
                // optString gives "" for missing keys, so the activity fields become empty strings
                // rather than null.
                activity.companyDescription = intro.optString("companyDescription");
                activity.address = intro.optString("fei_dom");
                activity.telephone = intro.optString("entTelphone");
                activity.website = intro.optString("fei_weburl");
                activity.fgg_googlelat = intro.optString("fgg_googlelat");
                activity.fgg_googlelon = intro.optString("fgg_googlelon");
                // Five leading spaces indent the description's first line, so a missing
                // description leaves only the spaces.
                activity.introText.setText((new StringBuilder("     ")).append(activity.companyDescription).toString());
                // Both "" and the text "null" count as absent, because a JSON null comes back from
                // optString as "null". Either one hides the row with GONE, so it takes no space.
                if(StringUtils.isEmpty(activity.telephone) || activity.telephone.equals("null"))
                    activity.telLayout.setVisibility(View.GONE);
                else
                    activity.telText.setText(activity.telephone);
                if(StringUtils.isEmpty(activity.website) || activity.website.equals("null"))
                    activity.websiteLayout.setVisibility(View.GONE);
                else
                    activity.websiteText.setText(activity.website);
                if(StringUtils.isEmpty(activity.address) || activity.address.equals("null"))
                    activity.addressLayout.setVisibility(View.GONE);
                else
                    activity.addressText.setText(activity.address);
            } else
            {
                activity.showToast(response.getRespDesc());
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public void onFailure(HttpException httpexception, String s)
    {
        activity.dismissProgressDialog();
        activity.showToast("网络异常");
        // A network failure closes the screen right after the toast, because the page has no
        // content to show.
        activity.finish();
    }

    private final EntIntroduceActivity activity;
}
