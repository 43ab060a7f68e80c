/*
 * Handles the xUtils reply to an avatar upload from MyCardInfoFragment. Every success-callback
 * path first closes the fragment's progress dialog, then reads the JSON reply. On code 0 it shows
 * the returned card's image in the avatar view, clears the avatar text and requests a card refresh
 * through Utils.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AvatarUploadCallback extends RequestCallBack<String> {

	final MyCardInfoFragment fragment;
	
	AvatarUploadCallback(MyCardInfoFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onStart() {
		
	}
	
	/**
	 * Upload progress is ignored, so the user sees only the progress dialog and the final toast.
	 */
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		
		fragment.dismissProgressDialog();
		// A null response info or a non-zero response code shows the failure toast.
		if(responseInfo != null){
			
			// The reply is parsed in two steps: the result string becomes an HttpResponse, and its
			// data field, itself JSON, is parsed into CardInfoNew below.
			HttpResponse response = JSON.parseObject(responseInfo.result, HttpResponse.class);
			if(response.getRespCode() == 0){
				
				CardInfoNew person = JSON.parseObject(response.getData(), CardInfoNew.class);
				ImageLoader2.displayImage(fragment.mAct, person.getPersonImg(), fragment.mIvAvatar, R.drawable.bg_name);
				fragment.mTvAvatarText.setText("");
				
				// The refresh request is sent before the success toast, and only when the code is
				// 0.
				Utils.sendRefreshCardInfoCopy();
		        fragment.showToastSmile("\u4e0a\u4f20\u5934\u50cf\u6210\u529f");
			}else{
				fragment.showToastCry("\u4e0a\u4f20\u5934\u50cf\u5931\u8d25");
			}
		}else{
			fragment.showToastCry("\u4e0a\u4f20\u5934\u50cf\u5931\u8d25");
		}    
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
        
		// The progress dialog is dismissed on failure here, as it is on the success path.
		fragment.dismissProgressDialog();
	}
}
