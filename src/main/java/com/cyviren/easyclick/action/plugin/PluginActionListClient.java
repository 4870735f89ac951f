package com.cyviren.easyclick.action.plugin;

import android.content.Context;
import android.preference.PreferenceManager;

import com.cyviren.easyclick.StaticByteData;
import com.cyviren.service.CyvirenHttpsTransportSE;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;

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

		// The server address is a setting (default preferences); unset, it is the one named here.
		String url = PreferenceManager.getDefaultSharedPreferences(context)
				.getString("plugin_action_list_server", "https://auth.plugin-server.example:1900");
		if (url.startsWith("https:")) {
			transport = new CyvirenHttpsTransportSE(url);
			transport.initCertificate(certStream, "KEYSTORE_PASSWORD");
		} else {
			// A plain http:// server takes no client certificate: the base transport's own connection.
			final HttpTransportSE plain = new HttpTransportSE(url);
			transport = new CyvirenHttpsTransportSE(url) {
				@Override
				public ServiceConnection getServiceConnection() {
					try {
						return plain.getServiceConnection();
					} catch (IOException e) {
						return null;
					}
				}
			};
		}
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
