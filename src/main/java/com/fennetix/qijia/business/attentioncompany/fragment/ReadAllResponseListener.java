/*
 * Completes the mark-all-read action for the followed-company list. It shows a dialog before the
 * request. On a reply whose respCode is "0" it marks unread rows read in the cache by clearing and
 * rewriting the table, marks every adapter row read, disables the read button, broadcasts a tab
 * refresh and redraws. Any other code shows a failure toast.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.widget.RelativeLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ReadAllResponseListener  implements HttpRequestAsyncTask.OnLoadingListener {

    final AttentionConpanyFragment fragment;

    ReadAllResponseListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("正在设置...");
    }

    @Override
    public void onComplete(Object object, String content) {
        // The object is cast to String and passed on, but the outcome is decided from content
        // alone.
        String statusString = (String) object;
        handleReadAllResult(statusString, content);
    }

    /**
     * When content is null, only the dialog is dismissed. The dialog stays
     * open when the JSON is invalid, because dismiss runs inside the try block.
     */
    public void handleReadAllResult(String statusString, String content) {
        if (content != null) {
            JSONObject json;
            try {
                json = new JSONObject(content);
                // respCode is read as a string, so a missing key or any value other than "0"
                // counts as failure.
                if (!json.optString("respCode").equals("0")) {
                    fragment.showToastCry("一键已读失败");
                } else {
                    try {
                        // Only rows whose flag is exactly "0" are changed, and null rows are
                        // skipped. The table is cleared and the whole list written again.
                        List<SimpleCompnayInfo> companies = fragment.attentionCache.listByAttentionTime();
                        for (int i = 0; i < companies.size(); i++) {
                            if (companies.get(i) != null
                                    && companies.get(i).getIsRead() != null
                                    && companies.get(i).getIsRead().equals("0")
                                    ) {
                                companies.get(i).setIsRead("1");
                            }
                        }
                        // Clearing and then saving replaces the cached rows wholesale instead of
                        // updating them one by one.
                        fragment.attentionCache.clearTable();
                        fragment.attentionCache.saveAll(companies);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        // Stretches the list to fill its parent again, in case the empty layout
                        // had shrunk it.
                        fragment.listView.setLayoutParams(lp);// 修改列表展现属性
                        List<SimpleCompnayInfo> listedCompanies = fragment.attentionAdapter.getCompanies();
                        for (SimpleCompnayInfo listedCompany : listedCompanies) {
                            // Every row the adapter holds is set to "1", without the null checks
                            // used on the cache rows.
                            listedCompany.setIsRead("1");
                        }
                        fragment.isReadButton.setTextColor(fragment.getResources().getColor(
                                R.color.editgroup_groupCount));
                        // The button is greyed with the editgroup_groupCount color and made
                        // unclickable, so it cannot be tapped again after a successful pass.
                        fragment.isReadButton.setClickable(false);
                        // 通知首页关注刷新
                        Utils.sendAttentionRefreshTab();
                        fragment.attentionAdapter.notifyDataSetChanged();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                // Reached after the failure toast as well as after the success path.
                fragment.dismissProgressDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fragment.dismissProgressDialog();
        }
    }

}
