/*
 * Response handler for a feedback submission, holding the local image paths that went with it. A
 * progress dialog is shown from onStart until either outcome. On success each non-null path in
 * files is deleted and a smile toast appears. On failure the files are left on disk and a cry
 * toast appears.
 */
package com.fennetix.qijia.business.mine.fragment;

import java.io.File;

import org.apache.http.Header;

import com.fennetix.qijia.utils.FileUtils;

class FeedbackSubmitHandler2 extends com.loopj.android.http.AsyncHttpResponseHandler {
	final FeedbackFragment fragment;
	final String[] files;

	FeedbackSubmitHandler2(FeedbackFragment feedbackFragment, String[] files) {
		this.fragment = feedbackFragment;
		this.files = files;
	}

	@Override
	public void onStart() {
		super.onStart();
		fragment.showProgressDialog();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		fragment.dismissProgressDialog();
		for (int i = 0; i < files.length; i++) {
			if (files[i] != null) {
				FileUtils.delete(new File(files[i]));
			}
		}
		fragment.showToastSmile("提交成功");
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable e) {
		fragment.dismissProgressDialog();
		fragment.showToastCry("提交失败");
	}
}
