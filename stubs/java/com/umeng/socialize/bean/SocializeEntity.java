// Stand-in for Umeng social share (com.umeng.socialize.bean.SocializeEntity): the share service's
// state handed to a share listener.
package com.umeng.socialize.bean;

public class SocializeEntity {

    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
