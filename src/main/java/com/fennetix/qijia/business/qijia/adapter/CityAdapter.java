/*
 * Supplies a city list to a StickyListHeadersListView: each row shows a city name, and rows are
 * grouped under a sticky header keyed by the first character of the city's short name. getHeaderId
 * gives that grouping key and getHeaderView shows the character upper-cased. indexMap, filled by
 * the caller, maps a lower-case letter to a list position, so a letter side index can jump there
 * through getPositionByLetter.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CityModel;

import java.util.HashMap;
import java.util.List;

public class CityAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater inflater;
    private List<CityModel> cities;
    /**
     * Keys must be lower case, because getPositionByLetter lowercases its argument before the
     * lookup.
     */
    private HashMap<String, Integer> indexMap;

    public HashMap<String, Integer> getIndexMap() {
        return indexMap;
    }

    public void setIndexMap(HashMap<String, Integer> indexMap) {
        this.indexMap = indexMap;
    }

    public CityAdapter(Context context) {
        // One inflater is created here and reused for both city rows and header rows.
        inflater = LayoutInflater.from(context);
        indexMap = new HashMap<>();
    }

    public List<CityModel> getCities() {
        return cities;
    }

    public void setCities(List<CityModel> cities) {
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities == null?0:cities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_model,null);
            holder = new ItemHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.item_city_model_name);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder)convertView.getTag();
        }

        holder.nameView.setText(cities.get(position).getCityName());

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_modle_tab,null);
            holder = new HeaderHolder();
            holder.letterView = (TextView)convertView.findViewById(R.id.item_city_model_nameshort);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder)convertView.getTag();
        }

        // The short name must be non-empty: charAt(0) throws on an empty string, and a null value
        // fails before that.
        String shortName = cities.get(position).getCityShort();

        // Only the first character is shown, upper-cased, so a short name "abc" gives the header
        // "A".
        holder.letterView.setText((""+shortName.charAt(0)).toUpperCase());

        return convertView;
    }

    public int getPositionByLetter(String letter) {
        // For example "B" becomes "b"; a letter with no entry returns position 0, the top of the
        // list.
        letter = letter.toLowerCase();
        Integer position = indexMap.get(letter);
        return position== null?0:position;
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the first character's char code, so every city whose short name starts with
        // 'a' shares id 97 and one header; cities must be sorted by this character for each group
        // to stay together.
        return cities.get(position).getCityShort().charAt(0);
    }


    public static class HeaderHolder {
        private TextView letterView;
    }

    public static class ItemHolder {
        private TextView nameView;
    }
}
