/*
 * Receives the server reply carrying the merchant's encrypted payment settings, decrypts them into
 * the shared AlipayPayment and builds the quoted key=value order string the Alipay SDK expects.
 * The string is RSA-signed, only the signature is URL-encoded, and the signed string goes to a
 * PayTask run on a new thread, so the blocking SDK call stays off the caller's thread. A null
 * reply or a nonzero response code ends the flow without any message.
 */
package com.fennetix.qijia.alipay;

import android.text.TextUtils;

import com.aes.AesUtil;
import com.fennetix.qijia.business.qijia.bean.OrderImportantInfoResponse;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** 处理从服务端获取支付宝的订单信息及用户的其他支付信息。*/
class OrderInfoLoadListener implements HttpRequestAsyncTask.OnLoadingListener {

    final AlipayPayment payment;

    OrderInfoLoadListener(AlipayPayment alipayPayment) {
        super();
        this.payment = alipayPayment;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onComplete(Object object, String errorCode) {
        // The cast assumes the request made in fetchAlipayInfo yields an
        // OrderImportantInfoResponse; any other type throws ClassCastException here.
        OrderImportantInfoResponse response = (OrderImportantInfoResponse) object;
        handleOrderInfo(response, errorCode);
    }

    /**
     * 启动支付宝支付
     */
    @SuppressWarnings("unused")
    public void handleOrderInfo(OrderImportantInfoResponse response, String errorCode) {
        if (response == null) {
            return;
        }

        // Only code 0 counts as success; any other code, or null data, returns without starting a
        // payment.
        if (response.getRespCode() == 0) {
            OrderImportantInfoResponse.OrderImportantInfoResponseBody datas = response.getData();
            try {
                if (datas != null) {
                    // Each of the four values arrives encrypted. An UnsupportedEncodingException
                    // from decoding is caught below and skips the rest of the payment.
                    payment.partner = AesUtil.decrypt(datas.getPartner());
                    payment.seller = AesUtil.decrypt(datas.getSeller());
                    payment.privateKey = AesUtil.decrypt(datas.getPrivatekey());
                    payment.notifyUrl = AesUtil.decrypt(datas.getNotifyURL());

                    // 没有配置Partner、Seller，提示
                    if (TextUtils.isEmpty(payment.partner) || TextUtils.isEmpty(payment.privateKey)
                            || TextUtils.isEmpty(payment.seller)) {
                        ((SuperStubActivity) payment.context).showAlert("需要配置PARTNER | RSA_PRIVATE| SELLER",
                                new FinishActivityClickListener(this));
                    }

                    // 拼接订单信息
                    String info = "partner=" + "\"" + payment.partner + "\"";
                    // Every value is wrapped in double quotes and joined with &; for example,
                    // orderId 1001 adds &out_trade_no="1001".
                    info += "&seller_id=" + "\"" + payment.seller + "\"";
                    info += "&out_trade_no=" + "\"" + payment.orderId + "\"";
                    info += "&subject=" + "\"" + payment.subject + "\"";
                    info += "&body=" + "\"" + payment.body + "\"";
                    info += "&total_fee=" + "\"" + payment.totalFee + "\"";
                    info += "&notify_url=" + "\"" + payment.notifyUrl + "\"";
                    // The remaining parameters are fixed: the mobile pay service, payment type 1,
                    // the UTF-8 charset, an it_b_pay of 1d and the return URL.
                    info += "&service=\"mobile.securitypay.pay\"";
                    info += "&payment_type=\"1\"";
                    info += "&_input_charset=\"utf-8\"";
                    info += "&it_b_pay=\"1d\"";
                    info += "&return_url=\"m.alipay.com\"";

                    // 对订单做RSA签名
                    String sign = payment.sign(info);
                    // If UTF-8 encoding failed, the raw signature would be appended unencoded; the
                    // order text itself is never encoded.
                    try {
                        // 仅需对sign 做URL编码
                        sign = URLEncoder.encode(sign, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // 完整的符合支付宝参数规范的订单信息
                    final String payInfo = info + "&sign=\"" + sign + "\"&" + payment.getSignType();

                    // PayTask keeps this listener so it can reach the payment's context and
                    // handler.
                    Runnable payRunnable = new PayTask(this, payInfo);

                    // 在子线程中调用支付接口
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }
}
