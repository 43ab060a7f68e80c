/*
 * Background task that compresses the edit fragment's card image and then uploads the card with
 * it. The compressed file's path replaces fragment.imagePath. The upload action is chosen from the
 * fragment's jumpFrom and from whether the card already has an id.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.text.TextUtils;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.framework.async.AsyncTask;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.FileUtils;

class SaveCardImageTask extends AsyncTask<Void, Void, Boolean> {
    final CardInfoEditFragment fragment;
    final CardInfoNew card;

    SaveCardImageTask(CardInfoEditFragment fragment, CardInfoNew card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return compressImageInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onImageCompressed(result);
    }

    protected Boolean compressImageInBackground(Void... params) {
        try {
            // If compression throws, the previous path stays in place. The result then depends
            // only on whether imagePath is non-empty afterwards.
            fragment.imagePath = FileUtils.compressImage(fragment.imagePath, 480);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(fragment.imagePath) ? false : true;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onImageCompressed(Boolean success) {
        super.onPostExecute(success);
        // An empty path means no upload and no message, only the dialog being closed.
        fragment.dismissProgressDialog();
        if (success) {
            // With jumpFrom 5, a card that has an id uses the personal-image update action, and
            // one without an id uses save-with-image. Any other jumpFrom, such as 3, always uses
            // save-with-image.
            if (fragment.jumpFrom == 5) {
                if (!TextUtils.isEmpty(card.getId())) {
                    fragment.uploadCardInfo(fragment.cardType, fragment.imagePath, ApiDefinition.UPDATE_PERSONAL_INFO_IMG.getAction(), card, fragment.createType);
                } else {
                    fragment.uploadCardInfo(fragment.cardType, fragment.imagePath, ApiDefinition.SAVE_CARD_INFO_WITHIMG.getAction(), card, fragment.createType);
                }
            } else {
                fragment.uploadCardInfo(fragment.cardType, fragment.imagePath, ApiDefinition.SAVE_CARD_INFO_WITHIMG.getAction(), card, fragment.createType);
            }
        }
    }
}
