/*
 * Models one focus item as a small tree: the item's own String fields, a list of FocusType groups
 * that each hold a list of FocusTypeDetailInfo entries, and a separate list of FocusRelated links.
 * All four types are Serializable, and ArrayList is too, so an item and its nested lists serialize
 * as one object graph. Lists are stored and returned as the same ArrayList instances, so a caller
 * that changes a returned list changes the item. Nothing checks that child ids match their parent.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FocusInfo implements Serializable {

	private static final long serialVersionUID = 3451605404471082727L;
	private String id;
	private String title;
	private String img;
	private String smallimg;
	private String focusType;
	private String focusUrl;
	/**
	 * isNew is an int that defaults to 0 until setIsNew is called; no range is enforced, so any
	 * int is accepted.
	 */
	private int isNew = 0;
	/**
	 * The praise count and isPraise are Strings, so the count must be parsed before arithmetic and
	 * the flag compared as text.
	 */
	private String focus_praise_count;
	private String isPraise;
	private String description;
	private String create_date;
	private String overview;
	/**
	 * These reuse the field names of FocusRelated but are stored separately; setting them has no
	 * effect on focusRelatedList.
	 */
	private String related_title;
	private String related_url;
	/**
	 * Both lists stay null until their setters run, so code that reads them must handle null as
	 * well as an empty list.
	 */
	private ArrayList<FocusType> focusTypeList;
	private ArrayList<FocusRelated> focusRelatedList;
	
	/**
	 * The accessor is named isNew() but returns the raw int rather than a boolean, so callers
	 * compare it against a number themselves.
	 */
	public int isNew() {
		return isNew;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public String getFocusType() {
		return focusType;
	}

	public void setFocusType(String focusType) {
		this.focusType = focusType;
	}

	public String getFocusUrl() {
		return focusUrl;
	}

	public void setFocusUrl(String focusUrl) {
		this.focusUrl = focusUrl;
	}

	public String getSmallimg() {
		return smallimg;
	}

	public void setSmallimg(String smallimg) {
		this.smallimg = smallimg;
	}

	public String getFocus_praise_count() {
		return focus_praise_count;
	}

	public void setFocus_praise_count(String focus_praise_count) {
		this.focus_praise_count = focus_praise_count;
	}

	public String getIsPraise() {
		return isPraise;
	}

	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}

	public ArrayList<FocusRelated> getFocusRelatedList() {
		return focusRelatedList;
	}

	public void setFocusRelatedList(ArrayList<FocusRelated> focusRelatedList) {
		this.focusRelatedList = focusRelatedList;
	}

	public String getId() {
		return id;
	}

	public ArrayList<FocusType> getFocusTypeList() {
		return focusTypeList;
	}

	public void setFocusTypeList(ArrayList<FocusType> focusTypeList) {
		this.focusTypeList = focusTypeList;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getOverview() {
		return overview;
	}

	public void setOverview(String overview) {
		this.overview = overview;
	}

	public String getRelated_title() {
		return related_title;
	}

	public void setRelated_title(String related_title) {
		this.related_title = related_title;
	}

	public String getRelated_url() {
		return related_url;
	}

	public void setRelated_url(String related_url) {
		this.related_url = related_url;
	}

	/**
	 * Lists are printed through ArrayList.toString, which calls each element's toString; the
	 * nested types do not override it, so their elements print as a class name and hash code
	 * rather than field values.
	 */
	@Override
	public String toString() {
		return "FocusInfo [id=" + id + ", title=" + title + ", img=" + img + ", smallimg=" + smallimg + ", focusType="
				+ focusType + ", focusUrl=" + focusUrl + ", isNew=" + isNew + ", focus_praise_count="
				+ focus_praise_count + ", isPraise=" + isPraise + ", description=" + description + ", create_date="
				+ create_date + ", overview=" + overview + ", related_title=" + related_title + ", related_url="
				+ related_url + ", focusTypeList=" + focusTypeList + ", focusRelatedList=" + focusRelatedList + "]";
	}



	/**
	 * Groups FocusTypeDetailInfo entries under a type_name; focus_id is a free String and is not
	 * checked against the enclosing FocusInfo id.
	 */
	public static class FocusType implements Serializable{
		
		private static final long serialVersionUID = 7258679612173025328L;
		private String id;
		private String focus_id;
		private String type_name;
		private ArrayList<FocusTypeDetailInfo> focusTypeDetailList;
		
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getFocus_id() {
			return focus_id;
		}

		public void setFocus_id(String focus_id) {
			this.focus_id = focus_id;
		}

		public String getType_name() {
			return type_name;
		}

		public void setType_name(String type_name) {
			this.type_name = type_name;
		}

		public ArrayList<FocusTypeDetailInfo> getFocusTypeDetailList() {
			return focusTypeDetailList;
		}

		public void setFocusTypeDetailList(ArrayList<FocusTypeDetailInfo> focusTypeDetailList) {
			this.focusTypeDetailList = focusTypeDetailList;
		}
	}
	
	/**
	 * One related link held as title and URL Strings; like FocusType, it carries a focus_id that
	 * is never checked against its parent.
	 */
	public static class FocusRelated implements Serializable{
		
		private static final long serialVersionUID = 323867073098297827L;
		private String id;
		private String focus_id;
		private String related_title;
		private String related_url;
		
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getFocus_id() {
			return focus_id;
		}

		public void setFocus_id(String focus_id) {
			this.focus_id = focus_id;
		}

		public String getRelated_title() {
			return related_title;
		}

		public void setRelated_title(String related_title) {
			this.related_title = related_title;
		}

		public String getRelated_url() {
			return related_url;
		}

		public void setRelated_url(String related_url) {
			this.related_url = related_url;
		}
	}

	/**
	 * Leaf entry of a FocusType; focus_type_id is stored as given and is not validated against the
	 * FocusType that holds it.
	 */
	public static class FocusTypeDetailInfo implements Serializable{
		
		private static final long serialVersionUID = 8119042508745071790L;
		
		private String focus_type_id;
		private String lc_name;
		private String description;
		private String id;
		private String img;
		private String lcid;
		private String logoName;
		
		public String getLogoName() {
			return logoName;
		}

		public void setLogoName(String logoName) {
			this.logoName = logoName;
		}

		public String getId() {
			return id;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getFocus_type_id() {
			return focus_type_id;
		}

		public void setFocus_type_id(String focus_type_id) {
			this.focus_type_id = focus_type_id;
		}

		public String getLc_name() {
			return lc_name;
		}

		public void setLc_name(String lc_name) {
			this.lc_name = lc_name;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getLcid() {
			return lcid;
		}

		public void setLcid(String lcid) {
			this.lcid = lcid;
		}
	}
}
