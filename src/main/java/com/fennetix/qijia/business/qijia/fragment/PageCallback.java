package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.BaseResponse;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

/**
 * Shared part of the list pages' callbacks: a page is appended for load more, else it replaces the
 * list for a refresh.
 */
abstract class PageCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final boolean append;

    PageCallback(boolean append) {
        this.append = append;
    }

    @Override
    public void onPreExecute() {
    }

    /** Stops both pull indicators whatever the response; true when the response holds data. */
    final boolean accepted(SuperBaseLoadingFragment owner, XListView listView, View emptyView,
            BaseResponse response, String failText) {
        listView.stopLoadMore();
        listView.stopRefresh();
        // The empty view is attached on every reply, so it shows whenever the list ends up empty.
        listView.setEmptyView(emptyView);
        if (response == null) {
            owner.showToastCry(failText);
            return false;
        }
        if (response.getRespCode() != 0) {
            owner.showToastCry(response.getRespDesc());
            return false;
        }
        return true;
    }

    /** The list to hold from now on: the held one with the page added, or the page itself. */
    final <T> ArrayList<T> join(ArrayList<T> held, ArrayList<T> page) {
        if (this.append) {
            // The held list is changed in place, so it must not be null when appending.
            held.addAll(page);
            return held;
        }
        // On refresh the page object itself becomes the held list, and the old list is dropped.
        return page;
    }
}
