/*
 * Loads the user's own card into PersonalCenterFragment1. The raw reply string is parsed in three
 * layers: HttpResponse, then its data as HttpData, then selfCard as CardInfoNew. The card is
 * stored in the fragment's cardInfo, which other handlers read for the card id, and is then shown.
 */
package com.fennetix.qijia.business.mine.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoResponse;
import com.fennetix.qijia.business.businesscardholder.bean.HttpData;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class PersonalInfoLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    final PersonalCenterFragment1 fragment;

    PersonalInfoLoadListener(PersonalCenterFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResult((CardInfoResponse) result, resultString);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleResult(CardInfoResponse info, String result) {
        if (result != null) {
            // The typed info argument is not used; only the raw string is read.
            HttpResponse response = JSON.parseObject(result, HttpResponse.class);
            if (response.getRespCode() == 0) {
                HttpData data = JSON.parseObject(response.getData(), HttpData.class);
                if (data != null) {
                    fragment.cardInfo = JSON.parseObject(data.getSelfCard(), CardInfoNew.class);
                    if (fragment.cardInfo != null) {
                        fragment.showCardInfo(fragment.cardInfo);
                    }
                }
            } else {
                fragment.showToastCry(response.getRespDesc());
            }
        } else {
            // A null reply string shows a failure toast, and cardInfo keeps its old value.
            fragment.showToastCry("加载个人信息失败");
        }
    }
}
