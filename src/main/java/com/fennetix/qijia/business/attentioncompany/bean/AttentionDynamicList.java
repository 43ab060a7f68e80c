/*
 * Turns an AttentionDynamic reply into display groups: getlist buckets each result's time-axis
 * entries by type and emits one AttentionDynamicList per bucket, taking results in order. A
 * group's header fields and its yyyy/MM/dd time_str come from the bucket's first entry, and every
 * entry in the bucket becomes an AttentionDynamicItem in item.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionDynamicList implements Serializable{

	String id;
	String lcid;
	int type;
	long time;
	/**
	 * Filled by getlist from time; calling setTime later does not refresh it.
	 */
	String time_str;
	String relatedId;
	List<AttentionDynamicItem> item;
	String fei_lcid;
	String fei_entname;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLcid() {
		return lcid;
	}
	public void setLcid(String lcid) {
		this.lcid = lcid;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public String getTime_str() {
		return time_str;
	}
	public void setTime_str(String time) {
		this.time_str = time;
	}
	public String getRelatedId() {
		return relatedId;
	}
	public void setRelatedId(String relatedId) {
		this.relatedId = relatedId;
	}
	public List<AttentionDynamicItem> getItem() {
		return item;
	}
	public void setItem(List<AttentionDynamicItem> item) {
		this.item = item;
	}
	public String getFei_lcid() {
		return fei_lcid;
	}
	public void setFei_lcid(String fei_lcid) {
		this.fei_lcid = fei_lcid;
	}
	public String getFei_entname() {
		return fei_entname;
	}
	public void setFei_entname(String fei_entname) {
		this.fei_entname = fei_entname;
	}
	
	// Groups each result's time axis entries by type, one list entry per type.
	public static List<AttentionDynamicList> getlist(AttentionDynamic attentionDynamic){
		// time is read as epoch milliseconds and formatted in the default time zone, so the same
		// value can show a different day in another zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		
		List<AttentionDynamicList> list = new ArrayList<AttentionDynamicList>();
		// getResult() and each getTimeAxis() are iterated directly, so both must be non-null; an
		// empty result list returns an empty list.
		for (AttentionDynamicResult result : attentionDynamic.getResult()) {
			
			// A new map for each result, so equal types in different results form separate groups.
			// Example: entries with types 3, 5, 3 give the buckets 3 → [first, third] and 5 →
			// [second], keeping input order inside each bucket.
			Map<Integer,List<TimeAxi>> map = new HashMap<Integer,List<TimeAxi>>();
			
			for ( TimeAxi timeAxi : result.getTimeAxis()) {
				if (map.get(timeAxi.getType())==null) {
					List<TimeAxi> ls = new ArrayList<TimeAxi>();
					ls.add(timeAxi);
					map.put(timeAxi.getType(), ls);
				}else{
					map.get(timeAxi.getType()).add(timeAxi);
				}
			}
			
			// HashMap iteration order sets the order of groups within one result, not the order in
			// which the types first appeared.
			for (Map.Entry<Integer, List<TimeAxi>> entry : map.entrySet()) {

				AttentionDynamicList entity = new AttentionDynamicList ();
				// Each bucket was created holding one entry, so element 0 exists and supplies the
				// group's header fields.
				if (entry.getValue() != null && entry.getValue().size()>0) {
					entity.setId(entry.getValue().get(0).getId());
					entity.setLcid(entry.getValue().get(0).getLcid());
					entity.setRelatedId(entry.getValue().get(0).getRelatedId());
					entity.setTime(entry.getValue().get(0).getTime());
					entity.setTime_str(sdf.format(new Date(entry.getValue().get(0).getTime())));
					entity.setType(entry.getValue().get(0).getType());
					entity.setFei_lcid(entry.getValue().get(0).getFei_lcid());
					entity.setFei_entname(entry.getValue().get(0).getFei_entname());
					
					for (TimeAxi registerItem :entry.getValue()) {
						if (entity.getItem() != null) {
								entity.getItem().add(new AttentionDynamicItem(registerItem.getId(),registerItem.getLcid(),registerItem.getRelatedId(),registerItem.getTitle(),registerItem.getSubtype(),registerItem.getBef(),registerItem.getAft()));
						}else {
							List<AttentionDynamicItem> itemList = new ArrayList<AttentionDynamicItem>();
							itemList.add(new AttentionDynamicItem(registerItem.getId(),registerItem.getLcid(),registerItem.getRelatedId(),registerItem.getTitle(),registerItem.getSubtype(),registerItem.getBef(),registerItem.getAft()));
							entity.setItem(itemList);
						}
					}
				}
				list.add(entity);
			}
			
		}
		return list;
	}
    
}
