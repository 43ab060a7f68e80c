/*
 * Groups two lists of Beforer records under one name, before and after, each Beforer holding the
 * same twelve string fields that AttentionCompanyChangePerson_other keeps flat. Instances sit in
 * the bg list of AttentionCompanyChangePersonResponse's data. Every field is plain text handled
 * only through accessors, and toString nests each Beforer's own toString inside the list output.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;
import java.util.List;

public class AttentionCompanyChangePerson_bg implements Serializable{

	String name;
	/**
	 * Both lists use the same record type, and nothing here links an entry in before to one in
	 * after, so any matching between them is left to the caller.
	 */
	List<Beforer> before;
	List<Beforer> after;
	/**
	 * Non-static inner class, so each Beforer holds a reference to an enclosing
	 * AttentionCompanyChangePerson_bg instance; it is Serializable like its outer class.
	 */
	public class Beforer implements Serializable{
		String fdc_id;
		String seq;
		String fdc_qjid;
		String cou_new;
		String cou_old;
		String epp_name_new;
		String epp_name_old;
		String position_old;
		String position_new;
		String fdc_type;
		String udt;
		String fdc_class;
		
		
		public String getFdc_id() {
			return fdc_id;
		}
		public void setFdc_id(String fdc_id) {
			this.fdc_id = fdc_id;
		}
		public String getSeq() {
			return seq;
		}
		public void setSeq(String seq) {
			this.seq = seq;
		}
		public String getFdc_qjid() {
			return fdc_qjid;
		}
		public void setFdc_qjid(String fdc_qjid) {
			this.fdc_qjid = fdc_qjid;
		}
		public String getCou_new() {
			return cou_new;
		}
		public void setCou_new(String cou_new) {
			this.cou_new = cou_new;
		}
		public String getCou_old() {
			return cou_old;
		}
		public void setCou_old(String cou_old) {
			this.cou_old = cou_old;
		}
		public String getEpp_name_new() {
			return epp_name_new;
		}
		public void setEpp_name_new(String epp_name_new) {
			this.epp_name_new = epp_name_new;
		}
		public String getEpp_name_old() {
			return epp_name_old;
		}
		public void setEpp_name_old(String epp_name_old) {
			this.epp_name_old = epp_name_old;
		}
		public String getPosition_old() {
			return position_old;
		}
		public void setPosition_old(String position_old) {
			this.position_old = position_old;
		}
		public String getPosition_new() {
			return position_new;
		}
		public void setPosition_new(String position_new) {
			this.position_new = position_new;
		}
		public String getFdc_type() {
			return fdc_type;
		}
		public void setFdc_type(String fdc_type) {
			this.fdc_type = fdc_type;
		}
		public String getUdt() {
			return udt;
		}
		public void setUdt(String udt) {
			this.udt = udt;
		}
		public String getFdc_class() {
			return fdc_class;
		}
		public void setFdc_class(String fdc_class) {
			this.fdc_class = fdc_class;
		}
		@Override
		public String toString() {
			return "Beforer [fdc_id=" + fdc_id + ", seq=" + seq
					+ ", fdc_qjid=" + fdc_qjid + ", cou_new=" + cou_new
					+ ", cou_old=" + cou_old + ", epp_name_new=" + epp_name_new
					+ ", epp_name_old=" + epp_name_old + ", position_old="
					+ position_old + ", position_new=" + position_new
					+ ", fdc_type=" + fdc_type + ", udt=" + udt
					+ ", fdc_class=" + fdc_class + "]";
		}
		
		
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<Beforer> getBefore() {
		return before;
	}
	public void setBefore(List<Beforer> before) {
		this.before = before;
	}
	public List<Beforer> getAfter() {
		return after;
	}
	public void setAfter(List<Beforer> after) {
		this.after = after;
	}
	/**
	 * List.toString calls each Beforer's toString, so one call prints the whole nested structure;
	 * a list that was never set prints as null.
	 */
	@Override
	public String toString() {
		return "AttentionCompanyChangePerson [name=" + name + ", before="
				+ before + ", after=" + after + "]";
	}
	
	
	
	
	    
}
