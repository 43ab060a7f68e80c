/*
 * Plain holder for one device entry from the settings XML: model name, preview and capture sizes,
 * preview area and frame rectangles, picture format, white balance and focus mode. Fields are
 * public and the getters return them as they are, so a returned Rect is the same object the entry
 * holds.
 */
package com.selnoren.common.util;

import android.graphics.Rect;

public class ManualListReferences {
	public String m;
	public int ps_w;
	public int ps_h;
	public int cs_w;
	public int cs_h;
	public Rect pa;
	public Rect pf;
	public int PicFormat;
	public String WhiteBalance;
	public String FocusMode;


	/**
	 * Leaves the ints at 0 and the references null.
	 */
	public ManualListReferences() {
	}

	public ManualListReferences(String m, int ps_w, int ps_h, int cs_w, int cs_h, Rect pa, Rect pf,int picFormat,String WB,String FM) {
		this.m = m;
		this.ps_w = ps_w;
		this.ps_h = ps_h;
		this.cs_w = cs_w;
		this.cs_h = cs_h;
		this.pa = pa;
		this.pf = pf;
		PicFormat = picFormat;
		WhiteBalance = WB;
		FocusMode = FM;
	}

	public String getm() {
		return this.m;
	}
	public int getps_w() {
		return this.ps_w;
	}
	public int getps_h() {
		return this.ps_h;
	}
	public int getcs_w() {
		return this.cs_w;
	}
	public int getcs_h() {
		return this.cs_h;
	}
	public Rect getpa() {
		return this.pa;
	}
	public Rect getpf() {
		return this.pf;
	}
	public int getPicFormat() {
		return this.PicFormat;
	}
	public String getWhiteBalance() {
		return this.WhiteBalance;
	}
	public String getFocusMode(){
		return this.FocusMode;
	}
}
