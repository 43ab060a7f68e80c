/*
 * Reports the outcome of a follow request back to StructureFragment. The progress dialog is always
 * dismissed. A respCode of 0 shows a smile toast, a non-zero code shows the server's respDesc in a
 * cry toast, and a null response shows nothing. mode holds the favoriteType given at construction.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.qijia.bean.AddFavoriteResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

class AddFavoriteLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {
    final StructureFragment fragment;
    final int mode;

    AddFavoriteLoadingListener(StructureFragment structureFragment, int favoriteType) {
        fragment = structureFragment;
        mode = favoriteType;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onComplete(Object resp, String resultString) {
        handleFavoriteResponse((AddFavoriteResponse) resp, resultString);
    }

    public void handleFavoriteResponse(AddFavoriteResponse response, String resultString) {
        fragment.dismissProgressDialog();
        if(response != null){
            if(response.getRespCode() == 0){
                fragment.showToastSmile("关注成功");
                // With mode 1 no attention-list refresh broadcast is sent; any other mode sends
                // one with false.
                if(mode != 1){
                    Utils.sendRefreshAttentionList(false);
                }
            }else{
                fragment.showToastCry(response.getRespDesc());
            }
        }
    }
}
