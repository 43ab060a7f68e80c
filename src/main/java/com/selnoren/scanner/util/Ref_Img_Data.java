/*
 * Holds an image's width, height and raw byte buffer, and writes it to a Parcel as two ints
 * followed by the byte array. Static helpers build an empty image, turn a taller-than-wide image
 * into a wide one, and log the buffer length with a few sample bytes.
 */
package com.selnoren.scanner.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnoren.common.util.ImageTool;
import com.selnoren.common.util.L;

public class Ref_Img_Data implements Parcelable {

    private int width;

    private int height;

    private byte[] data;

    /**
     * Sizes the buffer as width*height, one byte per pixel; for example, 640x480 gives 307200
     * bytes. The array written to the parcel must have exactly that length to be read back.
     */
    Ref_Img_Data(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        data = new byte[width * height];
        in.readByteArray(data);
    }

    public Ref_Img_Data() {

    }

    public Ref_Img_Data(int width, int height, byte[] data) {
        super();
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        // Writes the whole buffer, so data must be non-null when the object is parcelled.
        dest.writeByteArray(data, 0, data.length);
    }

    public static final Parcelable.Creator<Ref_Img_Data> CREATOR = new RefImgDataCreator();

    /**
     * A zero-size image with an empty buffer that is not null, so it can still be written to a
     * parcel.
     */
    public static Ref_Img_Data specialCase() {
        return new Ref_Img_Data(0, 0, new byte[0]);
    }

    /**
     * 图片高度大于宽度时，旋转90度
     *
     * @return 返回旋转后的图片
     */
    public static final Ref_Img_Data rotateImgIfHeightBiggerThanWidth(Ref_Img_Data img) {
        // Returns null for null input, the same object when width is at least height, and
        // otherwise a new rotated image.
        Ref_Img_Data retImg = null;
        if (img == null) {
            // nothing to rotate, returns null
        } else {
            retImg = new Ref_Img_Data();
            int width = img.getWidth();
            int height = img.getHeight();
            // For a 300x500 input the rotated copy reports width 500 and height 300.
            if (height > width) {
                retImg.setData(ImageTool.rotate(img.getData(), width, height));
                retImg.setWidth(height);
                retImg.setHeight(width);
            } else {
                retImg = img;
            }
        }
        return retImg;
    }

    public static void printRefImg(Ref_Img_Data img) {
        // Throws if img is null; a null buffer logs nothing.
        byte[] imgData = img.getData();
        int len = 0;
        if (imgData != null) {
            len = imgData.length;
            L.d("printRefImg", "imgData.length=" + len);
            // Samples are read at indices 100, 1000 and 10000, and each one only when the length
            // check keeps that index in range.
            if (len > 100)
                L.d("printRefImg", "imgData[10]=" + imgData[100]);
            if (len > 1000)
                L.d("printRefImg", "imgData[10]=" + imgData[1000]);
            if (len > 10000)
                L.d("printRefImg", "imgData[10]=" + imgData[10000]);
        }
    }
}
