/*
 * Response extending BaseResponse whose data holds a list of BiddingInfo together with a separate
 * total count.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class BiddingListResponse extends BaseResponse
{
    /**
     * Same number as BranchListResponse uses; the id is checked per class, so the match causes no
     * clash.
     */
    private static final long serialVersionUID = -3899979481124696889L;
    private BiddingListResponseBody data;

    public BiddingListResponseBody getData()
    {
        return data;
    }

    public void setData(BiddingListResponseBody data)
    {
        this.data = data;
    } 

    public static class BiddingListResponseBody
    {

        private ArrayList<BiddingInfo> list;
        /**
         * A long set independently of list, so it may differ from list.size(); it is 0 when never
         * set.
         */
        private long total;

        public ArrayList<BiddingInfo> getList()
        {
            return list;
        }

        public void setList(ArrayList<BiddingInfo> list)
        {
            this.list = list;
        }

        public long getTotal()
        {
            return total;
        }

        public void setTotal(long total)
        {
            this.total = total;
        }
    }  
}
