/*
 * Receives a page of key people for KeyPeopleFragment and merges it into the fragment's keyPeople
 * list. The page is appended when the listener was built with append true and replaces the list
 * otherwise. Pull-up stays enabled while fewer people are held than the server's total, and the
 * adapter is then handed the list and redrawn. An error code or a null response shows a toast and
 * rolls pageNo back by one, never below 1.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.KeyPeopleResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * 加载主要人员完成后的回调
 */
class KeyPeopleLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {

    final KeyPeopleFragment keyPeopleFragment;
    final boolean append;

    KeyPeopleLoadingListener(KeyPeopleFragment keyPeopleFragment, boolean append) {
        this.keyPeopleFragment = keyPeopleFragment;
        this.append = append;
    }


    @Override
    public void onComplete(Object response, String responseStr) {
        handleResponse((KeyPeopleResponse) response, responseStr);
    }

    @Override
    public void onPreExecute() {
        keyPeopleFragment.showProgressDialog("正在加载主要人员信息...");
    }


    public void handleResponse(KeyPeopleResponse response, String responseStr) {
        keyPeopleFragment.dismissProgressDialog();
        keyPeopleFragment.listView.stopLoadMore();
        keyPeopleFragment.listView.stopRefresh();
        // The empty view is set on every outcome, before the response is checked.
        keyPeopleFragment.listView.setEmptyView(keyPeopleFragment.emptyView);
        if (response != null) {
            if (response.getRespCode() == 0) {
                KeyPeopleResponse.KeyPeopleResponseBody responseBody = response.getData();
                if (responseBody != null && responseBody.getList() != null) {
                    if (append) {
                        keyPeopleFragment.keyPeople.addAll(responseBody.getList());
                    } else {
                        // Replacing stores the response's own list, so later appended pages extend
                        // that object.
                        keyPeopleFragment.keyPeople = responseBody.getList();
                    }

                    // Example: 10 people held of a total 23 keeps pull-up on, and 23 of 23 turns
                    // it off.
                    if (keyPeopleFragment.keyPeople.size() < responseBody.getTotal()) {
                        keyPeopleFragment.listView.setPullLoadEnable(true);
                    } else {
                        keyPeopleFragment.listView.setPullLoadEnable(false);
                    }
                    // The list is passed to the adapter on every success because after a replace
                    // keyPeople refers to a new list object.
                    keyPeopleFragment.adapter.setPeople(keyPeopleFragment.keyPeople);
                    keyPeopleFragment.adapter.notifyDataSetChanged();
                }

            } else {
                // Example: a failed pull-up of page 2 sets pageNo back to 1, so the next pull-up
                // asks for page 2 again; a failed refresh stays at 1.
                keyPeopleFragment.pageNo = Math.max(1, keyPeopleFragment.pageNo - 1);
                keyPeopleFragment.showToastCry(response.getRespDesc());
            }
        } else {
            keyPeopleFragment.pageNo = Math.max(1, keyPeopleFragment.pageNo - 1);
            keyPeopleFragment.showToastCry("加载主要人员信息出错");
        }
    }
}
