/*
 * The data of this response is a List of rows, not a body object that wraps one. Each row is a
 * flat set of eighteen string fields, and each field has a getter and a setter. Values that read
 * like flags or codes are also kept as text, so any meaning is given to them by the calling code.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ZuPuTableResponse extends BaseResponse {

	private List<ZuPuTableResponseBody> data;

	public List<ZuPuTableResponseBody> getData() {
		return data;
	}

	public void setData(List<ZuPuTableResponseBody> data) {
		this.data = data;
	}
	//response data structure
	public static class ZuPuTableResponseBody implements Serializable {
		/**
		 * This empty public no-argument constructor matches the implicit default one. If another
		 * constructor is added later, keeping this one preserves the no-argument form.
		 */
		public ZuPuTableResponseBody() {
		}
		/**
		 * The serialization id is fixed at 1. Rows serialized before this id changes can no longer
		 * be read back.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * This field sits apart from the rest, but where a field is placed has no effect on access
		 * or on the accessors.
		 */
		private String entName;
		public String getEntName() {
			return entName;
		}
		public void setEntName(String entName) {
			this.entName = entName;
		}
		public String getRelation() {
			return relation;
		}
		public void setRelation(String relation) {
			this.relation = relation;
		}
		public String getRelationDesc() {
			return relationDesc;
		}
		public void setRelationDesc(String relationDesc) {
			this.relationDesc = relationDesc;
		}
		public String getRelationObj() {
			return relationObj;
		}
		public void setRelationObj(String relationObj) {
			this.relationObj = relationObj;
		}
		public String getConprop() {
			return conprop;
		}
		public void setConprop(String conprop) {
			this.conprop = conprop;
		}
		public String getAcconam() {
			return acconam;
		}
		public void setAcconam(String acconam) {
			this.acconam = acconam;
		}
		public String getPersonname() {
			return personname;
		}
		public void setPersonname(String personname) {
			this.personname = personname;
		}
		public String getEppFlag() {
			return eppFlag;
		}
		public void setEppFlag(String eppFlag) {
			this.eppFlag = eppFlag;
		}
		public String getSublcid() {
			return sublcid;
		}
		public void setSublcid(String sublcid) {
			this.sublcid = sublcid;
		}
		public String getUpordown() {
			return upordown;
		}
		public void setUpordown(String upordown) {
			this.upordown = upordown;
		}
		public String getBelieveflag() {
			return believeflag;
		}
		public void setBelieveflag(String believeflag) {
			this.believeflag = believeflag;
		}
		public String getPersonId() {
			return personId;
		}
		public void setPersonId(String personId) {
			this.personId = personId;
		}
		public String getConpropDesc() {
			return conpropDesc;
		}
		public void setConpropDesc(String conpropDesc) {
			this.conpropDesc = conpropDesc;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getPosition() {
			return position;
		}
		public void setPosition(String position) {
			this.position = position;
		}
		public String getLcid() {
			return lcid;
		}
		public void setLcid(String lcid) {
			this.lcid = lcid;
		}
		public String getQueryObj() {
			return queryObj;
		}
		public void setQueryObj(String queryObj) {
			this.queryObj = queryObj;
		}
		public String getFqyEntRaltionid() {
			return fqyEntRaltionid;
		}
		public void setFqyEntRaltionid(String fqyEntRaltionid) {
			this.fqyEntRaltionid = fqyEntRaltionid;
		}
		/**
		 * The remaining fields come after their accessors. Java allows this because a member is
		 * visible across the whole class body. Each field stays null until it is set.
		 */
		private String relation;
		private String relationDesc;
		private String relationObj;
		private String conprop;
		private String acconam;
		private String personname;
		private String eppFlag;
		private String sublcid;
		private String upordown;
		/**
		 * eppFlag, upordown and believeflag are held as strings, so no boolean or enum conversion
		 * happens here and each value is kept exactly as received.
		 */
		private String believeflag;

		private String personId;
		private String conpropDesc;
		private String type;
		private String position;

		private String lcid;
		private String queryObj;
		/**
		 * The getter and setter use the same spelling as this field, so renaming one of them
		 * without the others breaks the property pairing.
		 */
		private String fqyEntRaltionid;
		
	}

}
