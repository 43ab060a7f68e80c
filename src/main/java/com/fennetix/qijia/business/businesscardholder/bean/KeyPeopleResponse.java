/*
 * Response whose data wraps a list of KeyPeople and a total count. Total is set independently of
 * the list, so it need not equal list.size().
 */
package com.fennetix.qijia.business.businesscardholder.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class KeyPeopleResponse extends BaseResponse {

    private KeyPeopleResponseBody data;

    public KeyPeopleResponseBody getData() {
        return data;
    }

    public void setData(KeyPeopleResponseBody data) {
        this.data = data;
    }

    /**
     * Unlike KeyPeople, this body is not Serializable, so only the entries themselves can go
     * through Java serialization.
     */
    public static class KeyPeopleResponseBody {
        private ArrayList<KeyPeople> list;
        private long total;

        public ArrayList<KeyPeople> getList() {
            return list;
        }

        public void setList(ArrayList<KeyPeople> list) {
            this.list = list;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

    }
}
