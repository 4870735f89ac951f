/*
 * Runs one SOAP 1.1 "getActionList" call on the client's shared transport and hands a non-empty
 * response string to the callback. Any exception is logged instead of thrown, and the transport is
 * disconnected on every path.
 */
package com.cyviren.easyclick.action.plugin;

import android.util.Log;

import com.cyviren.util.AppLogger;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

class ActionListFetchTask implements Runnable {

	private final ActionListCallback callback;
	final PluginActionListClient client;

	ActionListFetchTask(PluginActionListClient c, ActionListCallback cb) {
		client = c;
		callback = cb;
	}

	@Override
	public void run() {
		
		try {

			SoapObject req = new SoapObject("urn:EasyClickActionProviderService",
					"getActionList");
			// The current time is sent as "lastUpdateTime".
			req.addProperty("lastUpdateTime", System.currentTimeMillis());

			SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			sse.bodyOut = req;
			client.transport.call(null, sse);
			String response = sse.getResponse().toString();
			// An empty response is dropped, and the callback, which may be null, is not called.
			if (response.isEmpty()) {
				return;
			}
			
			if (callback != null) {
				callback.onActionListReceived(response);
			}
			
		} catch (Exception e) {
			AppLogger.error("PluginActionListPullService", Log.getStackTraceString(e));
		}
		finally {
			// Runs on success, on an empty response and after an exception alike.
			client.transport.disconnect();
		}
	}

}
