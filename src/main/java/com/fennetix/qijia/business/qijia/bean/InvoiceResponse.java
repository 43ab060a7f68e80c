/*
 * Wraps one InvoiceResponseBody, which holds four int paging counters, four Object fields and a
 * list of ListBean rows. Each ListBean row is a flat holder of twenty-three values mixing Strings,
 * ints, longs and Objects. Every accessor stores or returns its field as given, with no derivation
 * between fields. Keeping related values consistent, such as a time held both as a long and as a
 * String, is up to whoever fills them.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class InvoiceResponse extends BaseResponse {

    /**
     * Null until setData runs; getData returns the stored instance itself, not a copy.
     */
    private InvoiceResponseBody data;

    public InvoiceResponseBody getData() {
        return data;
    }

    public void setData(InvoiceResponseBody data) {
        this.data = data;
    }

    /**
     * Serializable body with serial version 1; ListBean is Serializable too, so a body with a
     * non-empty list serializes along with its rows.
     */
    public static class InvoiceResponseBody implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The four paging counters are independent ints that read as 0 until set. Nothing here
         * checks that page stays within totalPages or computes totalPages from total and rows.
         */
        private int page;
        private int totalPages;
        private int rows;
        private int total;

        /**
         * sorts, orders, date and updateNum are typed as Object, so any value can be stored and
         * readers must test the runtime type before casting. A non-Serializable value here makes
         * serializing the body fail with NotSerializableException.
         */
        private Object sorts;
        private Object orders;
        private Object date;
        private Object updateNum;

        /**
         * Null until setList runs. getList and setList pass the same list reference, so edits made
         * through either side are shared.
         */
        private List<ListBean> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Object getSorts() {
            return sorts;
        }

        public void setSorts(Object sorts) {
            this.sorts = sorts;
        }

        public Object getOrders() {
            return orders;
        }

        public void setOrders(Object orders) {
            this.orders = orders;
        }

        public Object getDate() {
            return date;
        }

        public void setDate(Object date) {
            this.date = date;
        }

        public Object getUpdateNum() {
            return updateNum;
        }

        public void setUpdateNum(Object updateNum) {
            this.updateNum = updateNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * No serialVersionUID is declared here, so the JVM derives one from the class shape. Any
         * change to its members changes that value and stops earlier serialized rows from being
         * read back.
         */
        public static class ListBean implements Serializable {

            private String orderId;
            private String userId;
            private String body;
            /**
             * totalFee and totalMoney are Strings, so numeric use needs parsing, and parsing
             * non-numeric text throws NumberFormatException.
             */
            private String totalFee;
            /**
             * Kept as a long, separate from createTimeStr. Nothing here derives one from the
             * other, so both must be set to stay in step.
             */
            private long createDate;
            private int payStatus;
            /**
             * payDate, errCode, bankType and transactionId are Objects, so any runtime type can
             * arrive here, and each must be Serializable when the row is serialized.
             */
            private Object payDate;
            private Object errCode;
            private Object bankType;
            private Object transactionId;
            private String entname;
            private String personname;
            /**
             * failuretime, payFailuretime and payFailuretimestr use three types (Object, long,
             * String) and are each set on their own; none is computed from another.
             */
            private Object failuretime;
            private long payFailuretime;
            /**
             * invoiceStatus and isFreeOrder read as 0 until set, so an unset value looks the same
             * as a real 0.
             */
            private int invoiceStatus;
            /**
             * A long that reads as 0 until setUpdatetime runs.
             */
            private long updatetime;
            private int isFreeOrder;
            /**
             * An Object, so its runtime type is whatever was stored; check it before casting.
             */
            private Object realCount;
            private String payFailuretimestr;
            private String totalMoney;
            /**
             * A String like payFailuretimestr, so nothing here keeps it consistent with the long
             * time fields.
             */
            private String paytimeleft;
            /**
             * An int, unlike the Object-typed fields, so it reads as 0 rather than null when
             * unset. payStatus and rpaystatus are separate fields that nothing here keeps in step.
             */
            private int rpaystatus;
            private String createTimeStr;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getTotalFee() {
                return totalFee;
            }

            public void setTotalFee(String totalFee) {
                this.totalFee = totalFee;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
            }

            public Object getPayDate() {
                return payDate;
            }

            public void setPayDate(Object payDate) {
                this.payDate = payDate;
            }

            public Object getErrCode() {
                return errCode;
            }

            public void setErrCode(Object errCode) {
                this.errCode = errCode;
            }

            public Object getBankType() {
                return bankType;
            }

            public void setBankType(Object bankType) {
                this.bankType = bankType;
            }

            public Object getTransactionId() {
                return transactionId;
            }

            public void setTransactionId(Object transactionId) {
                this.transactionId = transactionId;
            }

            public String getEntname() {
                return entname;
            }

            public void setEntname(String entname) {
                this.entname = entname;
            }

            public String getPersonname() {
                return personname;
            }

            public void setPersonname(String personname) {
                this.personname = personname;
            }

            public Object getFailuretime() {
                return failuretime;
            }

            public void setFailuretime(Object failuretime) {
                this.failuretime = failuretime;
            }

            public long getPayFailuretime() {
                return payFailuretime;
            }

            public void setPayFailuretime(long payFailuretime) {
                this.payFailuretime = payFailuretime;
            }

            public int getInvoiceStatus() {
                return invoiceStatus;
            }

            public void setInvoiceStatus(int invoiceStatus) {
                this.invoiceStatus = invoiceStatus;
            }

            public long getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(long updatetime) {
                this.updatetime = updatetime;
            }

            public int getIsFreeOrder() {
                return isFreeOrder;
            }

            public void setIsFreeOrder(int isFreeOrder) {
                this.isFreeOrder = isFreeOrder;
            }

            public Object getRealCount() {
                return realCount;
            }

            public void setRealCount(Object realCount) {
                this.realCount = realCount;
            }

            public String getPayFailuretimestr() {
                return payFailuretimestr;
            }

            public void setPayFailuretimestr(String payFailuretimestr) {
                this.payFailuretimestr = payFailuretimestr;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getPaytimeleft() {
                return paytimeleft;
            }

            public void setPaytimeleft(String paytimeleft) {
                this.paytimeleft = paytimeleft;
            }

            public int getRpaystatus() {
                return rpaystatus;
            }

            public void setRpaystatus(int rpaystatus) {
                this.rpaystatus = rpaystatus;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }
        }
    }
}
