/*
 * Loads per-device camera settings from the phone_refer.xml asset and picks the entry that matches
 * this device's model. The constructor parses the asset into ManualListReferences and logs every
 * entry. It then reads Build.MODEL and copies the first matching entry's fields into its own,
 * which the getters expose afterwards. IsSetParaByHand reports whether a match was found. When it
 * is false, the int getters return 0 and the Rect and String getters return null.
 */
package com.selnoren.common.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ManualList {
	private String cell_model;
	private int pre_size_width;
	private int pre_size_height;
	private int cap_size_width;
	private int cap_size_height;
	private Rect preArea;
	private Rect preFrame;
	private int PicFormat;
	private String WhiteBalance;
	private String FocusMode;

	private boolean query_successful;
	ArrayList<ManualListReferences> mlrList;

	public ManualList(Context context) {
		InputStream input;
		try {
			// If the asset is missing, IOException leaves mlrList null, and the size() call below
			// throws NullPointerException. parse can also return null on a parse error.
			input = context.getAssets().open("phone_refer.xml");
			if (input != null) {
				Log.i("XML", "input != null ");
				mlrList = ManualListReferencesXmlPullParse.parse(input);
			} else {
				mlrList = new ArrayList<ManualListReferences>();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		L.i("Manual", "----ManualList--------------------------");
		L.i("Manual", "List.size(): " + mlrList.size());
		for (ManualListReferences r : mlrList) {
			L.i("Manual", "phone model: " + r.getm());
			L.i("Manual", "pre_size_w: " + r.getps_w() + " pre_size_h: " + r.getps_h());
			L.i("Manual", "cap_size_w: " + r.getcs_w() + " cap_size_h: " + r.getcs_h());
			// getpa() and getpf() are dereferenced here, so an entry whose Rect was never set
			// makes this logging throw NullPointerException.
			L.i("Manual",
					"pre_area: " + r.getpa().left + " " + r.getpa().top + " " + r.getpa().right + " " + r.getpa().bottom);
			L.i("Manual", "pre_frame: " + r.getpf().left + " " + r.getpf().top + " "
					+ r.getpf().right + " " + r.getpf().bottom);
			L.i("Manual", "PicFormat:" + r.getPicFormat());
			L.i("Manual", "WhiteBalance:" + r.getWhiteBalance());
			L.i("Manual", "FocusMode:" + r.getFocusMode());
		}
		L.i("Manual", "---End-of-List---------------------------");
		// cell_model must be set before queryParameters runs, because the match compares against
		// it.
		cell_model = queryModel();
		L.i("Manual", "cell_model: " + cell_model);
		query_successful = queryParameters();
		if (query_successful) {
			L.i("Manual", "query_successful!");
		} else {
			L.i("Manual", "query_failed!");
		}
	}

	private String queryModel() {
		return Build.MODEL;
	}

	/**
	 * Scans in list order and stops at the first equal model, so when models repeat the earlier
	 * entry wins. An entry with a null model simply fails the equals test.
	 */
	private boolean queryParameters() {
		boolean paraExist = false;
		for (ManualListReferences r : mlrList) {
			String refer_m = r.getm();
			if (cell_model.equals(refer_m)) {
				paraExist = true;
				pre_size_width = r.getps_w();
				pre_size_height = r.getps_h();
				cap_size_width = r.getcs_w();
				cap_size_height = r.getcs_h();
				preArea = r.getpa();
				preFrame = r.getpf();
				PicFormat = r.getPicFormat();
				WhiteBalance = r.getWhiteBalance();
				FocusMode = r.getFocusMode();
				break;
			}
		}
		return paraExist;
	}

	public boolean IsSetParaByHand() {
		return query_successful;
	}

	public int getPreSizeWidth() {
		return pre_size_width;
	}

	public int getPreSizeHeight() {
		return pre_size_height;
	}

	public int getCapSizeWidth() {
		return cap_size_width;
	}

	public int getCapSizeHeight() {
		return cap_size_height;
	}

	public Rect getPreArea() {
		return preArea;
	}

	public Rect getPreFrame() {
		return preFrame;
	}

	public int getPicFormat() {
		return PicFormat;
	}

	public String getWhiteBalance() {
		return WhiteBalance;
	}

	public String getFocusMode() {
		return FocusMode;
	}

}
