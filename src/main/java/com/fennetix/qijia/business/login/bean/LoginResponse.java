package com.fennetix.qijia.business.login.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;

/**
 * 登录（及游客登录）的返回：data 为用户信息
 */
public class LoginResponse extends BaseResponse {

    /**
     * Fixed at 1, so copies serialized before a compatible field change can still be read.
     */
    private static final long serialVersionUID = 1L;

    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    /**
     * 用户信息；state 为 "3" 时是受限（游客）用户
     */
    public static class UserInfo implements Serializable {

        /**
         * Kept fixed for the same reason as the outer class.
         */
        private static final long serialVersionUID = 1L;

        private String userId;
        private String name;
        private String mobile;
        /**
         * A string, so any check for the restricted state must compare the text "3", not a number.
         */
        private String state;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
