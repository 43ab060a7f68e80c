/*
 * Item click handler for the detail list. When a website row's value passes the URL check, the
 * fragment opens that site. Otherwise it shows a format-error toast.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoEditItem;
import com.fennetix.qijia.business.businesscardholder.bean.TypeEnum;
import com.fennetix.qijia.utils.PhoneValidator;

class WebsiteItemClickListener implements AdapterView.OnItemClickListener {
    final CardInfoDetailFragment fragment;

    WebsiteItemClickListener(CardInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header view, so item positions are shifted by one
        CardInfoEditItem item = fragment.adapter.getItems().get(position - 1);
        // Only website rows react. Rows of any other type ignore the click.
        if (item.getType().equals(TypeEnum.Website.getName())) {
            if (PhoneValidator.isUrl(item.getValue())) {
                fragment.openWebsite(item.getValue());
            } else {
                fragment.showToastCry("网址格式不正确，请检查后再使用");
            }
        }
    }
}
