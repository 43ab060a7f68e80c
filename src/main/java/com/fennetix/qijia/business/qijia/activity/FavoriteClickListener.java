/*
 * Row click handler in BrandStructByGroup's list that toggles the follow state of the company at a
 * fixed position. Clicks that Utils.isFastClick flags are dropped. Otherwise, an empty collectid
 * calls addFavorite and any other value calls removeFavorite, each with the row's lcid and icon.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;
import android.widget.ImageView;

import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;

class FavoriteClickListener
        implements android.view.View.OnClickListener
{
    FavoriteClickListener(final BrandStructByGroup.BrandStructAdapter adapter, int rowPosition, ImageView iconView)
    {
        this.adapter = adapter;
        position = rowPosition;
        icon = iconView;
    }

    public void onClick(View view)
    {
        if(!Utils.isFastClick())
        {
            // position is fixed at construction, so the click acts on whatever item holds that
            // index in items at the time of the click.
            String lcid = adapter.items.get(position).getLcid();
            if(StringUtils.isEmpty(adapter.items.get(position).getCollectid()))
            {
                adapter.group.addFavorite(lcid, icon);
            } else
            {
                adapter.group.removeFavorite(lcid, icon);
            }
        }
    }

    private final BrandStructByGroup.BrandStructAdapter adapter;
    private final int position;
    private final ImageView icon;
}
