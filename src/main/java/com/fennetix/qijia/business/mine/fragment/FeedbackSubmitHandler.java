/*
 * Follows the HTTP submission of a feedback form on ErrorRecoveryFragment. It shows the progress
 * dialog when the request starts. On either outcome it closes the dialog, shows a toast and hides
 * the keyboard.
 */
package com.fennetix.qijia.business.mine.fragment;

import com.fennetix.qijia.utils.FileUtils;
import com.fennetix.qijia.utils.KeyboardUtil;

import java.io.File;

import org.apache.http.Header;

class FeedbackSubmitHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final ErrorRecoveryFragment fragment;
    /**
     * Local file paths handed in with the form, used for deleting local files after a successful
     * submit.
     */
    final String[] paths;

    FeedbackSubmitHandler(ErrorRecoveryFragment f, String[] paths) {
        this.fragment = f;
        this.paths = paths;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showProgressDialog();
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        fragment.dismissProgressDialog();
        for (; i < paths.length; i++) {
            FileUtils.delete(new File(paths[0]));
        }
        fragment.showToastSmile("提交成功");
        KeyboardUtil.hideKeyboard(fragment.mAct);
        // Only success leaves the page; after a failure the form stays open for another try.
        fragment.popToBack();
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        fragment.dismissProgressDialog();
        fragment.showToastSmile("提交失败");
        KeyboardUtil.hideKeyboard(fragment.mAct);
    }
}
