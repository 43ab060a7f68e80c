/*
 * Response body for registration: besides the shared BaseResponse fields it carries the registered
 * user's details, typed as the login response's UserInfo.
 */
package com.fennetix.qijia.business.regist.bean;

import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class RegisterResponse extends BaseResponse {
    private LoginResponse.UserInfo data;

    public LoginResponse.UserInfo getData() {
        return data;
    }

    public void setData(LoginResponse.UserInfo data) {
        this.data = data;
    }
}
