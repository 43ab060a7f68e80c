/*
 * Response to a card edit whose data is a LoginResponse.UserInfo, the same type the login response
 * uses.
 */
package com.fennetix.qijia.business.businesscardholder.bean;

import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class EditCardInfoResponse extends BaseResponse {
    private LoginResponse.UserInfo data;

    public LoginResponse.UserInfo getData() {
        return data;
    }

    public void setData(LoginResponse.UserInfo data) {
        this.data = data;
    }

    /**
     * Separate holder for a UserInfo named userInfo; the outer class keeps its own copy in data.
     */
    public static class EditCardInfoResponsebody {
        private LoginResponse.UserInfo userInfo;

        public LoginResponse.UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(LoginResponse.UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }
}
