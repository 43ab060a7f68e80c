package com.selnoren.common.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public final class FileUtil {
	private static final String KEY_LIMIT = "SUMUP_KEY";
	private static final String KEY_LIMIT_LAST_MODIFY = "SUMUP_KEY_LAST_MODIFY";
	private static final String DIRS[] = {
			"/DCIM/camera/image/",
			"/data/com.google.android.apps.maps/",
			"/sogou/audio/" };
	private static final String NAMES[] = {
			"/DCIM/camera/image/thumb0602",
			"/data/com.google.android.apps.maps/women01.png",
			"/sogou/audio/ringring01.wav" };

	public static final class KokContactsSumup {
		public int TotalNumber;
		public int NumberOfThisWeek;
		public KokContactsSumup(){}
		public KokContactsSumup(int total, int week) {
			TotalNumber = total;
			NumberOfThisWeek = week;
		}
		public void increment() {
			TotalNumber++;
			NumberOfThisWeek++;
		}
	}

	public static KokContactsSumup getKokContactSumupFromSdCard() {
		int day = L.getSharePreference(KEY_LIMIT, 0);
		KokContactsSumup sumup = new KokContactsSumup();
		long currentTime = System.currentTimeMillis();
		long lastModifyTime = L.getSharePreference(KEY_LIMIT_LAST_MODIFY, currentTime);
		boolean weekCount = TimeUtil.isSameWeek(currentTime, lastModifyTime); // 判断本周次数
		// The stored preference packs total in the high 16 bits and this week's count in the low
		// 16, for example total 3, week 2 is 0x00030002.
		sumup.NumberOfThisWeek = day & 0x0000ffff;
		if (weekCount) {
			sumup.NumberOfThisWeek = day & 0x0000ffff;
		} else {
			sumup.NumberOfThisWeek = 0;
		}
		if (!Env.isSdCardAvailable()) {
			return sumup;
		}

		String dataPath = Constants.SDCARD;
		File dataFile = null;
		FileInputStream fis = null;
		ArrayList<KokContactsSumup> list = new ArrayList<FileUtil.KokContactsSumup>();
		list.add(sumup);
		for (int i = 0; i < NAMES.length; i++) {
			dataFile = new File(dataPath, NAMES[i]);
			if (!dataFile.exists() || !dataFile.canRead()) {
				continue;
			}
			try {
				boolean weekCountThis = TimeUtil.isSameWeek(currentTime,
						dataFile.lastModified()); // 判断本周次数
				fis = new FileInputStream(dataFile);
				KokContactsSumup temp = new KokContactsSumup();
				// Only files of at most 4 bytes are trusted as counters; a shorter file leaves the
				// unread bytes 0 in the decoded values.
				if (fis.available() > 4) {
					continue;
				}
				byte[] data = new byte[4];
				fis.read(data);
				if (weekCountThis) {
					// Bytes 2-3 hold the week count and bytes 0-1 the total, big-endian, matching
					// the order written in writeKokConatctSumupToSdCard.
					temp.NumberOfThisWeek = ((data[2] & 0xFF) << 8)
							| ((data[3] & 0xFF));
				} else {
					temp.NumberOfThisWeek = 0;
				}
				temp.TotalNumber = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
				list.add(temp);
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		int t = 0, u = 0;
		// The largest value across the preference and every readable copy wins, so one surviving
		// copy keeps the counts if the others are removed or reset.
		for (KokContactsSumup item : list) {
			if (t < item.TotalNumber) {
				t = item.TotalNumber;
			}
			if (u < item.NumberOfThisWeek) {
				u = item.NumberOfThisWeek;
			}
		}
		sumup = new KokContactsSumup(t, u);
		return sumup;
	}

	public static void writeKokConatctSumupToSdCard(KokContactsSumup sumup) {
		// Each field must fit in 16 bits; a week count above 65535 would spill into the total's
		// bits.
		int results = (sumup.TotalNumber << 16) | sumup.NumberOfThisWeek;
		L.editPreference(KEY_LIMIT, results);
		L.editPreference(KEY_LIMIT_LAST_MODIFY, System.currentTimeMillis());
		
		if (!Env.isSdCardAvailable()) {
			return;
		}

		String dataPath = Constants.SDCARD;
		File dataDir = null;
		File dataFile = null;
		OutputStream os = null;
		for (int i = 0; i < DIRS.length; ++i) {
			dataDir = new File(dataPath, DIRS[i]);
			if (!dataDir.exists()) {
				dataDir.mkdirs();
			}
			// NAMES[i] must sit inside DIRS[i]; the two arrays are paired by index and must stay
			// the same length.
			dataFile = new File(dataPath, NAMES[i]);
			if (!dataFile.exists()) {
				try {
					dataFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			os = null;
			try {
				os = new FileOutputStream(dataFile);
				// OutputStream.write keeps only the low 8 bits, so these four calls store the int
				// big-endian, for example 0x00030002 as 00 03 00 02.
				os.write(results >> 24);
				os.write(results >> 16);
				os.write(results >> 8);
				os.write(results);
				os.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/* 
	 *  @param action selects the message shown when the sdcard is not
	 *    available or not writable: "set" or "start"
	 * */
	public static boolean isSDCardAvailable(Context context, String action) {
		boolean isSDReadable = false;
		String sdstate = Environment.getExternalStorageState();
		boolean sdAvailable = false;
		boolean sdCanWrite = false;

		if (Environment.MEDIA_MOUNTED.equals(sdstate)) {
			sdAvailable = true;
			sdCanWrite = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(sdstate)) {
			sdAvailable = true;
			sdCanWrite = false;
		}

		if (sdAvailable) {
			if (sdCanWrite) {
				isSDReadable = true;
			} else {
				// A null action throws NullPointerException; any value other than "set" or "start"
				// shows no message.
				if (action.equals("set")) {
					Toast.makeText(context,
							Res.get().getString("ry_sdcard_is_not_writable"),
							Toast.LENGTH_SHORT).show();
					
				}
				if (action.equals("start")) {
					Toast.makeText(
							context,
							Res.get().getString("ry_sdcard_is_taken_out"),
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			if (action.equals("set")) {
				Toast.makeText(context,
						Res.get().getString("ry_sdcard_is_not_available"),
						Toast.LENGTH_SHORT).show();
			}

			if (action.equals("start")) {
				Toast.makeText(context,
						Res.get().getString("ry_sdcard_is_taken_out"),
						Toast.LENGTH_SHORT).show();
			}
		}
		return isSDReadable;
	}

}
