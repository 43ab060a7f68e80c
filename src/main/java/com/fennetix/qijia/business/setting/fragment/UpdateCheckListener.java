/*
 * Applies the result of an update check to the settings fragment: it records whether a newer
 * version exists, switches the adapter's beta mode and redraws the list, and when an update is
 * available stores its URL and notes and opens a confirm dialog.
 */
package com.fennetix.qijia.business.setting.fragment;

import com.fennetix.qijia.business.main.bean.UpdateResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class UpdateCheckListener implements HttpRequestAsyncTask.OnLoadingListener {
    final SettingFragment settingFragment;

    UpdateCheckListener(SettingFragment fragment) {
        this.settingFragment = fragment;
    }

    @Override
    public void onComplete(Object result, String content) {
        handleUpdateResponse((UpdateResponse) result, content);
    }

    public void onPreExecute() {
    }

    public void handleUpdateResponse(UpdateResponse response, String content) {
        if (response != null) {
            // forceUpdate becomes true on any successful response and false only when the response
            // is null; an error code leaves it unchanged.
            if (response.getRespCode() == 0) {
                settingFragment.forceUpdate = true;
                // Example: isNewest false gives updateAvailable true and beta mode off; isNewest
                // true gives the reverse.
                if (!response.getData().isNewest()) {
                    settingFragment.updateAvailable = true;
                    settingFragment.settingAdapter.setBetaMode(false);
                    settingFragment.settingAdapter.notifyDataSetChanged();
                    settingFragment.downloadUrl = response.getData().getDownloadurl();
                    settingFragment.newVersion = response.getData().getUpd_content();
                    settingFragment.showConfirmDialog("", "", response.getData().getUpd_content(), true, response.getData().getDownloadurl());
                } else {
                    settingFragment.updateAvailable = false;
                    settingFragment.settingAdapter.setBetaMode(true);
                    settingFragment.settingAdapter.notifyDataSetChanged();
                }

            }else{
                settingFragment.showToastCry(response.getRespDesc());
            }
        }else{
            settingFragment.forceUpdate = false;
            settingFragment.showToastCry("");
        }
    }
}
