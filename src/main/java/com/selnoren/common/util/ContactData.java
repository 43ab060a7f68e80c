/*
 * Holds a list of contact items, carries it across Android parcels and filters it by key.
 * writeToParcel writes the items and then an empty string list. The Parcel constructor reads both
 * back in that order and discards the second, so both sides must change together.
 */
package com.selnoren.common.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ContactData implements Parcelable {
	private List<Item> items;

	public ContactData() {
	}

	/**
	 * items stays null until the first add creates it.
	 */
	public void addItem(Item item) {
		if (items == null) {
			items = new ArrayList<Item>();
		}
		items.add(item);
	}

	ContactData(Parcel source) {
		this.items = new ArrayList<Item>();
        source.readList(items, Item.class.getClassLoader());
        List<String> groups = new ArrayList<String>();
        source.readList(groups, String.class.getClassLoader());
	}
	
    public static final Parcelable.Creator<ContactData> CREATOR = new ContactDataCreator();
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(items);
        List<String> groups = new ArrayList<String>();
        dest.writeList(groups);
	}
	
	public ArrayList<Item> getByKey(String key){
	    ArrayList<Item> tmp = new ArrayList<Item>(3);
	    for(Item item : items){
	        if(key.equalsIgnoreCase(item.getKey())){
	            tmp.add(item);
	        }
	    }
	    return tmp;
	}
	
	/**
	 * Returns null for empty keys or when nothing was ever added. One key is matched
	 * case-insensitively through getByKey. With several keys, each item key is upper-cased and
	 * looked up in keys, so {"TEL","EMAIL"} matches an item keyed "tel" but {"tel","email"} does
	 * not.
	 */
	public ArrayList<Item> getByKeys(String[] keys){
	    if(keys == null || keys.length == 0){
	        return null;
	    }
	    if(items == null){
	        return null;
	    }
	    if(keys.length == 1){
	        return getByKey(keys[0]);
	    }
	    ArrayList<Item> tmp = new ArrayList<Item>(4);
	    for(Item item : items){
            if(ArrayUtils.contains(keys, item.getKey().toUpperCase())){
                tmp.add(item);
            }
        }
	    return tmp;
	}
}
