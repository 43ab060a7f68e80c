/*
 * Turns two kinds of recognizer output into objects. A preview string is split at its last "DARK"
 * marker, then JSON corner points and a dark flag are read from it. A recognition JSON string
 * yields one Item per non-blank RESULT field, paired by index with the caller's image data.
 */
package com.selnoren.common.util;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;

import com.selnoren.scanner.util.Ref_Img_Data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonTool {
    
    private final static String TAG = JsonTool.class.getSimpleName();
    
    /**
     * Parser json string to PreviewResult object
     * @param jsonStr json string
     * @return PreviewResult object
     */
    public static PreviewResult parsePreResult(String jsonStr) {
        PreviewResult pResult = null;
        
        if (jsonStr != null) {
            // For non-null input the split never returns null, so a PreviewResult is always
            // created.
            String[] splitResultArr = splitePreviewStr(jsonStr);
            
            if (splitResultArr != null) {
                pResult = new PreviewResult();
                
                if (splitResultArr[0] != null) {
                    JSONTokener tokener = new JSONTokener(jsonStr);
                    
                    try {                    
                        // nextValue reads only the first JSON value, so text after the object,
                        // such as a trailing "DARK", is not parsed. A missing "img_coords" key
                        // throws, is logged, and leaves the points unset.
                        JSONObject jsonObj = (JSONObject) tokener.nextValue();
                        
                        if (jsonObj != null) {
                            JSONArray result = jsonObj.getJSONArray("img_coords");
                            if (result != null) {
                                // Coordinates fill the array in order; fewer than four leave the
                                // later entries null.
                                PointF[] points = new PointF[4];
                                int count = result.length();
                                JSONObject coord;
                                
                                for(int i = 0; i < count; i ++){
                                    coord = (JSONObject) result.get(i);
                                    points[i] = new PointF((float)coord.getDouble("x"), (float)coord.getDouble("y"));
                                }
                                
                                pResult.setPrePoints(points);
                            }
                        }
                    }catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
                // True whenever "DARK" appears anywhere in the string.
                pResult.setDark(splitResultArr[1] != null);
            }
        }
        
        return pResult;
    }
    
    /**
     * split preview result string to includeing dark string and without dark string
     * @param previewStr preview result string
     * @return String array including dark string and without dark string
     */
    private final static String[] splitePreviewStr(String previewStr) {
        String[] splitedMatStr = null;
        int corresPointLen = 0;
        if (previewStr != null) {
            splitedMatStr = new String[2];
            // The last occurrence decides the split. "{..}DARK" gives ["{..}", "DARK"], a bare
            // "DARK" gives [null, "DARK"], and no marker gives [whole string, null].
            int indexDARK = previewStr.lastIndexOf("DARK");

            if (indexDARK != -1) {
                // Preview ok and  Dark
                String prefix = previewStr.substring(0, corresPointLen = indexDARK);
                splitedMatStr[0] = "".equals(prefix)?null:prefix;
                splitedMatStr[1] = previewStr.substring(corresPointLen, previewStr.length());
            } else {
                splitedMatStr[0] = previewStr;
            }
        }
        
        return splitedMatStr;
    }

    
    /**
     * parse result string of Recognition
     * @param jsonStr - result of Recognition 
     * @param imgData - result of the fiedls rectangle info
     * @return contactData - the object that hold KEY-VALURE pairs
     */
    public static final ContactData parseRecogResult(String jsonStr, Ref_Img_Data[] imgData) {
        if (TextUtils.isEmpty(jsonStr)) return null;
        
        L.d(TAG, jsonStr);
        ContactData contactData =null;

        // The regex matches one backslash, so every backslash becomes a comma before parsing.
        jsonStr = jsonStr.replaceAll("\\\\", ",");
        
        JSONTokener tokener = new JSONTokener(jsonStr);
        JSONObject jsonObj;
        try {
            jsonObj = (JSONObject) tokener.nextValue();
            if (jsonObj == null) return null;

            JSONArray result = jsonObj.getJSONArray("RESULT");
            if (result == null) return null;
            
            contactData = new ContactData();
            
            int count = result.length();
            JSONObject field;
            String fieldValue;
            
            for (int i = 0; i < count; i++) {
                field = (JSONObject) result.get(i);
                fieldValue = field.getString("VALUE");
                // Blank values are skipped, but ids keep the RESULT index, so ids can have gaps;
                // imgData must have at least as many entries as RESULT.
                if ((fieldValue == null) || fieldValue.trim().equals("")) {
                    continue;
                }
                String fieldName = field.getString("FIELD");
                contactData.addItem(new Item(i, fieldName.toLowerCase(), fieldValue.trim(),
	                    Ref_Img_Data.rotateImgIfHeightBiggerThanWidth(imgData[i])));
            }
        } catch (JSONException e) {
            // Any parse error discards items already added and returns null.
            Log.e(TAG, e.getMessage());
            contactData = null;
        }

        return contactData;
    }
}
