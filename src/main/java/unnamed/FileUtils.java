/*
 * Small helpers for checking, deleting, creating folders, opening and copying files. copy moves 8
 * KB chunks and is shared by writeFile2, copyFile, GifLoader and HttpUtils.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	public static long getFileLength(String path) {
		// File.length gives 0 for a missing file, so 0 does not prove the file exists.
		return new File(path).length();
	}

	public static boolean deleteFile(String path) {
		if (path == null) {
			return false;
		}
		File file = new File(path);
		// Only a regular file is deleted; a directory or a missing path yields false.
		return file.isFile() && file.delete();
	}

	/**
	 * Deletes everything inside the directory (or the file itself when it is not a directory).
	 */
	public static void deleteFiles(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					// Contents go first because File.delete fails on a non-empty directory; the
					// directory passed in is emptied but kept.
					deleteFiles(child);
					child.delete();
				}
			}
		} else {
			file.delete();
		}
	}

	public static boolean makeDirectories(String path) {
		File dir = new File(path);
		// Returns true also when the directory already exists.
		return dir.isDirectory() || dir.mkdirs();
	}

	public static InputStream openInputStream(String path) {
		try {
			// FileNotFoundException is an IOException, so a missing or unreadable file yields null
			// instead of throwing.
			return new FileInputStream(path);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Writes the stream to the file, creating its folder, and closes the stream.
	 */
	public static void writeFile2(InputStream is, String path) throws IOException {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream os = new FileOutputStream(file);
		try {
			copy(is, os);
		} finally {
			// Both streams are closed even when the copy fails, including the caller's input
			// stream.
			os.close();
			is.close();
		}
	}

	public static void copyFile(File from, File to) throws IOException {
		writeFile2(new FileInputStream(from), to.getPath());
	}

	static void copy(InputStream is, OutputStream os) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		// Reads until end of stream; neither stream is closed here.
		while ((n = is.read(buffer)) != -1) {
			os.write(buffer, 0, n);
		}
	}
}
