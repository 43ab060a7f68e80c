// Stand-in for the picker library's sample bean (com.pickerview.ProvinceBean): one province, city
// or area of the address picker.
package com.pickerview;

public class ProvinceBean {

    private final long id;
    private final String name;

    public ProvinceBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The text the picker shows for this item. */
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
