package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.qijia.bean.AddFavoriteResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

/**
 * mode 1 skips the attention-list refresh broadcast after a successful follow.
 */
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
        // The success toast appears before the response code is checked, so it also shows on
        // failure codes and on a null response.
        fragment.showToastSmile("关注成功");
        if(response != null){
            if(response.getRespCode() == 0){
                if(mode != 1){
                    Utils.sendRefreshAttentionList(false);
                }
            }else{
                fragment.showToastCry(response.getRespDesc());
            }
        }
    }
}
