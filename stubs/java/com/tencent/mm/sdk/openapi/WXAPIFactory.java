// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory) and the WeChat client
// behind it. A request is accepted and answered the way WeChat answers: it starts the app's
// <package>.wxapi.WXEntryActivity (a share, answered with success) or
// <package>.wxapi.WXPayEntryActivity (a payment), whose handleIntent hands the answer to the
// activity's handler. A payment answers unpaid (cancelled, -2).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String EXTRA_EXT_DATA = "_wxapi_payresp_extdata";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true in this stub; the WeChat SDK checks whether the WeChat client is
            // installed.
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0x22000001;
        }

        /**
         * Here the app's own entry activity gets a fixed answer; the WeChat SDK passes the request
         * to the WeChat client instead.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            String entry;
            Bundle extras = new Bundle();
            extras.putInt(EXTRA_TYPE, req.getType());
            extras.putString(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof PayReq) {
                entry = ".wxapi.WXPayEntryActivity";
                extras.putInt(EXTRA_ERR_CODE, -2);
                extras.putString(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
                extras.putString(EXTRA_EXT_DATA, ((PayReq) req).extData);
            } else if (req instanceof SendMessageToWX.Req) {
                entry = ".wxapi.WXEntryActivity";
                extras.putInt(EXTRA_ERR_CODE, 0);
            } else {
                return false;
            }
            Log.d("WXAPI", "sendReq type " + req.getType() + " -> " + entry);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + entry));
            intent.putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            int type = intent.getIntExtra(EXTRA_TYPE, 0);
            BaseResp resp;
            if (type == 5) {
                PayResp payResp = new PayResp();
                payResp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                payResp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
                resp = payResp;
            } else if (type == 2) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
