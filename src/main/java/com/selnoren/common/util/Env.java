/*
 * Device checks: whether external storage is mounted, whether a network is connected, total RAM
 * from /proc/meminfo, and whether cpu0's top frequency reaches a gate. isGoodDev reads the
 * frequency once and caches it in a static field.
 */
package com.selnoren.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class Env {
	private static final int CPU_FRE_GATE = 1000000;
	private static int sCpuFrequency = 0;

	public static boolean isSdCardAvailable() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] ni = cm.getAllNetworkInfo();
			if (ni != null) {
				for (NetworkInfo info : ni) {
					// Returns true at the first network found CONNECTED.
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The first line looks like "MemTotal: 3882344 kB". Splitting on whitespace puts the kB count
	 * in fields[1], which times 1024L gives bytes. Returns -1 if the file can't be read.
	 */
	public static long getTotalMemory() {
		String memInfoPath = "/proc/meminfo";
		String firstLine;
		String[] fields;
		long totalMemory = -1;
		try {
			FileReader fileReader = new FileReader(memInfoPath);
			BufferedReader reader = new BufferedReader(
					fileReader, 8192);
			firstLine = reader.readLine();
			fields = firstLine.split("\\s+");
			totalMemory = Integer.valueOf(fields[1]).intValue() * 1024L;
			reader.close();
		} catch (IOException e) {
		}
		return totalMemory;
	}

	/**
	 * cpuinfo_max_freq is in kHz, so the gate of 1000000 means 1 GHz. If reading or parsing fails,
	 * the cache stays 0, false is returned, and the next call retries.
	 */
	public static boolean isGoodDev() {
		boolean rst = true;
		if (sCpuFrequency > 0) {
			if (sCpuFrequency < CPU_FRE_GATE) {
				rst = false;
			}
		} else {
			try {
				StringBuilder sb = new StringBuilder();
				String[] cmdLine = {
						"/system/bin/cat",
						"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
				Process process = new ProcessBuilder(cmdLine).start();
				InputStream istream = process.getInputStream();
				int n = 24;
				byte[] buffer = new byte[n];
				while (istream.read(buffer) != -1) {
					sb.append(new String(buffer));
				}
				istream.close();
				L.d("ENV", "Fre: " + sb.toString());
				sCpuFrequency = Integer.parseInt(sb.toString().trim());
				L.d("ENV", "Fre: " + sCpuFrequency);
			} catch (IOException ex) {
				L.e("ENV", "getMaxCpuFreq: " + ex.getLocalizedMessage());
			} catch (NumberFormatException ex) {
				L.e("ENV", "getMaxCpuFreq: " + ex.getLocalizedMessage());
			}
			if (sCpuFrequency < CPU_FRE_GATE) {
				rst = false;
			}
		}
		return rst;
	}
}
