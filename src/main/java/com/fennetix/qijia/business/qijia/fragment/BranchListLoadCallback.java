/*
 * Handles the result of a branch-list page request for BranchListFragment. It shows a progress
 * dialog before the request. Afterwards it stops the list's refresh and load-more indicators and
 * either merges or replaces the fragment's branches. The append flag chooses between adding the
 * page to the existing list (load more) and replacing the list (refresh). On a failed or error
 * response it steps pageNo back, so the next load-more asks for the same page again.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.BranchInfo;
import com.fennetix.qijia.business.qijia.bean.BranchListResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

class BranchListLoadCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BranchListFragment owner;
    final boolean append;

    BranchListLoadCallback(BranchListFragment fragment, boolean pullUp) {
        this.owner = fragment;
        this.append = pullUp;
    }

    public void onComplete(Object resp, String resultString) {
        handleBranchList((BranchListResponse) resp, resultString);
    }

    public void onPreExecute() {
        this.owner.showProgressDialog("正在加载分支机构信息...");
    }

    public void handleBranchList(BranchListResponse branchListResponse, String resultString) {
        this.owner.dismissProgressDialog();
        this.owner.listView.stopLoadMore();
        this.owner.listView.stopRefresh();
        this.owner.listView.setEmptyView(this.owner.emptyView);
        if (branchListResponse != null) {
            if (branchListResponse.getRespCode() == 0) {
                BranchListResponse.BranchListResponseBody branchListResponseBody = branchListResponse.getData();
                if (branchListResponseBody != null && branchListResponseBody.getList() != null) {
                    ArrayList<BranchInfo> branchInfos = branchListResponseBody.getList();
                    if (this.append) {
                        this.owner.branches.addAll(branchInfos);
                    } else {
                        // On refresh, the response list itself becomes the fragment's branches, so
                        // a later append adds to that same list object.
                        this.owner.branches = branchInfos;
                    }
                    // Load-more stays enabled while fewer rows are held than the server's total;
                    // for example, 20 loaded of 45 enables it and 45 of 45 disables it.
                    if (this.owner.branches.size() < branchListResponseBody.getTotal()) {
                        this.owner.listView.setPullLoadEnable(true);
                    } else {
                        this.owner.listView.setPullLoadEnable(false);
                    }
                    this.owner.adapter.setBranches(this.owner.branches);
                    this.owner.adapter.notifyDataSetChanged();
                    return;
                }
                // A success code with no body or no list leaves the branches, the adapter and
                // pageNo unchanged.
                return;
            }
            // Math.max keeps pageNo at least 1: page 3 becomes 2, and page 1 stays 1.
            this.owner.pageNo = Math.max(1, this.owner.pageNo - 1);
            this.owner.showToastCry(branchListResponse.getRespDesc());
            return;
        }
        this.owner.pageNo = Math.max(1, this.owner.pageNo - 1);
        this.owner.showToastCry("加载分支机构信息失败...");
    }
}
