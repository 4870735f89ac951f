/*
 * Resolves the folder pictures are stored in and keeps it in a static field; getPath returns the
 * initial empty path until init finds or creates the folder.
 */
package com.cyviren.easyclick.action.takepicure.storage;

import android.content.Context;
import android.os.Environment;

import com.cyviren.easyclick.StringIds;
import com.cyviren.util.FileUtil;

import java.io.File;

public class PictureDirectory {

    private static String path = "";

    public static void init(Context context) {
        String basePath = getDcimDirectory();
        // Environment.DIRECTORY_DCIM is the standard folder name, not a full path, so basePath is
        // that name, a slash and the resource string.
        basePath += "/";
        basePath += context.getString(StringIds.pictures_dir);
        File dir = FileUtil.getOrCreateDir(basePath);
        if (dir != null) {
            path = dir.getAbsolutePath();
        }
    }

    public static String getPath() {
        return path;
    }

    private static String getDcimDirectory() {
        return Environment.DIRECTORY_DCIM;
    }
}
