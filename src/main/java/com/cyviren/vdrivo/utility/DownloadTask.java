/*
 * Downloads an APK on a background thread into a temporary file under the installer's directory
 * and publishes percent progress to the AppDownload listener. onPostExecute renames the temporary
 * file to fileName.apk and calls AppDownload.launchInstaller only when the result is null, meaning
 * no error. Any error string is shown as a toast when toasts are enabled. The entry is removed
 * from installer.downloads however the transfer ends.
 */
package com.cyviren.vdrivo.utility;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cyviren.util.AppLogger;
import com.cyviren.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask extends AsyncTask<String, Integer, String> {

	final AppDownload appDownload;
	
	private Context context = null;
	private String name = "";
	private String tempFileName = "";
	private int lastProgress = -1;

	public DownloadTask(AppDownload appDownload, Context context, String packageName, String fileName) {
		this.appDownload = appDownload;
		this.context = context;
		this.name = fileName;
		// Example: fileName Nav downloads into Nav_@, which is later renamed to Nav.apk.
		this.tempFileName = name + "_@";
		this.lastProgress = -1;
	}

	@Override
	protected String doInBackground(String... sUrl) {
		InputStream input = null;
		OutputStream output = null;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(sUrl[0]);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();

			// expect HTTP 200 OK, so we don't mistakenly save error report
			// instead of the file
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
			}

			// this will be useful to display download percentage
			// might be -1: server did not report the length
			int fileLength = connection.getContentLength();

			// download the file
			input = connection.getInputStream();
			File tempFile = FileUtil.getOrCreateFile(appDownload.installer.appDir + "/" + tempFileName);
			output = new FileOutputStream(tempFile);

			byte data[] = new byte[4096];
			// A long, so total * 100 cannot overflow for large files.
			long total = 0;
			int count;
			while ((count = input.read(data)) != -1) {
				// stop and discard the partial file once cancelled
				if (appDownload.cancelled || isCancelled()) {
					File toDelete = FileUtil.getOrCreateFile(appDownload.installer.appDir + "/" + tempFileName);
					if (toDelete.exists()) {
						toDelete.delete();
					}
					break;
				}
				total += count;
				// publishing the progress....
				if (fileLength > 0) // only if total length is known
					publishProgress((int) (total * 100 / fileLength));
				output.write(data, 0, count);
			}
		} catch (Exception e) {
			AppLogger.error("AppInstallHelper", Log.getStackTraceString(e));
			// A non-null result marks failure, and onPostExecute then skips the rename and
			// install.
			return e.toString();
		} finally {
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();
			} catch (IOException ignored) {
			}
			if (connection != null) {
				connection.disconnect();
			}

	        // Runs on every exit, including the HTTP error return, so the package can be enqueued
	        // again.
	        appDownload.installer.downloads.remove(appDownload.self);
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		// Drops repeats: many 4 KB reads map to the same percent, so listeners see each value
		// once.
		if (lastProgress != progress[0] && !appDownload.task.isCancelled()) {
			if (appDownload.listener != null) {
				appDownload.listener.onProgress(progress[0]);
			}
		}
		lastProgress = progress[0];
	}

	@Override
	protected void onPostExecute(String result) {
		if (appDownload.listener != null) {
			// Called before the result is checked, so listeners get onFinished for failures too.
			appDownload.listener.onFinished();
		}

		if (result != null) {
			if (appDownload.installer.showToasts) {
				Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
			}
		} else {
			// Moves the finished temp file to the name that install() and launchInstaller look
			// for.
			FileUtil.getOrCreateFile(appDownload.installer.appDir + "/" + tempFileName).renameTo(FileUtil.getOrCreateFile(appDownload.installer.appDir + "/" + name + ".apk"));
			appDownload.launchInstaller();
		}
	}
}
