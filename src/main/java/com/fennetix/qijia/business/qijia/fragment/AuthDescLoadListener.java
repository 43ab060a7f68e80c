/*
 * Handles the callbacks for loading the authentication description in
 * AuthenticationInfoListFragment. A progress dialog with a loading message opens before the
 * request runs. On completion the response's data is stored in the fragment's desc field and shown
 * in a note popup, or an error toast is shown instead.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.AuthenticationDescResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.widget.NotePopup;

class AuthDescLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    
    final AuthenticationInfoListFragment fragment;
    
    AuthDescLoadListener(AuthenticationInfoListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onComplete(Object object, String stringResult) {
        AuthenticationDescResponse response = (AuthenticationDescResponse) object;
        handleAuthDescResponse(response, stringResult);
    }
    
    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("正在加载认证描述信息...");
    }
    
    /**
     * The dialog is dismissed before branching, so it closes on all three outcomes: code 0 is
     * success, any other code shows the server's description text, and a null response shows a
     * fixed error toast.
     */
    public void handleAuthDescResponse(AuthenticationDescResponse response, String resultString) {
        // 验证描述加载完成后
        fragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {
                fragment.desc = response.getData();
                NotePopup.showNotePopup(fragment.mAct, fragment.desc);
            } else {
                fragment.showToastCry(response.getRespDesc());
            }
        } else {
            fragment.showToastCry("加载认证描述信息出错...");
        }
    }
}
