package com.selnoren.common.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * 文件处理辅助类，包含各种对文件常用的操作方法。
 * */
public class FileHelper {
	/**
	 * 检查文件是否存在
	 * 
	 * @param path 文件路径
	 * @return 存在返回true,否则返回false
	 * */
	public static boolean isExistFile(String path) {
		if (path == null) {
			return false;
		}
		return new File(path).exists();
	}

	public static void newFolder(String folderPath) {
		try {
			java.io.File myFilePath = new java.io.File(folderPath);
			if (!myFilePath.exists()) {
				myFilePath.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建文件
	 * @param dir 文件夹路径
	 * @param fileName 文件名
	 * @return 文件对象
	 * */
	public static File createFile(String dir, String fileName) {
		String filePath = dir + "/" + fileName;
		File tFile = new File(filePath);
		if (tFile.exists()) {
			return tFile;
		}
		try {
			// getParentFile() is null for a bare name with no directory part, which throws
			// NullPointerException rather than IOException.
			tFile.getParentFile().mkdirs();
			// Returns null both when creation fails and when another process creates the file
			// between the exists check and this call.
			return tFile.createNewFile() ? tFile : null;
		} catch (IOException ioe) {
		}
		return null;
	}

	/**
	 * 创建文件
	 * @param path 带文件名的全路径
	 * @return 文件对象
	 * */
	public static File createFile(String path) {
		if (path == null)
			return null;
		File tFile = new File(path);
		if (tFile.exists()) {
			return tFile;
		}
		try {
			tFile.getParentFile().mkdirs();
			return tFile.createNewFile() ? tFile : null;
		} catch (IOException ioe) {
		}
		return null;
	}

	/**
	 * 删除文件，无论成功与否都不向外抛出异常
	 * @param filePath 文件全路径
	 */
	public static void deleteFile(String filePath) {
		File file = new File(filePath);
		try {
			file.delete();
		} catch (Exception e) {
			try {
				file.deleteOnExit();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * 删除文件夹
	 * */
	public static void deleteDir(File dir) {
		if (dir.isFile()) {
			dir.delete();
		} else if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			// Children are deleted first because File.delete() refuses a non-empty directory; a
			// null listing (I/O error) still tries to delete the directory itself.
			if (files != null && files.length != 0) {
				for (final File file : files) {
					deleteDir(file);
				}
				dir.delete();
			} else {
				dir.delete();
			}
		}
	}

	public static void writeDataToFile(String dir, String filename, byte[] data) {
		File file = createFile(dir, filename);
		if (file == null) {
			return;
		}
		try {
			// "rws" mode syncs content and metadata on every write; an existing longer file is
			// truncated to the new data length.
			RandomAccessFile rws = new RandomAccessFile(file, "rws");
			rws.write(data, 0, data.length);
			rws.setLength(data.length);
			rws.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 文件拷贝
	 * 
	 * @param originalPath 来源文件路径
	 * @param path 目标文件路径
	 * */
	public static void copy(String originalPath, String path) {
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			File f = new File(originalPath);
			if (f.exists()) {
				in = new FileInputStream(originalPath);
				out = new FileOutputStream(path);
				byte[] b = new byte[1444];
				int i = 0;
				while ((i = in.read(b)) != -1) {
					out.write(b, 0, i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			closeStream(in);
			closeStream(out);
		}
	}

	/**
	 * 拷贝文件
	 * @param originalPath 来源文件
	 * @param path 目标文件
	 * */
	public static void copy(File originalPath, File path) {
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			if (originalPath.exists()) {
				in = new FileInputStream(originalPath);
				out = new FileOutputStream(path);
				byte[] b = new byte[1444];
				int i = 0;
				while ((i = in.read(b)) != -1) {
					out.write(b, 0, i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			closeStream(in);
			closeStream(out);
		}
	}

	public static void closeStream(InputStream in){
		if(in!=null){
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	public static void closeStream(OutputStream out){
		if(out != null){
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 存储一个Bitmap到指定的路径
	 * @param bm 要保存的Bitmap对象
	 * @param dataPath 要保存在的路径，文件夹
	 * @param fileName 要保存的名称，文件名
	 * @return 为空时，表示保存失败，否则为文件的绝对路径
	 */
	public static final String saveFile(Bitmap bm, String dataPath,
			String fileName) {
		if (bm == null) {
			return null;
		}
		if (bm.isRecycled()) {
			return null;
		}
		if (TextUtils.isEmpty(dataPath) || TextUtils.isEmpty(fileName)) {
			return null;
		}
		File path = new File(dataPath);
		if (!path.exists()) {
			path.mkdirs();
		}
		File myCaptureFile = new File(path, fileName);
		FileOutputStream bos = null;
		String fileSave = null;
		try {
			bos = new FileOutputStream(myCaptureFile);
			// Quality 100 is the highest JPEG setting; the compress result is ignored, so a failed
			// encode still returns the path.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			fileSave = myCaptureFile.getAbsolutePath();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			closeStream(bos);
		}
		return fileSave;
	}

	/**
	 * 在目录下创建 .nomedia 文件
	 * */
	public static void setDirNoMedia(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File file = new File(path);
		if (!file.exists() || !file.isDirectory()) {
			return;
		}
		File media = new File(file, ".nomedia");
		if (!media.exists()) {
			try {
				media.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 
     * 将输入流写入文件，结束后关闭输入流
     * @param inputStream 
     * @param file 
     */ 
    public static boolean copyFile(InputStream inputStream, File file){ 
        if (inputStream == null){ 
            return false; 
        } 
        if (!FileHelper.isPathValid(file.getAbsolutePath())){ 
            return false; 
        } 

        FileOutputStream output = null; 
        boolean copied = false; 
        try { 
            output = new FileOutputStream(file, false); 
            byte[] buffer = new byte[1024]; 
            // A read of 0 bytes is also taken as end of stream, so a stream that returns 0 before
            // it is exhausted ends the copy early.
            while (true){ 
                int size = inputStream.read(buffer); 
                if (size <= 0){ 
                    break; 
                } 
                output.write(buffer, 0, size); 
            } 
            copied = true; 
        } catch (FileNotFoundException e) { 
        	e.printStackTrace(); 
        } catch (IOException e){ 
        	e.printStackTrace(); 
        } finally{ 
            try{ 
                if (null != output){ 
                    output.flush(); 
                    output.close(); 
                } 
                // The caller's stream is closed here on every path, including failure; do not
                // reuse it after this call.
                inputStream.close(); 
            } catch (IOException e){ 
            	e.printStackTrace(); 
            	// A failure while flushing or closing turns an otherwise completed copy into a
            	// false result.
            	copied = false; 
            } 
        } 
        return copied; 
    } 
    
    public static boolean isPathValid(String filePath) { 
        if (null == filePath) { 
            return false; 
        } 
        boolean isValid = false; 
        // indexOf returns -1 when there is no slash, so slash is 0 here, never negative, and this
        // check never fires; a path with no '/' just skips the loop and returns false.
        int slash = filePath.indexOf('/') + 1; 
        if (0 > slash) { 
            return false; 
        } 
        int index; 
        // Walks every prefix that ends in '/', for example "/a/b/c.txt" visits "/" then "/a/" then
        // "/a/b/", creating each missing level one mkdir at a time and failing on the first one
        // that cannot be made.
        while (slash < filePath.length() && (0 <= (index = filePath.indexOf('/', slash)))) { 
            String pathSegment = filePath.substring(0, index + 1); 
            slash = index + 1; 
            File file = new File(pathSegment); 
            if (!file.exists()) { 
                if (!file.mkdir()) { 
                    return false; 
                } 
            } 
            // The result is true only after at least one directory prefix was seen or made; the
            // final segment after the last '/' is never created here.
            isValid = true; 
        } 
        return isValid; 
    }
    
    public static String encodeBase64File(String path) { 
        File  file = new File(path); 
        // The buffer is sized from the file length cast to int, so files over 2 GB overflow it; a
        // missing file gives length 0 and encodes as an empty string.
        byte[] fileBytes = new byte[(int)file.length()]; 
        FileInputStream fis = null;
        try {
			fis = new FileInputStream(file);
			// A single read is not guaranteed to fill the buffer; any bytes it leaves unread stay
			// zero in the encoded output.
			fis.read(fileBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(fis != null){
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        return Base64.encodeToString(fileBytes, Base64.DEFAULT); 
    }

}
