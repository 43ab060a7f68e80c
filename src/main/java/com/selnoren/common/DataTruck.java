/*
 * Process-wide singleton, created on the first get(), that carries recognition state between
 * screens. It holds the recognized contact result, the raw captured image bytes, an enhanced card
 * image path and a recognition status.
 */
package com.selnoren.common;

import com.selnoren.common.util.ContactData;

public class DataTruck {
    private static DataTruck truck = null;
    /**
     * The status stays succ until a caller sets another value.
     */
    private RecogStatus mRecogStatus = RecogStatus.succ;
    private String mEnhancedCardPath;
    private ContactData rResult;
    private byte[] mCapImgData; // 进入识别

    public enum RecogStatus {
        succ, overdue
    }

    public static final DataTruck get() {
        if (null == truck) {
            truck = new DataTruck();
        }
        return truck;
    }

    private DataTruck() {

    }

    public ContactData getrResult() {
        return rResult;
    }

    public void setrResult(ContactData rResult) {
        this.rResult = rResult;
    }

    public void setCapImgData(byte[] data) {
        mCapImgData = data;
    }

    public byte[] getCapImgData() {
        return mCapImgData;
    }

    /**
     * Dropping the reference lets the captured bytes be collected once nothing else holds them.
     */
    public void cleanCapImgData() {
        if (mCapImgData != null)
            mCapImgData = null;
    }

    public void cleanrResult() {
        if (rResult != null) {
            rResult = null;
        }
        // The path is reset to an empty string, not null, so readers after a clean get "".
        mEnhancedCardPath = "";
    }

    public String getEnhancedCardPath() {
        return mEnhancedCardPath;
    }

    public void setEnhancedCardPath(String mEnhancedCardPath) {
        this.mEnhancedCardPath = mEnhancedCardPath;
    }

    public void setRecogStatus(RecogStatus status) {
        mRecogStatus = status;
    }

    public RecogStatus getRecogStatus() {
        return mRecogStatus;
    }
}
