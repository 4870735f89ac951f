package com.cyviren.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Util class to resolve the file path
 *
 */
public class FileUtil {
	/**
	 * Cached after the first resolve and never cleared, so later mount changes are not seen.
	 */
	private static File storageRoot = null;
	
	public static File getOrCreateFile(String file) {
		File storage = getExternalRoot();
		if (storage == null) {
			return null;
		}
		
		// Only the directories before the last '/' are created. For "logs/a.txt" that is "logs";
		// the file itself is not created.
		int pos = file.lastIndexOf('/');
		if (pos >= 0) {			
			File dir = new File(storage.getAbsolutePath() +"/" + file.substring(0, pos));
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
		
		return new File(storage.getAbsolutePath() +"/" + file);
	}
	
	public static File getFile(String file) {
		File storage = getExternalRoot();
		if (storage == null) {
			return null;
		}
		
		return new File(storage.getAbsolutePath() +"/" + file);
	}
	
	public static File getOrCreateDir(String dir) {
		File result = getFile(dir);		
		if (result != null && !result.exists()) {
			result.mkdirs();				
		}
		
		return result;
	}
	
	/**
	 * Get the external storage location.
	 * This method first check the media state, return null if it's not mounted.
	 * Then check the external storage directory for multiple storage devices.
	 * 
	 */
	private static File getExternalRoot() {
		// no sdcard
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		
		if (!Environment.getExternalStorageDirectory().exists()) {
			return null;
		}
		
		return resolveExternalRoot();
	}
	
	/**
	 * Resolve the external root directory.
	 * 
	 * 1. check the default external storage root
	 * 2. if there are multiple mount points, check if default storage root properly resolved.
	 *    if not, connect to the first one.
	 */
	private static File resolveExternalRoot() {
		// Resolution runs once; every later call returns the cached root.
		if (storageRoot == null) {
			storageRoot = Environment.getExternalStorageDirectory();		
		} else {
			return storageRoot;
		}
		
		ArrayList<String> mounts = getMountPoints();
		if (mounts == null) {
			return storageRoot;
		} 
		
		// if more than 1 mount point, we assume the default storage is not properly resolved.
		// otherwise, it's a one-sdcard device, the default storage root is proper.
		if (mounts.size() > 1) {
			storageRoot = new File(mounts.get(0));
		} 
		
		// check if default external storage root exist.
		// if so, it means default storage root proper resolved.
		for (String mount : mounts) {
			if (mount.equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())) {
				storageRoot = Environment.getExternalStorageDirectory();
				break;
			}
		}				
		
		return storageRoot;
		
		
	}
	
	
	/**
	 * Get system mount points from /proc/mounts.
	 * 
	 * @return list of mount points
	 */
	public static ArrayList<String> getMountPoints() {
		File mountFile = new File("/proc/mounts");
		ArrayList<String> results = new ArrayList<String>();
		BufferedReader reader;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(mountFile)));
			if (reader != null) {
				String line = null;
				while ((line = reader.readLine()) != null) {
					String mount = parseMountLine(line);
					if (mount != null) {
						results.add(mount);
					}
				}
				reader.close();
			}
		} catch (FileNotFoundException e) {
			AppLogger.error("FileUtil", android.util.Log.getStackTraceString(e));
		} catch (IOException e) {
			AppLogger.error("FileUtil", android.util.Log.getStackTraceString(e));
		}
		
		// Returns null rather than an empty list, and callers test for null.
		return results.isEmpty() ? null : results;
	}
	
	private static String parseMountLine(String line) {
		String mount = null;
		if (line == null || line.isEmpty() || line.startsWith("#")) {
			return null;
		}
		
		// Group 1 is the path between the device and the filesystem type. "/dev/block/vold/179:1
		// /mnt/sdcard vfat rw" yields "/mnt/sdcard".
		mount = matchMountPath(line, "/dev/block/vold.* (/.+?) vfat .*");
		if (mount != null) {
			return mount;
		}
		
		mount = matchMountPath(line, "/dev/fuse.* (/.+?) fuse .*");
		if (mount != null) {
			return mount;
		}
		
		return null;
	}
	
	private static String matchMountPath(String mount, String pattern) {
		String result = null;
		Pattern volPattern = Pattern.compile(pattern);
		Matcher m = volPattern.matcher(mount);
		
		if (m.find()) {
			String path = m.group(1);
			// filtering
			if (path.contains("asec") || path.contains("secure")) {
				return null;
			}

			File dir = new File(path);
			// Only mount directories this process can write to are kept.
			if (dir.canWrite()) {
				result = path;
			}
		}	
		
		return result;
	}
}
