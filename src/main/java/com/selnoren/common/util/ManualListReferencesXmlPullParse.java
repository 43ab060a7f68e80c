/*
 * Reads the device settings XML with an Android pull parser and returns one ManualListReferences
 * for each ReferenceSet element. While inside a ReferenceSet, values collect in loop-local
 * variables, and the closing tag copies them into a new entry. Those variables are not reset
 * between sets. A set that omits a child element therefore keeps the value from the previous set,
 * or the initial default for the first set. Each child element's values are read by attribute
 * position, not by attribute name.
 */
package com.selnoren.common.util;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ManualListReferencesXmlPullParse {

	private static final String Str_ReferenceSet = "ReferenceSet";
	private static final String Str_model = "model";
	private static final String Str_preSize = "preSize";
	private static final String Str_capSize = "capSize";
	private static final String Str_preArea = "preArea";
	private static final String Str_preFrame = "preFrame";
	private static final String Str_PicFormat = "PicFormat";
	private static final String Str_WhiteBalance = "WhiteBalance";
	private static final String Str_FocusMode = "FocusMode";

	public static ArrayList<ManualListReferences> parse(InputStream input) {
		// Created only on START_DOCUMENT; if a parse or I/O exception is caught, the method
		// returns the entries collected so far, or null if the list was never created.
		ArrayList<ManualListReferences> mList = null;
		ManualListReferences mlr = null;
		XmlPullParser parser;
		try {
			parser = Xml.newPullParser();
			parser.setInput(input, "UTF-8");
			int eventType = parser.getEventType();

			// 初始化数据
			boolean start_flag = false;
			String model = null;
			int pre_size_width = 0;
			int pre_size_height = 0;
			int cap_size_width = 0;
			int cap_size_height = 0;
			Rect pre_area = null;
			Rect pre_frame = null;
			// Defaults kept when no set supplies PicFormat, WhiteBalance or FocusMode:
			// ImageFormat.JPEG and "auto".
			int PicFormat = ImageFormat.JPEG;
			String WhiteBalance = "auto";
			String FocusMode = "auto";

			Log.i("XML", "parse is starting... eventType==" + eventType);
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// localname : localName就是当前元素标签名称
				String localname;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					mList = new ArrayList<ManualListReferences>();
					break;
				case XmlPullParser.START_TAG:
					localname = parser.getName();
					// ReferenceSet opens a set; other tags are read only while start_flag is true,
					// so elements outside a set are ignored.
					if (localname.equals(Str_ReferenceSet)) {
						start_flag = true;
						Log.i("XML", "START_TAG & start_flag = true!  localname: " + localname);
					} else if (start_flag == true) {
						if (localname.equals(Str_model)) {
							// Takes the first attribute whatever its name.
							model = parser.getAttributeValue(0);
						} else if (localname.equals(Str_preSize)) {
							// A non-numeric attribute throws NumberFormatException, which is not
							// caught here and escapes parse.
							pre_size_width = Integer.parseInt(parser.getAttributeValue(0));
							pre_size_height = Integer.parseInt(parser.getAttributeValue(1));
						} else if (localname.equals(Str_capSize)) {
							// As for preSize, attribute 0 is the width and attribute 1 the height;
							// for example, values 640 and 480 give 640x480.
							cap_size_width = Integer.parseInt(parser.getAttributeValue(0));
							cap_size_height = Integer.parseInt(parser.getAttributeValue(1));
						} else if (localname.equals(Str_preArea)) {
							// Attributes 0 to 3 map to left, top, right and bottom in that order.
							int pa_left = Integer.parseInt(parser.getAttributeValue(0));
							int pa_top = Integer.parseInt(parser.getAttributeValue(1));
							int pa_right = Integer.parseInt(parser.getAttributeValue(2));
							int pa_bottom = Integer.parseInt(parser.getAttributeValue(3));
							pre_area = new Rect(pa_left, pa_top, pa_right, pa_bottom);
						} else if (localname.equals(Str_preFrame)) {
							int pa_left = Integer.parseInt(parser.getAttributeValue(0));
							int pa_top = Integer.parseInt(parser.getAttributeValue(1));
							int pa_right = Integer.parseInt(parser.getAttributeValue(2));
							int pa_bottom = Integer.parseInt(parser.getAttributeValue(3));
							pre_frame = new Rect(pa_left, pa_top, pa_right, pa_bottom);
						} else if (localname.equals(Str_PicFormat)) {
							PicFormat = Integer.parseInt(parser.getAttributeValue(0));
						} else if (localname.equals(Str_WhiteBalance)) {
							WhiteBalance = parser.getAttributeValue(0);
						} else if (localname.equals(Str_FocusMode)) {
							FocusMode = parser.getAttributeValue(0);
						}
					}
					break;
				case XmlPullParser.END_TAG:
					localname = parser.getName();
					// start_flag stops a closing ReferenceSet that had no matching opening tag
					// from adding an entry.
					if (localname.equals(Str_ReferenceSet) && start_flag == true) {
						mlr = new ManualListReferences(model, pre_size_width, pre_size_height, cap_size_width,
								cap_size_height, pre_area, pre_frame, PicFormat, WhiteBalance, FocusMode);
						start_flag = false;
						mList.add(mlr);
						Log.i("XML", "END_TAG & mList.add!  ");
					}
					break;
				}
				// TEXT and other event types fall through the switch unhandled and only advance
				// the parser.
				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			Log.i("XML", " XmlPullParserException ");
			e.printStackTrace();
		} catch (IOException e) {
			Log.i("XML", " IOException ");
			e.printStackTrace();
		}
		return mList;
	}

}
