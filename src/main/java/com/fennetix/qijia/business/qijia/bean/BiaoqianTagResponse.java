/*
 * Response extending BaseResponse whose data carries tagId, tagName, type and state; type and
 * state are ints and the rest are Strings, all with plain accessors.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;

public class BiaoqianTagResponse extends BaseResponse {


    private HomeTagResponseBody data;

    public HomeTagResponseBody getData() {
        return data;
    }

    public void setData(HomeTagResponseBody data) {
        this.data = data;
    }


    public static class HomeTagResponseBody implements Serializable {
        private static final long serialVersionUID = 1L;

        private String tagId;

        /**
         * An int, so it reads 0 when never set, which cannot be told apart from an explicit 0; the
         * same holds for state.
         */
        private int type;

        private String tagName;

        private int state;

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTagId() {
            return tagId;
        }

        public int getType() {
            return type;
        }

        public String getTagName() {
            return tagName;
        }

        public int getState() {
            return state;
        }

    }
}
