/*
 * xUtils request callback that fills EntBrandActivity's trademark views. onStart shows a loading
 * dialog, and onSuccess and onFailure both dismiss it first. On success, the views are filled from
 * the data JSON; on failure, a network toast is shown. Unlike BrandInfoLoadingListener, the
 * response code is never checked here, so any parsed body is displayed.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class BrandInfoCallback extends RequestCallBack<String>
{
    BrandInfoCallback(EntBrandActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
        activity.showLoadingDialog();
    }

    public void onSuccess(ResponseInfo responseinfo)
    {
        activity.dismissProgressDialog();
        try
        {
            // Only a null ResponseInfo gets the failure toast. A body that fails to parse throws
            // into the catch block, which prints the error and leaves the views unchanged.
            if(responseinfo == null)
            {
                activity.showToast("获取数据失败");
                return;
            }
            HttpResponse response = JSON.parseObject((String)responseinfo.result, com.fennetix.qijia.business.businesscardholder.bean.HttpResponse.class);
            // optString returns "" for a missing key, so absent fields reach the "暂无数据" (no data)
            // fallbacks below instead of throwing.
            JSONObject brand = new JSONObject(response.getData());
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
            // classCode gets no fallback: "25" and "服装" give "25类 服装", while an empty classCode
            // gives "类 服装".
            activity.brandType.setText(classCode + "类 " + typeText);
            // Both dates are joined as they are, so two missing dates show only "--".
            activity.brandTime.setText(beginDate + "--" + endDate);
            activity.brandAgentCompanyName.setText(StringUtils.isEmpty(agentName)?"暂无数据":agentName);
            activity.brandDetail.setText(StringUtils.isEmpty(detail)?"暂无数据":detail);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public void onFailure(HttpException httpexception, String s)
    {
        activity.dismissProgressDialog();
        activity.showToast("网络不可用,请检查网络连接");
    }

    private final EntBrandActivity activity;
}
