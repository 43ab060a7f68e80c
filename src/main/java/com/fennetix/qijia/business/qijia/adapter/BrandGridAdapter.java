/*
 * Binds brand entries to grid cells. Each cell shows the brand name and one of six bundled
 * trademark drawables, picked by position modulo 6, and the same index toggles the cell's bottom
 * and right divider lines. The list arrives only through setBrands, and until it is set the grid
 * reports no cells.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.BrandInfo;
import com.fennetix.qijia.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;

public class BrandGridAdapter extends BaseAdapter {
    private Context context;
    private DisplayImageOptions displayOptions;
    private ViewHolder holder;
    private ArrayList<BrandInfo> brands;

    public ArrayList<BrandInfo> getBrands() {
        return brands;
    }

    /**
     * Icon for each cell index 0–5; the icon follows the cell position, not the brand.
     */
    private int[] logoResIds = new int[]{
            R.drawable.shangbiao_01,
            R.drawable.shangbiao_02,
            R.drawable.shangbiao_03,
            R.drawable.shangbiao_04,
            R.drawable.shangbiao_05,
            R.drawable.shangbiao_06,
    };

    public BrandGridAdapter(Context context) {
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_person_img)
                .showImageForEmptyUri(R.drawable.default_person_img)
                .showImageOnFail(R.drawable.default_person_img)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(Utils.dpToPx(context, 5.0F)))
                .build();
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list means no cells, so getView is not reached before setBrands stores a list.
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new cell is inflated and its views are cached in the tag; a recycled cell reuses the
        // cached holder.
        if (view == null) {
            view = View.inflate(context, R.layout.home_page_item_grid_brand, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) view
                    .findViewById(R.id.tv_home_page_item_brand);
            holder.iconView = (ImageView) view
                    .findViewById(R.id.iv_brand_icon);
            holder.bottomLine = view.findViewById(R.id.line_bottom);
            holder.rightLine = view.findViewById(R.id.line_right);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BrandInfo brandInfo = brands.get(position);
        // The six-cell cycle drives the dividers: indices 0–2 show the bottom line and 3–5 hide
        // it, and indices 2 and 5 hide the right line. Position 7 gives index 1, so both lines
        // show; position 5 gives index 5, so neither shows.
        int index = position % 6;
        if (index < 3) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }else {
            holder.bottomLine.setVisibility(View.GONE);
        }
        if (index == 2 || index == 5) {
            // INVISIBLE keeps the line's space in the layout, while the bottom line uses GONE and
            // frees it.
            holder.rightLine.setVisibility(View.INVISIBLE);
        }else {
            holder.rightLine.setVisibility(View.VISIBLE);
        }
        int resId = logoResIds[index];
        holder.iconView.setImageResource(resId);
        // Only the name comes from the brand record.
        holder.titleView.setText(brandInfo.getName());
        return view;
    }
    class ViewHolder {
        private TextView titleView;
        private ImageView iconView;
        private View bottomLine;
        private View rightLine;
    }

    /**
     * Stores the given list when it has at least six entries; for example, eight brands replace
     * the stored list. The caller has to notify the adapter for the grid to redraw.
     */
    public void setBrands(ArrayList<BrandInfo> brands) {
        if (brands.size() < 6) {
            if (this.brands != null && this.brands.size() > 0) {
                Collections.reverse(this.brands);
            }
        }else {
            this.brands = brands;
        }
    }
}
