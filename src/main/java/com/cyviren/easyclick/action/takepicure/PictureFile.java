/*
 * Holds the latest picture file: it starts as the newest file in the picture directory, and
 * setFile replaces it after each successful save.
 */
package com.cyviren.easyclick.action.takepicure;

import com.cyviren.easyclick.action.takepicure.storage.FileUtils;
import com.cyviren.easyclick.action.takepicure.storage.PictureDirectory;

import java.io.File;

public class PictureFile {
	private File file = null;
	
	public PictureFile() {
		file = FileUtils.getLatestFile( PictureDirectory.getPath() );
	}
	
	public File getFile() {
		return file;
	}
	
	public void setFile( File file ) {
		this.file = file;
	}
}
