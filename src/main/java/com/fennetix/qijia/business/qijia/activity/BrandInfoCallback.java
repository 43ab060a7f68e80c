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

/**
 * Loads trademark details and fills the brand views; fields missing from the JSON show as empty
 * text.
 */
class BrandInfoCallback extends RequestCallBack<String>
{
    BrandInfoCallback(EntBrandActivity entbrandactivity)
    {
        this.activity = entbrandactivity;
    }

    @Override
    public void onStart()
    {
        activity.showLoadingDialog();
    }

    public void onSuccess(ResponseInfo responseinfo)
    {
        // Dismissed before the parse, so the dialog closes even when parsing fails.
        activity.dismissProgressDialog();
        try
        {
            // Only a null ResponseInfo gets this toast; a parse failure is just printed.
            if(responseinfo == null)
            {
                activity.showToast("获取数据失败");
                return;
            }
            // The response code is not checked here, unlike BrandInfoLoadingListener; a null data
            // field makes the JSONObject throw.
            HttpResponse httpresponse = (HttpResponse)JSON.parseObject((String)responseinfo.result, com.fennetix.qijia.business.businesscardholder.bean.HttpResponse.class);
            JSONObject jsonobject1 = new JSONObject(httpresponse.getData());
            String s = jsonobject1.optString("markname");
            // 商标代码
            String s1 = jsonobject1.optString("markcode_key");
            // 商标类别
            String s2 = jsonobject1.optString("type_name");
            // Start date of validity; joined with enddate below.
            String s3 = jsonobject1.optString("begindate");
            // 有效期限
            String s4 = jsonobject1.optString("enddate");
            // 商标代理
            String s5 = jsonobject1.optString("agentName");
            // Detailed goods or services text, shown in brandDetail.
            String s6 = jsonobject1.optString("typed_name");
            // Class code shown in front of the category name, e.g. "25" and "服装" give "25类 服装".
            String s7 = jsonobject1.optString("uniontypecode");
            // 商标图片路径
            String s8 = jsonobject1.optString("markImg");

            // The drawable is shown when no image can be loaded from markImg.
            ImageLoader2.displayImage(activity, s8, activity.brandLogo,
                    R.drawable.xq_zanwushangbiao);
            activity.brandName.setText(StringUtils.isEmpty(s) ? "暂无数据" : s);
            activity.brandRegNum.setText(StringUtils.isEmpty(s1)?"暂无数据":s1);
            String s9 = StringUtils.isEmpty(s2) ? "暂无数据" : s2;
            // The code itself has no placeholder, so an empty code still gives "类 ...".
            activity.brandType.setText(s7 + "类 " + s9);
            // Dates have no placeholder; two empty dates show just "--".
            activity.brandTime.setText(s3 + "--" + s4);
            activity.brandAgentCompanyName.setText(StringUtils.isEmpty(s5)?"暂无数据":s5);
            activity.brandDetail.setText(StringUtils.isEmpty(s6)?"暂无数据":s6);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public void onFailure(HttpException httpexception, String s)
    {
        activity.dismissProgressDialog();
        // Any HTTP failure gets the same no-network message.
        activity.showToast("网络不可用,请检查网络连接");
    }

    private final EntBrandActivity activity;
}
