package com.cyviren.easyclick;

import android.content.Context;
import android.preference.PreferenceManager;

import com.cyviren.service.CyvirenHttpsTransportSE;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Holds an HTTPS transport set up with embedded certificate data. canRun creates a new client for
 * each refresh.
 */
class ValidationClient {
	final AppValidationChecker checker;
	private InputStream certificateStream = null;
	CyvirenHttpsTransportSE transport = null;
	
	public ValidationClient(AppValidationChecker checker, Context xcontext)
	{
		this.checker = checker;
		this.certificateStream = null;
		this.transport = null;
    	certificateStream = new ByteArrayInputStream(StaticByteData.encodedData);
    	// The server address is a setting (default preferences); unset, it is the one named here.
    	String url = PreferenceManager.getDefaultSharedPreferences(xcontext)
    			.getString("app_validation_server", "https://auth.validation.example:30002");
    	transport = new CyvirenHttpsTransportSE(url);
    	transport.initCertificate(certificateStream, "KEYSTORE_PASSWORD");   
	}
	
	/**
	 * Starts the validation on a background thread. The valid version code
	 * received from the server is passed to the callback.
	 * @param callback
	 * @return false if no transport is available
	 */
	public boolean startValidation(VersionCallback callback)
	{
		if(transport == null){
			return false;
		}else{
			// Runs on its own thread because the SOAP call blocks on the network.
			new Thread(new ValidationTask(this, callback)).start();
			return true;
		}
	}	
}
