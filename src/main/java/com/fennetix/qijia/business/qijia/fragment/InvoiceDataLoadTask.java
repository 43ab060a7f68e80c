package com.fennetix.qijia.business.qijia.fragment;

import com.pickerview.RegionDataManager;

/**
 * Fills the province, city and area lists of the region picker off the main thread, then tells
 * the page's handler that they are ready.
 */
class InvoiceDataLoadTask implements Runnable {
    final InvoiceDetailFragment owner;

    InvoiceDataLoadTask(InvoiceDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        RegionDataManager regions = new RegionDataManager(this.owner.mAct);
        regions.init();
        // These are static fields, shared with the picker listener and the handler.
        InvoiceDetailFragment.provinceItems = regions.getProvinces();
        InvoiceDetailFragment.cityItems = regions.getCities();
        InvoiceDetailFragment.areaItems = regions.getAreas();
        // Sent only after all three lists are set, so the handler finds them complete.
        this.owner.handler.sendEmptyMessage(InvoiceDetailHandler.MSG_REGIONS_LOADED);
    }
}
