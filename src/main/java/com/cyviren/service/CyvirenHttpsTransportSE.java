/*
 * Builds a ksoap2 HTTP transport whose service connection runs over HTTPS, using a client
 * certificate and a custom server trust check. A caller constructs it with the endpoint URL and
 * must then call initCertificate, by path or by stream, before any call. Only that method creates
 * the MyHttpsServiceConnectionSE that getServiceConnection hands to the ksoap2 base class. The
 * keystore loaded there supplies both the key managers presented as client identity and the
 * MyTrustManager used for server checks. Failures are logged rather than thrown, so the connection
 * can stay null.
 */
package com.cyviren.service;

import android.util.Log;

import com.cyviren.util.AppLogger;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;

public class CyvirenHttpsTransportSE extends HttpTransportSE {
	private static final String TAG = "CyvirenHttpsTransportSE";
	
	/**
	 * Set only by initCertificate; null before that call and set back to null when setup throws a
	 * RuntimeException.
	 */
	private MyHttpsServiceConnectionSE mConnection;
	String mUrl = null;
	
	public CyvirenHttpsTransportSE(String url) {
		super(url);
		mUrl = url;
	}
	
	public void initCertificate(String path, String password) {
    	InputStream inputStream = null;
    	
    	try {
			// A null path passes a null stream on, which skips the keystore and key managers but
			// still builds an SSL context and a connection.
			inputStream = path != null ? new BufferedInputStream(new FileInputStream(path) ) : null;
			initCertificate(inputStream, password);
		} catch (FileNotFoundException e) {			
			AppLogger.error(TAG, Log.getStackTraceString(e));
		}
    }
    
    public void initCertificate(InputStream inputStream, String password) {
    	KeyStore keyStore = null;
    	if(inputStream != null) {
    		try {
				// PKCS12 is the only keystore format tried.
				keyStore = KeyStore.getInstance("PKCS12");
			} catch (KeyStoreException e) {				
				AppLogger.error(TAG, Log.getStackTraceString(e));
			}
		
    		if(keyStore != null) {
				try {
					// password must not be null, because toCharArray would throw a
					// NullPointerException that none of these catches handle, so it reaches the
					// caller.
					keyStore.load(inputStream, password.toCharArray());
				} catch (NoSuchAlgorithmException e) {				
					AppLogger.error(TAG, Log.getStackTraceString(e));
				} catch (CertificateException e) {				
					AppLogger.error(TAG, Log.getStackTraceString(e));
				} catch (IOException e) {				
					AppLogger.error(TAG, Log.getStackTraceString(e));
				}
    		}
    	}
    	
    	KeyManagerFactory kmf = null;
    	if(keyStore != null) {
    		try {
				kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			} catch (NoSuchAlgorithmException e) {				
				AppLogger.error(TAG, Log.getStackTraceString(e));
			}
    	
    		if(kmf != null) {
		    	try {
					// Private keys are unlocked with this separate literal, not with the store
					// password passed in.
					kmf.init(keyStore, "KEY_PASSWORD_PLACEHOLDER".toCharArray());
				} catch (UnrecoverableKeyException e) {				
					AppLogger.error(TAG, Log.getStackTraceString(e));
				} catch (KeyStoreException e) {				
					AppLogger.error(TAG, Log.getStackTraceString(e));
				} catch (NoSuchAlgorithmException e) {				
					AppLogger.error(TAG, Log.getStackTraceString(e));
				}
    		}
    	}
    	SSLContext context = null;
		try {
			// If no provider offers this protocol, context stays null; context.init below then
			// throws a NullPointerException, which the RuntimeException handler logs, leaving no
			// connection.
			context = SSLContext.getInstance("SSLv3");
		} catch (NoSuchAlgorithmException e) {			
			AppLogger.error(TAG, Log.getStackTraceString(e));
		}
		
        // A keystore that did not load (or a URL that is not https) leaves no connection, so each
        // call fails and its caller's error handling decides.
        try {
            // When no stream was given, keyStore is null, and TrustManagerFactory.init(null) loads
            // the default trust store a second time.
            TrustManager[] trustManager = new TrustManager[] { new MyTrustManager(keyStore)};
            try {
				// Without key managers, no client certificate is offered; the null SecureRandom
				// lets the provider choose its default source.
				context.init(kmf != null ? kmf.getKeyManagers() : null, trustManager, null);
			} catch (KeyManagementException e) {
				AppLogger.error(TAG, Log.getStackTraceString(e));
			}

            try {
				// If this throws IOException, mConnection keeps its old value, which is null on a
				// first call, and the setSSLSocketFactory call below then throws into the
				// RuntimeException handler.
				mConnection = new MyHttpsServiceConnectionSE(this,mUrl);
			} catch (IOException e) {
				AppLogger.error(TAG, Log.getStackTraceString(e));
			}

            mConnection.setSSLSocketFactory(context.getSocketFactory());
        } catch (RuntimeException e) {
			AppLogger.error(TAG, Log.getStackTraceString(e));
			mConnection = null;
        }
    }
        
	/**
	 * Does nothing until initCertificate has built a connection.
	 */
	public void disconnect() {
		if (mConnection != null) {
			mConnection.disconnect();
		}
	}
	
	/**
	 * The ksoap2 base class obtains its connection here, and it is null before initCertificate or
	 * after a failed setup.
	 */
	@Override
	public ServiceConnection getServiceConnection() {
		return mConnection;
	}

}
