/*
 * Lists, finds the newest of, and deletes files in one directory, turning each path into a File
 * through toFile. getLatestFile and getLatestIndex share findNewestIndex, which compares
 * modification times, while deleteFile takes a file URI instead of a path.
 */
package com.cyviren.easyclick.action.takepicure.storage;

import android.net.Uri;

import java.io.File;

public class FileUtils {

    public static String[] listFileUris(String path) {
        File[] files = toFile(path).listFiles();

        if (files != null) {
            // One slot per directory entry; entries that are not plain files leave their slot
            // null.
            String[] uris = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isFile()) {
                    uris[i] = Uri.fromFile(file).toString();
                }
            }

            return uris;
        } else {
            // A missing or unreadable directory lists as null.
            return null;
        }
    }

    public static File getLatestFile(String path) {
        File file = null;
        File[] files = listFiles(path);

        if (files != null && files.length != 0) {
            file = files[findNewestIndex(files)];

            // An empty file is not treated as a result
            if (file.length() == 0) {
                file = null;
            }
        }

        return file;
    }

    public static int getLatestIndex(String path) {
        File[] files = listFiles(path);

        // An empty or unlistable directory gives 0, the same value as a newest file at index 0.
        return (files == null || files.length == 0) ? 0 : findNewestIndex(files);
    }

    public static boolean deleteFile(String fileUri) {
        Uri uri = Uri.parse(fileUri);
        File file = new File(uri.getPath());

        return file.exists() ? file.delete() : false;
    }

    /**
     * Needs a non-empty array. Ties keep the earlier index, and if files[0] does not exist the
     * scan is skipped and 0 is returned.
     */
    private static int findNewestIndex(File[] files) {
        int index = 0;
        File file = files[0];

        if (file.exists()) {
            for (int i = 1; i < files.length; i++) {
                File temp = files[i];
                if (temp.lastModified() > file.lastModified()) {
                    file = temp;
                    index = i;
                }
            }
        }

        return index;
    }

    private static File[] listFiles(String path) {
        return toFile(path).listFiles();
    }

    public static File toFile(String path) {
        return new File(path);
    }
}
