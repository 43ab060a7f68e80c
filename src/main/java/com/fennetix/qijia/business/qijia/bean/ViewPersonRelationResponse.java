/*
 * Wraps one reply: this BaseResponse subclass holds one body with String details such as names,
 * state, type, fee, token and contribution fields, plus a nested CountBean. Fields and accessors
 * are interleaved, so a field may be declared after the getter that reads it. All values stay text
 * exactly as set.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;

public class ViewPersonRelationResponse extends BaseResponse{
	
	private ViewPersonRelationResponseBody data;

	public ViewPersonRelationResponseBody getData() {
		return data;
	}

	public void setData(ViewPersonRelationResponseBody data) {
		this.data = data;
	}

	public static class ViewPersonRelationResponseBody implements Serializable{
		/**
		 * Fixed at 1, so this value alone decides whether earlier serialized bodies still load
		 * after the class changes.
		 */
		private static final long serialVersionUID = 1L;
		private String lcid;
		private String personname;
		private String state;
		private String type;
		private String entname;
		private String fee;
		private String paytoken;
		/**
		 * subconam, acconam, conprop and conpropDesc are four independent fields; no accessor
		 * derives one from another.
		 */
		public String getSubconam() {
			return subconam;
		}
		public void setSubconam(String subconam) {
			this.subconam = subconam;
		}
		private String subconam;		//股权类型
		public String getLcid() {
			return lcid;
		}
		public void setLcid(String lcid) {
			this.lcid = lcid;
		}
		public String getPaytoken() {
			return paytoken;
		}
		public void setPaytoken(String paytoken) {
			this.paytoken = paytoken;
		}
		public String getConprop() {
			return conprop;
		}
		public void setConprop(String conprop) {
			this.conprop = conprop;
		}
		private String conprop;
		public String getEntname() {
			return entname;
		}
		public void setEntname(String entname) {
			this.entname = entname;
		}
		public String getFee() {
			return fee;
		}
		public void setFee(String fee) {
			this.fee = fee;
		}
		public String getPosition() {
			return position;
		}
		public void setPosition(String position) {
			this.position = position;
		}
		/**
		 * Stays null unless setCount is called, so callers must check it before reading the
		 * CountBean values.
		 */
		private CountBean count;

		public CountBean getCount() {
			return count;
		}

		public void setCount(CountBean count) {
			this.count = count;
		}

		/**
		 * remainCount is a String, as in the sample below, so a value like "2" must be parsed
		 * before any numeric comparison.
		 */
		public static class CountBean {
			/**
			 * vipType : free
			 * activityState : close
			 * remainCount : 2
			 */

			private String vipType;
			private String activityState;
			private String remainCount;

			public String getVipType() {
				return vipType;
			}

			public void setVipType(String vipType) {
				this.vipType = vipType;
			}

			public String getActivityState() {
				return activityState;
			}

			public void setActivityState(String activityState) {
				this.activityState = activityState;
			}

			public String getRemainCount() {
				return remainCount;
			}

			public void setRemainCount(String remainCount) {
				this.remainCount = remainCount;
			}
		}

		/**
		 * Declared after its accessors, which Java permits for instance fields used inside
		 * methods.
		 */
		private String position;
		private String acconam;		//实缴出资额（这个就是认缴字段了）
		private String conpropDesc;//出资比例
		public String getConpropDesc() {
			return conpropDesc;
		}
		public void setConpropDesc(String conpropDesc) {
			this.conpropDesc = conpropDesc;
		}
		public String getState() {
			return state;
		}
		public void setState(String state) {
			this.state = state;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getPersonname() {
			return personname;
		}
		public void setPersonname(String personname) {
			this.personname = personname;
		}
		public String getAcconam() {
			return acconam;
		}
		public void setAcconam(String acconam) {
			this.acconam = acconam;
		}
	}
}
