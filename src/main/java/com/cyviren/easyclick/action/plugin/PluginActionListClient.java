package com.cyviren.easyclick.action.plugin;

import android.content.Context;

import com.cyviren.easyclick.StaticByteData;
import com.cyviren.service.CyvirenHttpsTransportSE;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Fetches the plugin action list from the server in a background thread.
 */
class PluginActionListClient {
	final DownloadPluginActionListService service;
	private InputStream certStream = null;

	CyvirenHttpsTransportSE transport = null;

	public PluginActionListClient(DownloadPluginActionListService s, Context context) {
		service = s;
		
		certStream = new ByteArrayInputStream(StaticByteData.encodedData);

		transport = new CyvirenHttpsTransportSE("https://auth.plugin-server.example:1900");
		transport.initCertificate(certStream, "KEYSTORE_PASSWORD");
	}


	/**
	 * Returns false only when there is no transport. Otherwise the request runs on a new thread,
	 * and the callback is invoked from that thread.
	 */
	public boolean fetchActionList(int type, ActionListCallback callback) {
		
		if (transport == null) return false;
		
		new Thread(new ActionListFetchTask(this, callback)).start();
		
		return true;
	}

}
