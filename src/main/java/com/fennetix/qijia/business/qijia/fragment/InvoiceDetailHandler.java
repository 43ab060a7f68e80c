package com.fennetix.qijia.business.qijia.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * On the main thread: once the region lists are loaded, they go into the picker and the region
 * fields become clickable.
 */
class InvoiceDetailHandler extends Handler {
    static final int MSG_REGIONS_LOADED = 1;

    final InvoiceDetailFragment owner;

    InvoiceDetailHandler(InvoiceDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other messages are ignored, as is this one while the province list is still unset.
        if (msg.what != MSG_REGIONS_LOADED || InvoiceDetailFragment.provinceItems == null) {
            return;
        }
        // The picker gets the lists only here, on the main thread.
        this.owner.addressPicker.setPicker(InvoiceDetailFragment.provinceItems,
                InvoiceDetailFragment.cityItems, InvoiceDetailFragment.areaItems, true);
        // The form views may not exist yet; tvProvince stands in as the check for all four.
        if (this.owner.tvProvince != null) {
            this.owner.tvProvince.setClickable(true);
            this.owner.tvCity.setClickable(true);
            this.owner.tvArea.setClickable(true);
            this.owner.imgAddressArrow.setClickable(true);
        }
    }
}
