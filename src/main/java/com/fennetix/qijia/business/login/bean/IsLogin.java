/*
 * Serializable holder of a login flag and an id; IsLoginDao saves, lists and clears these, and
 * tests existence by looking up the id.
 */
package com.fennetix.qijia.business.login.bean;

import java.io.Serializable;

public class IsLogin implements Serializable{

    private static final long serialVersionUID = -8741687132731153281L;
    public boolean isLogin;
    public String id;

    public IsLogin(){}

    public IsLogin(boolean isLogin, String id) {
        this.isLogin = isLogin;
        this.id = id;
    }

    @Override
    public String toString() {
        return "IsLogin [isLogin=" + isLogin + ", id=" + id +"]";
    }
}
