/*
 * Response extending BaseResponse whose data holds a list of BranchInfo and a separate long total,
 * the same shape as BiddingListResponse.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class BranchListResponse extends BaseResponse
{
    private static final long serialVersionUID = -3899979481124696889L;
    
    private BranchListResponseBody data;
    
    public BranchListResponseBody getData()
    {
        return data;
    }

    public void setData(BranchListResponseBody data)
    {
        this.data = data;
    }

    public static class BranchListResponseBody
    {
        private ArrayList<BranchInfo> list;
        /**
         * Set independently of list, so it can differ from list.size(); a body built without
         * setTotal reports 0.
         */
        private long total;
        public ArrayList<BranchInfo> getList()
        {
            return list;
        }
        public void setList(ArrayList<BranchInfo> list)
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
