// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): a payment answers unpaid
// (resultStatus 6001, cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers in the SDK's form: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }

    public String getVersion() {
        return "15.0.0";
    }
}
