/*
 * Applies the reply to a like toggle to EntNewsActivity's local state. The shared state is the
 * activity's praiseStatus string ("1" means liked) and its praiseCount string. When the reply has
 * data, a liked item becomes unliked with its count minus one, and any other non-empty status
 * becomes liked with its count plus one. A null response or null data toasts a failure.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.FocusPraiseStatusResponse;
import com.fennetix.qijia.business.qijia.bean.FucosPriseStatus;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.StringUtils;

class PraiseStatusLoadingListener
        implements HttpRequestAsyncTask.OnLoadingListener
{
    PraiseStatusLoadingListener(final EntNewsActivity activity)
    {
        this.activity = activity;
    }

    public void onComplete(Object result, String resultString)
    {
        handlePraiseStatusResponse((FocusPraiseStatusResponse)result, resultString);
    }

    public void onPreExecute()
    {
    }

    public void handlePraiseStatusResponse(FocusPraiseStatusResponse response, String resultString)
    {
        if(response != null)
        {
            FucosPriseStatus statusData = response.getData();
            if(statusData == null || statusData.equals("null"))
            {
                activity.showToast("获取数据失败");
                return;
            }
            // An empty praiseStatus skips the whole toggle, so the view stays unchanged and no
            // message appears.
            if(!StringUtils.isEmpty(activity.praiseStatus))
            {
                if("1".equals(activity.praiseStatus))
                {
                    // Unlike the like branch, this branch parses praiseCount without an empty
                    // check; "5" becomes "喜欢(4)" and the stored count becomes "4".
                    int count = Integer.parseInt(activity.praiseCount);
                    count--;
                    activity.praiseView.setText((new StringBuilder("喜欢(")).append(count).append(")").toString());
                    activity.praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zixun_xihuan_2x, 0, 0, 0);
                    activity.praiseStatus = "0";
                    activity.praiseCount = (new StringBuilder(String.valueOf(count))).toString();
                    activity.showToast("取消喜欢");
                } else
                {
                    // A missing or "null" count counts as zero likes, so the first like shows
                    // "喜欢(1)"; otherwise "7" becomes "喜欢(8)".
                    if(!StringUtils.isEmpty(activity.praiseCount) && !"null".equals(activity.praiseCount))
                    {
                        int count = Integer.parseInt(activity.praiseCount);
                        count++;
                        activity.praiseView.setText((new StringBuilder("喜欢(")).append(count).append(")").toString());
                        activity.praiseCount = (new StringBuilder(String.valueOf(count))).toString();
                    } else
                    {
                        activity.praiseView.setText("喜欢(1)");
                        activity.praiseCount = "1";
                    }
                    activity.praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zixun_xihuan_dianji_2x, 0, 0, 0);
                    // The status is stored after the view is updated, so the next reply on this
                    // screen takes the unlike branch.
                    activity.praiseStatus = "1";
                    activity.showPrompt("喜欢成功");
                }
            }
        } else
        {
            activity.showToast("获取数据失败");
        }
    }

    private final EntNewsActivity activity;
}
