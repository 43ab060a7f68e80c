/*
 * Fills EntBrandActivity's trademark views from an HttpRequestAsyncTask reply. onPreExecute shows
 * a message dialog. onComplete casts the result to HttpResponse and passes it, together with the
 * body, to handleBrandInfoResponse. That method checks the response code: code 0 with data fills
 * the views, and any other code toasts the server's description.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.StringUtils;

import org.json.JSONObject;

/**
 * Same trademark display as BrandInfoCallback, driven by HttpRequestAsyncTask with the raw body in
 * resultString.
 */
class BrandInfoLoadingListener
        implements HttpRequestAsyncTask.OnLoadingListener
{
    BrandInfoLoadingListener(final EntBrandActivity entBrandActivity)
    {
        this.activity = entBrandActivity;
    }

    public void onComplete(Object result, String resultString)
    {
        handleBrandInfoResponse((HttpResponse)result, resultString);
    }

    public void onPreExecute()
    {
        activity.showMessageDialog("正在加载信息...", false);
    }

    public void handleBrandInfoResponse(HttpResponse response, String resultString)
    {
        // This dismiss runs first, so it runs on every path, including the early returns and the
        // exception path.
        activity.dismissProgressDialog();
        try
        {
            // A null body toasts a failure. A non-null body that is not valid JSON throws into the
            // catch block, which only prints the error.
            if(resultString == null)
            {
                activity.showToast("获取数据失败");
                return;
            }
            // The typed response argument is not read; the fields come from parsing resultString
            // again here.
            HttpResponse brandResponse = JSON.parseObject(resultString, com.fennetix.qijia.business.businesscardholder.bean.HttpResponse.class);
            if(brandResponse.getRespCode() == 0)
            {
                // Code 0 with no data returns silently and leaves the views at whatever they
                // showed before.
                if(brandResponse.getData() == null)
                    return;
                JSONObject brand = new JSONObject(brandResponse.getData());
                String markName = brand.optString("markname");
                // 商标代码
                String markCode = brand.optString("markcode_key");
                // 商标类别
                String typeName = brand.optString("type_name");
                String beginDate = brand.optString("begindate");
                // 有效期限
                String endDate = brand.optString("enddate");
                // 商标代理
                String agentName = brand.optString("agentName");
                String detail = brand.optString("typed_name");
                String classCode = brand.optString("uniontypecode");
                // 商标图片路径
                String markImage = brand.optString("markImg");
                ImageLoader2.displayImage(activity, markImage, activity.brandLogo,
                        R.drawable.xq_zanwushangbiao);
                activity.brandName.setText(StringUtils.isEmpty(markName) ? "暂无数据" : markName);
                activity.brandRegNum.setText(StringUtils.isEmpty(markCode)?"暂无数据":markCode);
                String typeText = StringUtils.isEmpty(typeName) ? "暂无数据" : typeName;
                // classCode has no fallback, so "25" with an empty type name shows "25类 暂无数据".
                activity.brandType.setText(classCode + "类 " + typeText);
                activity.brandTime.setText(beginDate + "--" + endDate);
                activity.brandAgentCompanyName.setText(StringUtils.isEmpty(agentName)?"暂无数据":agentName);
                activity.brandDetail.setText(StringUtils.isEmpty(detail)?"暂无数据":detail);
            } else
            {
                activity.showToast(brandResponse.getRespDesc());
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private final EntBrandActivity activity;
}
