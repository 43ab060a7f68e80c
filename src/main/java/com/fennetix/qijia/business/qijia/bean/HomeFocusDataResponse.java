/*
 * Wraps one HomeFocusDataResponseBody, which pairs a background image string with an ArrayList of
 * FocusInfo entries; both are stored and returned unchanged.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class HomeFocusDataResponse extends BaseResponse {

    private HomeFocusDataResponseBody data;

    public HomeFocusDataResponseBody getData() {
        return data;
    }
    public void setData(HomeFocusDataResponseBody data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing HomeFocusDataResponse instance,
     * as in outer.new HomeFocusDataResponseBody().
     */
    public class HomeFocusDataResponseBody {
        private String backgroundImg;
        private ArrayList<FocusInfo> focusList;

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public ArrayList<FocusInfo> getFocusList() {
            return focusList;
        }

        public void setFocusList(ArrayList<FocusInfo> focusList) {
            this.focusList = focusList;
        }
    }

}
