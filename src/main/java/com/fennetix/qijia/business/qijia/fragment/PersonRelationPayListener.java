/*
 * Handles the person relation response for GuanXiZuPuFragment. A progress dialog with no message
 * opens before the request. A successful response with a body sets the detail rows by type, copies
 * the pay token, names, fee and position into fragment fields, shows the free-trial count and
 * fills the popup text from URL-decoded values. It then acts on the entity's state: "1" reloads
 * the relation page in person mode, "3" shows a no-relation message with a close button, and any
 * other state previews the graph in the web view behind a pay prompt. The dialog is closed last.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.ViewPersonRelationResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class PersonRelationPayListener implements HttpRequestAsyncTask.OnLoadingListener {
    
    final GuanXiZuPuFragment fragment;
    
    PersonRelationPayListener(GuanXiZuPuFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onComplete(Object object, String stringResult) {
        ViewPersonRelationResponse response = (ViewPersonRelationResponse) object;
        handlePersonRelationPay(response, stringResult);
    }
    
    @Override
    public void onPreExecute() {
        fragment.showProgressDialog(false);
    }
    
    public void handlePersonRelationPay(ViewPersonRelationResponse response, String resultString){
        if (response != null && response.getRespCode() == 0) {
            ViewPersonRelationResponse.ViewPersonRelationResponseBody entity = response.getData();
            if (entity != null) {
                // getType must parse as an integer or this throws. The position row is hidden
                // first so that only type 8 shows it; types other than 6, 7 and 8 leave the money
                // and rate rows as they were.
                int type = Integer.valueOf(entity.getType());
                fragment.positionLayout.setVisibility(View.GONE);
                if (type == 6) {
                    fragment.moneyLayout.setVisibility(View.VISIBLE);
                    fragment.rateLayout.setVisibility(View.VISIBLE);
                } else if (type == 7) {
                    fragment.moneyLayout.setVisibility(View.GONE);
                    fragment.rateLayout.setVisibility(View.GONE);
                } else if (type == 8) {
                    fragment.moneyLayout.setVisibility(View.GONE);
                    fragment.rateLayout.setVisibility(View.GONE);
                    fragment.positionLayout.setVisibility(View.VISIBLE);
                }
                // Empty values fall back to an empty string and the fee to "0.00", so the string
                // building and length-based span offsets below never meet a null from these
                // fields.
                fragment.payToken = TextUtils.isEmpty(entity.getPaytoken())?"":entity.getPaytoken();
                fragment.personName = TextUtils.isEmpty(entity.getPersonname())?"":entity.getPersonname();
                fragment.entName = TextUtils.isEmpty(entity.getEntname())?"":entity.getEntname();
                fragment.payMoney = TextUtils.isEmpty(entity.getFee())?"0.00":entity.getFee();
                fragment.stateText = TextUtils.isEmpty(entity.getPosition())?"":entity.getPosition();

                // 判断剩余的免单次数
                ViewPersonRelationResponse.ViewPersonRelationResponseBody.CountBean countBean = entity.getCount();
                if (countBean != null) {
                    // The trial count shows when vipType is "1" and activityState is "1", or when
                    // vipType is anything else. vipType "1" with another state hides it, and a
                    // null count bean leaves the view untouched.
                    String vipType = countBean.getVipType();
                    String activityState = countBean.getActivityState();
                    if ("1".equals(vipType)) {
                        if ("1".equals(activityState)) {
                            fragment.remainCount = countBean.getRemainCount();
                            SpannableStringBuilder countText = new SpannableStringBuilder("您有" + fragment.remainCount + "次免单体验特权");
                            // The prefix is two characters, so the span starts at 2 and covers the
                            // count; a count of "3" colors [2, 3). remainCount must be non-null
                            // here, as its length is read.
                            countText.setSpan(new ForegroundColorSpan(Color.rgb(255, 128, 129)), 2, 2 + fragment.remainCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            fragment.trialTimeText.setText(countText);
                            fragment.trialTimeText.setVisibility(View.VISIBLE);
                        } else {
                            fragment.trialTimeText.setVisibility(View.GONE);
                        }
                    } else {
                        fragment.remainCount = countBean.getRemainCount();
                        SpannableStringBuilder countText = new SpannableStringBuilder("您有" + fragment.remainCount + "次免单体验特权");
                        countText.setSpan(new ForegroundColorSpan(Color.rgb(255, 128, 129)), 2, 2 + fragment.remainCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        fragment.trialTimeText.setText(countText);
                        fragment.trialTimeText.setVisibility(View.VISIBLE);
                    }
                }

                // name starts empty so that it is set even if decoding fails; the blue span
                // offsets below are sized from it.
                String name = "";
                try {
                    // URLDecoder turns '+' into a space and '%xx' sequences into UTF-8 characters
                    // before the text is shown.
                    fragment.stockholderText.setText(URLDecoder.decode(TextUtils.isEmpty(entity.getConpropDesc())?"":entity.getConpropDesc(), "utf-8"));
                    fragment.stockholderText.setCompoundDrawablesWithIntrinsicBounds(fragment.getResources().getDrawable(R.drawable.xiangqing_zupu_huangqi), null, null, null);
                    name = URLDecoder.decode(fragment.personName , "utf-8");
                    fragment.positionText.setText(URLDecoder.decode(fragment.stateText, "utf-8"));
                    fragment.stockNameText.setText(name);
                    // Capital and ratio are shown as received, with no decoding and no empty
                    // fallback.
                    fragment.registeredCapitalText.setText(entity.getAcconam());
                    fragment.capitalRatioText.setText(entity.getConprop());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                fragment.type = entity.getState();
                if ("1".equals(fragment.type)) {
                    // restoreCurrentEntity runs before isPerson becomes 1, and loadRelationPage is
                    // given that new mode.
                    fragment.restoreCurrentEntity();
                    fragment.isPerson = 1;
                    fragment.loadRelationPage(fragment.isPerson);
                } else if ("3".equals(fragment.type)) {
                    // 未查询到关系，则显示关闭
                    SpannableStringBuilder builder = new SpannableStringBuilder("未查询到与“" + fragment.personName + "”相关的企业关系图谱，再看看其他人吧！");
                    // The prefix "未查询到与“" is six characters, so the blue span starts at 6; a
                    // three-character name colors [6, 9).
                    builder.setSpan(new ForegroundColorSpan(Color.rgb(68, 154, 255)), 6, 6 + fragment.personName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    fragment.payMoneyText.setText(builder);

                    fragment.trialTimeText.setVisibility(View.GONE);
                    fragment.toLookButton.setBackground(fragment.getResources().getDrawable(R.drawable.btn_border_bg_white));
                    fragment.toLookButton.setTextColor(fragment.getResources().getColor(R.color.text_blue));
                    fragment.toLookButton.setText("关闭");
                } else {
                    fragment.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    // An entry of lcid, entity name, person name and mode, as four strings, is
                    // pushed onto history before the preview replaces the web view page.
                    fragment.history.add(new String[]{fragment.lcid, fragment.entName, fragment.personName, fragment.isPerson + ""});
                    fragment.webView.loadUrl(ServerConfig.BASE_URL + "/ent/viewPrePersonRelation?personname=" + fragment.personName+"&entname="+fragment.entName);
                    fragment.titleText.setText(fragment.entName);
                    fragment.showWebView();
                    // Only the filter button stays visible during the preview; INVISIBLE keeps the
                    // hidden buttons' layout space.
                    fragment.shareButton.setVisibility(View.INVISIBLE);
                    fragment.warningButton.setVisibility(View.INVISIBLE);
                    fragment.loadButton.setVisibility(View.INVISIBLE);
                    fragment.relationDegreeButton.setVisibility(View.INVISIBLE);
                    fragment.filterButton.setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder = new SpannableStringBuilder("查看与“" + name + "”相关的企业关系图谱需要支付金额" + (TextUtils.isEmpty(entity.getFee())?"0.00":entity.getFee()) + "元");
                    ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.rgb(68, 154, 255));
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(255, 128, 129));
                    // The prefix is 4 characters and the text between name and fee is 16. With a
                    // two-character name and fee "9.90", the blue span is [4, 6) and the red one
                    // [22, 26). payMoney holds the same fee or "0.00" as the text, so its length
                    // fits.
                    builder.setSpan(blueSpan, 4, 4 + name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(redSpan, 4 + name.length() + 16, 4 + name.length() + 16 + fragment.payMoney.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    fragment.payMoneyText.setText(builder);

                    fragment.trialTimeText.setVisibility(View.VISIBLE); //显示试用

                    fragment.toLookButton.setBackground(fragment.getResources().getDrawable(R.drawable.btn_bg_light_red));
                    fragment.toLookButton.setTextColor(fragment.getResources().getColor(R.color.white));
                    fragment.toLookButton.setText("我想看>");
                    fragment.personView.setVisibility(View.VISIBLE);
                    fragment.companyView.setVisibility(View.GONE);
                    fragment.detailPopup.showAsDropDown(fragment.dividerView);
                }
            }
        }
        // The dialog is dismissed once the response has been handled, whatever its outcome.
        fragment.dismissProgressDialog();
    }
}
