// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): a payment answers unpaid
// (resultStatus 6001, cancelled); only a test's own call to setResultStatusForTest may set
// another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile String resultStatus = "6001";

    /** For tests only: the resultStatus that the next payments answer with ("9000" paid). */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }

    public PayTask(Activity activity) {
    }

    /** Answers in the SDK's form: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        String status = resultStatus;
        String memo = "9000".equals(status) ? "" : "用户取消";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getVersion() {
        return "15.0.0";
    }
}
