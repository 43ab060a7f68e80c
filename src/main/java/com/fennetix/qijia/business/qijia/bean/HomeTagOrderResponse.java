/*
 * Wraps one HomeTagOrderResponseBody, a Serializable holder of a user id string, an order string
 * and a long time, all stored and returned unchanged.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;

public class HomeTagOrderResponse extends BaseResponse {

    private HomeTagOrderResponseBody data;

    public HomeTagOrderResponseBody getData() {
        return data;
    }

    public void setData(HomeTagOrderResponseBody data) {
        this.data = data;
    }

    public static class HomeTagOrderResponseBody implements Serializable {

        /**
         * Hand-set version 1; keep it when fields change compatibly so that earlier serialized
         * bodies still read back.
         */
        private static final long serialVersionUID = 1L;

        private String userId;
        private String order;
        /**
         * A primitive long, so it reads as 0 until setTime runs, while userId and order read as
         * null.
         */
        private long time;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getUserId() {
            return userId;
        }

        public String getOrder() {
            return order;
        }

        public long getTime() {
            return time;
        }
    }
}
