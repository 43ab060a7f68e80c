/*
 * Receives callbacks from the WeChat SDK: each incoming intent is passed to the SDK, which calls
 * back onReq or onResp on this activity. Requests from WeChat and responses to earlier calls, such
 * as a share, are reported with short toasts, and every response is also logged.
 */
package com.fennetix.qijia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI wxApi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wechatshare);
		// The final false argument turns off the SDK's signature check when the API object is
		// created.
		wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",false);
		wxApi.handleIntent(getIntent(), this);
		// The activity closes right after dispatching, so it only hands the callback on. The
		// layout set above is never used for interaction.
		finish();
	}
	@Override
	protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);

        // Replacing the stored intent makes later getIntent calls return this one instead of the
        // intent that first started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        Toast.makeText(getApplicationContext(), "收到---onNewIntent", Toast.LENGTH_SHORT).show();
    }

	@Override
	public void onReq(BaseReq req) {
		 switch (req.getType()) {
	        case 3: // get message from WeChat
	        	Toast.makeText(getApplicationContext(), "COMMAND_GETMESSAGE_FROM_WX", Toast.LENGTH_SHORT).show();
	            break;
	        case 4: // show message from WeChat
	        	Toast.makeText(getApplicationContext(), "COMMAND_SHOWMESSAGE_FROM_WX", Toast.LENGTH_SHORT).show();
	            break;
	        default:
	            break;
	    }
	}

	@Override
	public void onResp(BaseResp resp) {
		Logger.logInfo(WXEntryActivity.class.getName(), "resp.errCode:"+resp.errCode+",resp.errStr:"+resp.errStr);
		// Only code 0, success, gets a toast. Every other code is only logged above.
		switch(resp.errCode){
		case 0:
			Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
