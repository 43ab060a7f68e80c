/*
 * Drives one Alipay payment for an order. It stores the order id, lc id, subject, body and fee,
 * then asks the server, through the order fragment, for the merchant's payment settings and hands
 * the reply to an OrderInfoLoadListener. That listener copies partner, seller, private key and
 * notify URL into this object's package-visible fields, signs the order string with sign() and
 * starts a PayTask on a new thread. The task posts the SDK's result string to payHandler, which
 * reads these same shared fields on the main thread to show the outcome.
 */
package com.fennetix.qijia.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.aes.jni.AESCryptor;
import com.aes.jni.ByteDecoder;
import com.fennetix.qijia.business.qijia.fragment.OrderSuccessFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;

import java.io.UnsupportedEncodingException;

public class AlipayPayment {

    /** 支付宝公钥 */
    public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";

    // 商户PID
    String partner;
    // 商户收款账号
    String seller;
    // 商户私钥
    String privateKey;
    // 支付宝的回调地址
    String notifyUrl;
    // 商品金额
    String totalFee;
    // 商品描述
    String body;
    // 商品名称
    String subject;
    // 商户网站唯一订单号
    String orderId;
    String lcId;

    private static final int MSG_PAY_RESULT = 1;

    Context context;
    OrderSuccessFragment orderFragment;
    /**
     * 支付的Handler
     */
    @SuppressLint("HandlerLeak")
    Handler payHandler = new PayHandler(this);

    /**
     * The context must be an Activity, because showSdkVersion and PayTask cast it. The fragment
     * sends the request and opens the result pages.
     */
    public AlipayPayment(Context context, OrderSuccessFragment fragment, String orderId, String lcId) {
        super();
        this.context = context;
        orderFragment = fragment;
        this.orderId = orderId;
        this.lcId = lcId;
    }

    public void startPay(String subject, String body, String totalFee) {
        fetchAlipayInfo(subject, body, totalFee);
    }

    /**
     * 显示SDK版本号。
     */
    public void showSdkVersion() {
        String version = new com.alipay.sdk.app.PayTask((Activity) context).getVersion();
        Toast.makeText(context, version, Toast.LENGTH_SHORT).show();
    }

    /**
     * 从服务端获取支付宝的支付配置，获取后发起支付
     */
    private void fetchAlipayInfo(String subject, String body, String totalFee) {
        // These values are kept for the listener and the handler, which read them only after the
        // server replies.
        this.totalFee = totalFee;
        this.subject = subject;
        this.body = body;

        // 设置请求内容
        Request alipayInfoReq = RequestMaker.getInstance().getAlipayInfo();
        // 发送请求
        orderFragment.getNetWorkData(alipayInfoReq, new OrderInfoLoadListener(this));
    }

    private String decrypt(String etxt) throws UnsupportedEncodingException {
        return new String(ByteDecoder.decode(AESCryptor.decrypt(etxt)), "UTF-8");
    }

    /**
     * sign the order info. 对订单信息进行签名
     * 
     * @param content
     *            待签名订单信息
     */
    final String sign(String content) {
        // privateKey is set only once the server reply has been decoded, so signing before that
        // would use null.
        return SignUtils.sign(content, privateKey);
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    final String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
