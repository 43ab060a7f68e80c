/*
 * Carries one company's summary record as a serializable bean that the xUtils database layer can
 * also store: lcid is the table key and collect_time is kept out of the table. Setters and getters
 * store and return values unchanged, with no checks or conversions. The no-argument constructor
 * leaves type at 1, time at 0 and every other field null. Most flags and dates are Strings, so
 * callers compare them as text, and the nested ListBean list holds extra name and value pairs next
 * to the fixed fields.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;
import java.util.List;

public class SimpleCompnayInfo implements Serializable {
	private String fei_regcapcurname;
	private String fei_province;
	private String fei_entname_py;
	/**
	 * A public Object, separate from the String field fei_entname declared lower down;
	 * getGetfei_entname and setGetfei_entname reach it, while getFei_entname reads only the String
	 * field, so setting one never changes the other.
	 */
	public Object getfei_entname;
	private String attentionTimeStr;	
	private String attentionTimeStr_ymd;
	private String companyDescription;
	private String updateTimeStr;
	/**
	 * isRead and isTop are Strings, so tests must compare text, as in "1".equals(isTop); a null
	 * value matches neither of the two codes in the trailing comments.
	 */
	private String isRead; //0 未读 1已读
	private String isTop; // 0 未置顶  1 置顶
	private String attentionId ; //关注ID 若为空则没关注该公司
	private String createTimeStr;
	/**
	 * Fixed, so serialized instances stay readable after compatible class changes; changing this
	 * value makes earlier serialized forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 2962694864480824245L;
	private String epp_name;
	private String companyLogo;
	private String moneyRange;
	/**
	 * Starts at 1 on every new instance, so a record whose setType is never called reads as the
	 * first kind in the trailing comment.
	 */
	private int type = 1; // 1.第三方数据 2.私有数据
	@Transient
	private String collect_time; //时间
	/**
	 * A long, unlike the String time fields, so it reads as 0 when never set.
	 */
	private long	time;
	private String	userId;

	/**
	 * Never initialized here, so it stays null until setHllist is called.
	 */
	private List<ListBean> hllist;


	/**
	 * Name and value pair used inside hllist. It implements Serializable, so a
	 * SimpleCompnayInfo with a non-empty hllist can be serialized.
	 */
	public static class ListBean implements Serializable {
		private String name;

		private String value;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	public String getFei_regcapcurname() {
		return fei_regcapcurname;
	}
	public void setFei_regcapcurname(String fei_regcapcurname) {
		this.fei_regcapcurname = fei_regcapcurname;
	}
	
	public String getFei_province() {
		return fei_province;
	}
	public void setFei_province(String fei_province) {
		this.fei_province = fei_province;
	}
	public String getFei_entname_py() {
		return fei_entname_py;
	}
	public void setFei_entname_py(String fei_entname_py) {
		this.fei_entname_py = fei_entname_py;
	}
	public Object getGetfei_entname() {
		return getfei_entname;
	}
	public void setGetfei_entname(Object getfei_entname) {
		this.getfei_entname = getfei_entname;
	}
	public String getAttentionTimeStr() {
		return attentionTimeStr;
	}
	public void setAttentionTimeStr(String attentionTimeStr) {
		this.attentionTimeStr = attentionTimeStr;
	}
	public String getAttentionTimeStr_ymd() {
		return attentionTimeStr_ymd;
	}
	public void setAttentionTimeStr_ymd(String attentionTimeStr_ymd) {
		this.attentionTimeStr_ymd = attentionTimeStr_ymd;
	}
	public String getCompanyDescription() {
		return companyDescription;
	}
	public void setCompanyDescription(String companyDescription) {
		this.companyDescription = companyDescription;
	}
	public String getUpdateTimeStr() {
		return updateTimeStr;
	}
	public void setUpdateTimeStr(String updateTimeStr) {
		this.updateTimeStr = updateTimeStr;
	}
	public String getIsRead() {
		return isRead;
	}
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public String getIsTop() {
		return isTop;
	}
	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}
	public String getAttentionId() {
		return attentionId;
	}
	public void setAttentionId(String attentionId) {
		this.attentionId = attentionId;
	}
	public String getCreateTimeStr() {
		return createTimeStr;
	}
	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}
	/**
	 * Static, so it returns the class-wide constant, not anything stored per instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getEpp_name() {
		return epp_name;
	}
	public void setEpp_name(String epp_name) {
		this.epp_name = epp_name;
	}
	public String getCompanyLogo() {
		return companyLogo;
	}
	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}
	public String getMoneyRange() {
		return moneyRange;
	}
	public void setMoneyRange(String moneyRange) {
		this.moneyRange = moneyRange;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getCollect_time() {
		return collect_time;
	}
	public void setCollect_time(String collect_time) {
		this.collect_time = collect_time;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	@Id
	private String	lcid;
	private String fei_entname;
	private String fei_regcap;
	private String fei_entstatusname;
	private String entstatus;
	private String fei_esdate;
	private String fei_indcodename_lv2;
	private String collectid;

	public String getFei_esdate() {
		return fei_esdate;
	}

	public void setFei_esdate(String fei_esdate) {
		this.fei_esdate = fei_esdate;
	}

	public SimpleCompnayInfo() {
	}
	public String getLcid() {
		return lcid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public String getFei_entname() {
		return fei_entname;
	}

	public void setFei_entname(String fei_entname) {
		this.fei_entname = fei_entname;
	}

	public String getFei_regcap() {
		return fei_regcap;
	}

	public void setFei_regcap(String fei_regcap) {
		this.fei_regcap = fei_regcap;
	}

	public String getFei_entstatusname() {
		return fei_entstatusname;
	}

	public void setFei_entstatusname(String fei_entstatusname) {
		this.fei_entstatusname = fei_entstatusname;
	}

	public String getEntstatus() {
		return entstatus;
	}

	public void setEntstatus(String entstatus) {
		this.entstatus = entstatus;
	}

	public String getCollectid() {
		return collectid;
	}

	public void setCollectid(String collectid) {
		this.collectid = collectid;
	}

	public String getFei_indcodename_lv2() {
		return fei_indcodename_lv2;
	}

	public void setFei_indcodename_lv2(String fei_indcodename_lv2) {
		this.fei_indcodename_lv2 = fei_indcodename_lv2;
	}
	/**
	 * Lists most fields but leaves out fei_regcapcurname, fei_province and hllist, so those never
	 * show in output built from it; null fields print as the text null.
	 */
	@Override
	public String toString() {
		return "SimpleCompnayInfo [lcid=" + lcid + ", fei_entname="
				+ fei_entname + ", fei_regcap=" + fei_regcap
				+ ", fei_entstatusname=" + fei_entstatusname + ", entstatus="
				+ entstatus + ", fei_esdate=" + fei_esdate
				+ ", fei_indcodename_lv2=" + fei_indcodename_lv2
				+ ", createTimeStr=" + createTimeStr + ", isRead=" + isRead
				+ ", updateTimeStr=" + updateTimeStr + ", companyDescription="
				+ companyDescription + ", attentionTimeStr_ymd="
				+ attentionTimeStr_ymd + ", attentionTimeStr="
				+ attentionTimeStr + ", fei_entname_py=" + fei_entname_py
				+ ", isTop=" + isTop + ", attentionId=" + attentionId
				+ ", epp_name=" + epp_name + ", companyLogo=" + companyLogo
				+ ", moneyRange=" + moneyRange + ", type=" + type + ", time="
				+ time + ", collect_time=" + collect_time + ", userId="
				+ userId + ", collectid=" + collectid + ", getfei_entname="
				+ getfei_entname + "]";
	}
	public List<ListBean> getHllist() {
		return hllist;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
	 * list show up here too.
	 */
	public void setHllist(List<ListBean> hllist) {
		this.hllist = hllist;
	}
	
}
