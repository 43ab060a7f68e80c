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
 * s.
 */
class BrandInfoLoadingListener
        implements HttpRequestAsyncTask.OnLoadingListener
{
    BrandInfoLoadingListener(final EntBrandActivity entBrandActivity)
    {
        this.activity = entBrandActivity;
    }

    public void onComplete(Object obj, String s)
    {
        handleBrandInfoResponse((HttpResponse)obj, s);
    }

    public void onPreExecute()
    {
        activity.showMessageDialog("正在加载信息...", false);
    }

    public void handleBrandInfoResponse(HttpResponse httpresponse, String s)
    {
        // Closes the loading dialog on every path.
        activity.dismissProgressDialog();
        try
        {
            // The raw string is parsed rather than the typed object, so a null body means failure.
            if(s == null)
            {
                activity.showToast("获取数据失败");
                return;
            }
            HttpResponse httpresponse1 = (HttpResponse)JSON.parseObject(s, com.fennetix.qijia.business.businesscardholder.bean.HttpResponse.class);
            // Only code 0 fills the views; other codes show the server's description.
            if(httpresponse1.getRespCode() == 0)
            {
                // Success with null data leaves the views unchanged and shows nothing.
                if(httpresponse1.getData() == null)
                    return;
                JSONObject jsonobject1 = new JSONObject(httpresponse1.getData());
                String s1 = jsonobject1.optString("markname");
                // 商标代码
                String s2 = jsonobject1.optString("markcode_key");
                // 商标类别
                String s3 = jsonobject1.optString("type_name");
                // Start of the validity period.
                String s4 = jsonobject1.optString("begindate");
                // 有效期限
                String s5 = jsonobject1.optString("enddate");
                // 商标代理
                String s6 = jsonobject1.optString("agentName");
                // Detailed goods or services text for brandDetail.
                String s7 = jsonobject1.optString("typed_name");
                // Class code prefixed to the category, e.g. "9类 电子产品".
                String s8 = jsonobject1.optString("uniontypecode");
                // 商标图片路径
                String s9 = jsonobject1.optString("markImg");
                // Falls back to the no-trademark drawable when no image is available.
                ImageLoader2.displayImage(activity, s9, activity.brandLogo,
                        R.drawable.xq_zanwushangbiao);
                activity.brandName.setText(StringUtils.isEmpty(s1) ? "暂无数据" : s1);
                activity.brandRegNum.setText(StringUtils.isEmpty(s2)?"暂无数据":s2);
                String s10 = StringUtils.isEmpty(s3) ? "暂无数据" : s3;
                // No placeholder for the code, so an empty code gives "类 " plus the category.
                activity.brandType.setText(s8 + "类 " + s10);
                // Empty dates give "--".
                activity.brandTime.setText(s4 + "--" + s5);
                activity.brandAgentCompanyName.setText(StringUtils.isEmpty(s6)?"暂无数据":s6);
                activity.brandDetail.setText(StringUtils.isEmpty(s7)?"暂无数据":s7);
            } else
            {
                activity.showToast(httpresponse1.getRespDesc());
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private final EntBrandActivity activity;
}
