/*
 * Carries a single order record as the data of the inherited response envelope. The outer class
 * holds only the body reference, and the body is a flat set of fields, each with a getter and a
 * setter. No field is checked, converted or derived from another, so every value reads as last
 * set, or as 0 or null if never set. The body is Serializable with a fixed serialVersionUID of 1.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;

public class OrderSuccessResponse extends BaseResponse {
	/**
	 * Null until setData runs, so a response whose body was never filled returns null from
	 * getData.
	 */
	private OrderSuccessResponseBody data;

	public OrderSuccessResponseBody getData() {
		return data;
	}

	public void setData(OrderSuccessResponseBody data) {
		this.data = data;
	}

	/**
	 * Mirrors MyOrderResponse.ListBean field for field, except realCount. Both implement
	 * Serializable.
	 */
	public static class OrderSuccessResponseBody implements Serializable {
		/**
		 * Keeping the identifier fixed at 1 means field edits alone decide whether older
		 * serialized bodies can still be read.
		 */
		private static final long serialVersionUID = 1L;
		private String orderId;
		private String userId;
		private String body;
		private String totalFee;
		/**
		 * createDate and payFailuretime are stored as longs and default to 0. createTimeStr and
		 * payFailuretimestr hold separate String forms and are not computed from them.
		 */
		private long createDate;
		/**
		 * The int status fields, payStatus, invoiceStatus, isFreeOrder and rpaystatus, default to
		 * 0. The class attaches no meaning to any particular value.
		 */
		private int payStatus;
		/**
		 * Fields typed Object can hold any value or null, so readers must check the runtime type
		 * before casting.
		 */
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
		/**
		 * This is a String here, while ListBean in MyOrderResponse types it as Object. Code that
		 * copies between the two must convert it.
		 */
		private String realCount;
		private String payFailuretimestr;
		/**
		 * totalMoney, totalFee and paytimeleft stay Strings, and nothing here parses or formats
		 * them as amounts or durations.
		 */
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

		public String getRealCount() {
			return realCount;
		}

		public void setRealCount(String realCount) {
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
