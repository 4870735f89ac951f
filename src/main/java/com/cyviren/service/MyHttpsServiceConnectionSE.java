/*
 * Adapts one HttpsURLConnection to ksoap2's ServiceConnection interface, so the transport can
 * drive a SOAP request over it. The constructor opens the connection object, sets fixed timeouts
 * and I/O flags, and replaces host name verification. The transport must then call
 * setSSLSocketFactory before connect, because the factory only takes effect when the connection is
 * opened. Most other methods forward directly to the wrapped connection, which serves a single
 * request.
 */
package com.cyviren.service;

import android.util.Log;

import com.cyviren.util.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import org.ksoap2.HeaderProperty;
import org.ksoap2.transport.ServiceConnection;

class MyHttpsServiceConnectionSE implements ServiceConnection {
    
	private HttpsURLConnection mConnection;
	final CyvirenHttpsTransportSE transport;
	
    public MyHttpsServiceConnectionSE
    (CyvirenHttpsTransportSE transport,String url) throws IOException {
        this.transport = transport;
        URL url2 = new URL(url);
        // The cast needs an https URL; any other scheme throws ClassCastException here.
        mConnection = (HttpsURLConnection) url2.openConnection();
               
        // The same 10000 ms limit applies to connecting and to each read.
        updateConnectionParameters(10000);
        // Every host name is accepted, so the server is judged only by the trust manager inside
        // the SSL socket factory the transport installs.
        mConnection.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return true;
            }
        });
    }
    
    private void updateConnectionParameters(int timeout) {


        this.mConnection.setConnectTimeout(timeout);
        this.mConnection.setReadTimeout(timeout);
        this.mConnection.setUseCaches(false);
        // Output must be enabled before getOutputStream is called; enabling it also makes POST the
        // default request method.
        this.mConnection.setDoOutput(true);
        this.mConnection.setDoInput(true);		
    }
    
    @Override
    public void connect() throws IOException {
    	mConnection.connect(); 
    }

    @Override
    public void disconnect() {
    	mConnection.disconnect();
    }

    @Override
    public List getResponseProperties() {		
        // Calling this sends the request if it has not been sent yet; the status line appears
        // under a null key and becomes a HeaderProperty with a null name.
        Map<String, List<String>> headerFields = mConnection.getHeaderFields();
    	Set<String> headerFieldsSet = headerFields.keySet();
        LinkedList<HeaderProperty> retHeaderFields = new LinkedList<HeaderProperty>();

        for (String k : headerFieldsSet) {
            List<String> v = headerFields.get(k);
            // Each value of a repeated header becomes its own entry, so a header with two values
            // yields two properties with the same key.
            for (int i = 0; i < v.size(); i++) {
                HeaderProperty prop = new HeaderProperty(k, v.get(i));
                retHeaderFields.add(prop);
            }
        }

        return retHeaderFields;
    }

    @Override
    public int getResponseCode() throws IOException {
    	return mConnection.getResponseCode();
    }

    @Override
    public void setRequestProperty(String name, String value) {
    	// Setting a property after the connection is open throws IllegalStateException; that is
    	// logged and the header is dropped instead of failing the call.
    	try {
			mConnection.setRequestProperty(name, value);
		} catch (Exception e) {
			AppLogger.error("CyvirenHttpsTransportSE", Log.getStackTraceString(e));
		}
    }

    @Override
    public void setRequestMethod(String requestMethod) throws ProtocolException {
    	 mConnection.setRequestMethod(requestMethod);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
    	mConnection.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public OutputStream openOutputStream() throws IOException  {
    	return mConnection.getOutputStream();
    }

    @Override
    public InputStream openInputStream() throws IOException  {
    	// For status codes of 400 and above this throws IOException, and the body must then be
    	// read through getErrorStream.
    	return mConnection.getInputStream();
    }

    @Override
    public InputStream getErrorStream() { 
    	return mConnection.getErrorStream();
    }

    @Override
    public String getHost() {
    	return mConnection.getURL().getHost();
    }

    @Override
    public int getPort() {
    	// Returns -1 when the URL names no port, not 443.
    	return mConnection.getURL().getPort();
    }

    @Override
    public String getPath() {
    	return mConnection.getURL().getPath();
    }
    
    public void setSSLSocketFactory(SSLSocketFactory factory){
    	// Must be called before connect; the transport passes the socket factory from its SSL
    	// context.
    	mConnection.setSSLSocketFactory(factory);
    }
    
}
