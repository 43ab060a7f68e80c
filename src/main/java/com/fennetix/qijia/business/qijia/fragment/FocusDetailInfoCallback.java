/*
 * Builds the focus detail screen from its response. On success it stores the focus info, calls the
 * fragment's addView and linkData, and takes the type groups. It drops groups with no detail
 * entries and builds a parallel child list from the rest, then hands both lists to the expandable
 * list adapter. It then sets the praise label and canPraise, and requests comments last. Error
 * codes and null responses show a toast, hide the top area and list, and call showEmpty.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.FocusInfo;
import com.fennetix.qijia.business.qijia.bean.FocusInfoResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.Iterator;

class FocusDetailInfoCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final FocusDetailFragment fragment;

    FocusDetailInfoCallback(FocusDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResponse((FocusInfoResponse) result, resultString);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleResponse(FocusInfoResponse response, String resultString) {
        if (response != null) {
            if (response.getRespCode() == 0) {
                this.fragment.focusInfo = response.getData();
                if (this.fragment.focusInfo != null) {
                    this.fragment.addView();
                    this.fragment.linkData();
                    this.fragment.groupList = this.fragment.focusInfo.getFocusTypeList();
                    if (this.fragment.groupList == null || this.fragment.groupList.size() == 0) {
                        // An empty group list stops here with a toast, after addView and linkData
                        // have already run, and comments are never requested.
                        this.fragment.showToastCry("获取焦点详情失败！");
                        return;
                    }
                    // drop groups that have no detail entries
                    for (int i = 0; i < this.fragment.groupList.size(); i++) {
                        if (this.fragment.groupList.get(i).getFocusTypeDetailList().size() == 0) {
                            this.fragment.groupList.remove(i);
                            // Stepping i back after a removal rechecks the element that slid into
                            // slot i. With detail sizes 0, 0, 2, both empty groups are removed and
                            // only the group with 2 stays.
                            i--;
                        }
                    }
                    Iterator it = this.fragment.groupList.iterator();
                    while (it.hasNext()) {
                        // This method appends to childList without clearing it, so child rows line
                        // up with groupList only when childList starts empty.
                        this.fragment.childList.add(((FocusInfo.FocusType) it.next()).getFocusTypeDetailList());
                    }
                    this.fragment.focusDetailAdapter.setTypeDetails(this.fragment.childList);
                    this.fragment.focusDetailAdapter.setFocusTypes(this.fragment.groupList);
                    this.fragment.focus_expandablelistview.setAdapter(this.fragment.focusDetailAdapter);
                    this.fragment.notifyExpandListView();
                    String focus_praise_count = this.fragment.focusInfo.getFocus_praise_count();
                    // A missing count shows as zero rather than as an empty pair of brackets.
                    if (TextUtils.isEmpty(focus_praise_count)) {
                        this.fragment.tv_focus_detail_praise.setText("点赞(0)");
                    } else {
                        this.fragment.tv_focus_detail_praise.setText("点赞(" + focus_praise_count + ")");
                    }
                    String isPraise = this.fragment.focusInfo.getIsPraise();
                    if (TextUtils.isEmpty(isPraise)) {
                        // A missing isPraise is treated as "1", which leaves canPraise false.
                        isPraise = "1";
                    }
                    // A value other than "1" or "0" leaves both canPraise and the praise icon
                    // unchanged.
                    if (isPraise.equals("1")) {
                        this.fragment.canPraise = false;
                    } else if (isPraise.equals("0")) {
                        this.fragment.tv_focus_detail_praise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.focus_praise, 0, 0, 0);
                        this.fragment.canPraise = true;
                    }
                    // Comments are requested only on this fully successful path, after the groups
                    // and the praise state are in place.
                    this.fragment.getCommentsData(true);
                    return;
                }
                // A success code with null data ends here without changing any view.
                return;
            }
            this.fragment.showToastCry(response.getRespDesc());
            this.fragment.showEmpty();
            // Only the error-code path shows the no-results layout, while the null-response path
            // below does not.
            this.fragment.ll_no_results.setVisibility(View.VISIBLE);
            this.fragment.focus_top.setVisibility(View.GONE);
            this.fragment.focus_expandablelistview.setVisibility(View.GONE);
            return;
        }
        this.fragment.showToastCry("获取焦点详情失败！");
        this.fragment.focus_top.setVisibility(View.GONE);
        this.fragment.focus_expandablelistview.setVisibility(View.GONE);
        this.fragment.showEmpty();
    }
}
