/*
 * Runs on the thread started by ValidationClient.startValidation. It sends the app's package name
 * in a SOAP 1.1 isValidate request over the client's transport and passes the returned
 * validVersionCode, as an int, to the callback. Any exception is logged rather than thrown, and
 * the transport is disconnected whether or not the call succeeds.
 */
package com.cyviren.easyclick;

import android.util.Log;

import com.cyviren.util.AppLogger;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Queries the validation service over SOAP for the valid version code.
 *
 */
class ValidationTask implements Runnable {
	final ValidationClient client;
	
	private final VersionCallback callback;
	
	ValidationTask(ValidationClient client, VersionCallback callback)
	{					
		this.client = client;
		this.callback = callback;
	}

	public void run() {
		String NAMESPACE = "urn:EasyClickVerificationService";
        final String METHOD_NAME = "isValidate";
        SoapSerializationEnvelope envelope = null;
        
        try{
        	SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        
            request.addProperty("packageName", client.checker.context.getPackageName());
        
           	envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);   
           	envelope.bodyOut = request;   
        	envelope.setOutputSoapObject(request);
        
        	client.transport.call(null, envelope);
        
        	// Only a body holding a result object with validVersionCode reaches the callback; any
        	// other response shape ends the task silently.
        	if(envelope.bodyIn instanceof SoapObject){
        		SoapObject result = (SoapObject)envelope.bodyIn;
        		Object obj = result.getProperty("result");
        		if(obj != null && obj instanceof SoapObject){	      	
        			SoapObject object = (SoapObject)obj;
        		
        			String validVersionCode = object.getPropertyAsString("validVersionCode");
        			if(callback != null){
        				// A non-numeric value makes Integer.valueOf throw NumberFormatException,
        				// which the catch logs, so nothing is cached.
        				callback.onVersionReceived(Integer.valueOf(validVersionCode));
        			}
        		}
        	}
        }catch(Exception e){
        	AppLogger.error("EasyClickAppValidationChecker", Log.getStackTraceString(e));
        }finally{
        	client.transport.disconnect();
        }
	}	
}
