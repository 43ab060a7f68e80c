/*
 * Holds one page of order records inside the response envelope inherited from BaseResponse. The
 * outer class keeps only the body reference. The body holds paging counters and a list of ListBean
 * entries, and each entry holds one order's identifiers, amounts, timestamps and status codes.
 * Every member is a plain field with a getter and a setter, so a value is whatever was last set,
 * with no checks, derivation or defaults beyond Java's zero and null. The body and each entry
 * implement Serializable, so a whole page can be passed as one object.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MyOrderResponse extends BaseResponse {
	/**
	 * Stays null until setData is called, so callers of getData must handle a missing body.
	 */
	private MyOrderResponseBody data;

	public MyOrderResponseBody getData() {
		return data;
	}

	public void setData(MyOrderResponseBody data) {
		this.data = data;
	}

	public static class MyOrderResponseBody implements Serializable {
		/**
		 * With a fixed serialVersionUID of 1, the stream identifier stays the same when fields are
		 * edited, so compatibility depends only on the field changes themselves.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * The four paging counters are independent ints. The class computes none of them from the
		 * others, so totalPages is not recalculated from total and rows, and an unset counter
		 * reads 0.
		 */
		private int page;
		private int totalPages;
		private int rows;
		private int total;
		/**
		 * These four fields are typed Object, so they accept any value or null. Callers must check
		 * the runtime type before casting.
		 */
		private Object sorts;
		private Object orders;
		private Object date;
		private Object updateNum;
		/**
		 * Null until set. getList returns the stored list itself, so edits made through it change
		 * this body.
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
		 * Declares no serialVersionUID, so the runtime derives one from the class shape. Adding,
		 * removing or retyping a field changes it, and entries serialized before the change no
		 * longer deserialize.
		 */
		public static class ListBean implements Serializable {
			private String orderId;
			private String userId;
			private String body;
			/**
			 * Fees, totalMoney and paytimeleft are kept as Strings, and nothing here parses them
			 * as numbers.
			 */
			private String totalFee;
			/**
			 * createDate and payFailuretime are longs that read 0 when unset. createTimeStr and
			 * payFailuretimestr are separate String fields, not derived from these longs, so the
			 * two forms can disagree.
			 */
			private long createDate;
			/**
			 * payStatus, invoiceStatus, isFreeOrder and rpaystatus are int codes that default to
			 * 0. The class gives none of these values a meaning.
			 */
			private int payStatus;
			private Object payDate;
			private Object errCode;
			private Object bankType;
			private Object transactionId;
			private String entname;
			private String personname;
			private Object failuretime;
			private long payFailuretime;
			private int invoiceStatus;
			private Object updatetime;
			private int isFreeOrder;
			private Object realCount;
			private String payFailuretimestr;
			private String totalMoney;
			private String paytimeleft;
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

			public Object getUpdatetime() {
				return updatetime;
			}

			public void setUpdatetime(Object updatetime) {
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
