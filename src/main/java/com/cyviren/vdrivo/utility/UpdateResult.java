/*
 * Carries the code of an update check and, for code 1, the build id, version name and download
 * url. The short constructor leaves those at 0 and empty strings.
 */
package com.cyviren.vdrivo.utility;

/**
 * The outcome of an update check: code 1 means a newer version was found (with its build id,
 * version name and download url), 2 means none or an error.
 */
public class UpdateResult {
	private final int resultCode;
	private int updateId = 0;
	private String versionName = "";
	private String downloadUrl = "";

	public UpdateResult(UpdateChecker checker, int resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * Of the extra arguments only updateId, versionName and downloadUrl are kept; the checker, app
	 * name and extra text are not stored.
	 */
	public UpdateResult(UpdateChecker checker, int resultCode, int updateId, String versionName,
			String appName, String downloadUrl, String updateExtra) {
		this(checker, resultCode);
		this.updateId = updateId;
		this.versionName = versionName;
		this.downloadUrl = downloadUrl;
	}

	public int getResultCode() {
		return resultCode;
	}

	public int getUpdateId() {
		return updateId;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
