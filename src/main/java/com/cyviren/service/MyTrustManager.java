/*
 * Decides which TLS peers to accept for the connection the transport builds. The constructor
 * gathers X509 trust managers, the platform default first and then one for each keystore passed
 * in, and getAcceptedIssuers merges their issuer lists. Client chains are handed to the first
 * manager alone. Server chains bypass the managers and are judged by date and name checks on each
 * certificate.
 */
package com.cyviren.service;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class MyTrustManager implements X509TrustManager {  
   
    /**
     * Holds the default-store manager at index 0 whenever that factory yields one, because it is
     * added first; checkClientTrusted relies on this order.
     */
    protected ArrayList <X509TrustManager> x509TrustManagers = new ArrayList<X509TrustManager>();  
   
    protected MyTrustManager(final KeyStore... additionalkeyStores) {  
        final ArrayList<TrustManagerFactory> factories = new ArrayList<TrustManagerFactory>();  
   
        try  
        {  
            // The default Trustmanager with default keystore  
            final TrustManagerFactory original = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());  
            original.init((KeyStore) null);  
            factories.add(original);  
           
            // A null keystore here also initialises from the default store, so a null entry
            // duplicates the first manager.
            for( final KeyStore keyStore : additionalkeyStores ) {  
            	TrustManagerFactory additionalCerts = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());  
            	additionalCerts.init( keyStore );  
            	factories.add( additionalCerts );  
            }  
   
        }  
        catch( final Exception e ) {  
            // Wrapping the error as unchecked lets it leave the constructor; the transport catches
            // RuntimeException and is left with no connection.
            throw new RuntimeException(e);  
        }  
   
        /* 
         * Iterate over the returned trustmanagers, and hold on 
         * to any that are X509TrustManagers 
         */  
        for (TrustManagerFactory tmf : factories)  
            for( final TrustManager tm : tmf.getTrustManagers() )  
                if (tm instanceof X509TrustManager)  
                    x509TrustManagers.add( (X509TrustManager)tm );  
   
   
        if( x509TrustManagers.size()==0) {  
            throw new RuntimeException("Couldn't find any X509TrustManagers");  
        }  
   
    }  
           
    /* 
     * Delegate to the default trust manager. 
     */  
    public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {  
    	x509TrustManagers.get(0).checkClientTrusted(chain, authType);
    	
    }  
   
    /* 
     * Every certificate must be currently valid and have issuer and subject 
     * with the same, expected organization and common name. 
     */  
    public void checkServerTrusted( final X509Certificate[] chain, final String authType ) throws CertificateException {  
    	for(X509Certificate cert : chain) {
    		// Throws CertificateExpiredException or CertificateNotYetValidException for a
    		// certificate outside its validity dates.
    		cert.checkValidity();
    		String[] originInfo = getOrgInfo(cert.getIssuerDN().getName());
    		String[] destInfo = getOrgInfo(cert.getSubjectDN().getName());
    		// Every certificate, the root included, must have issuer O and CN equal to its
    		// subject's and to these fixed values, so a single self-issued certificate with those
    		// names passes. An issuer name lacking O or CN makes equals run on null and throw
    		// NullPointerException rather than CertificateException.
    		if(           !originInfo[0].equals(destInfo[0])
    			       || !destInfo[0].equals("Example Organization Ltd") 
    			       || !originInfo[1].equals(destInfo[1])
    			       || !destInfo[1].equals("auth.service.example") ) {
    			throw new java.security.cert.CertificateException();
    		}
    	}
    }  
    
    private String[] getOrgInfo(String dn) {
    	// Splitting on every comma means "CN=a,O=b" gives {"b","a"}, but tokens are not trimmed,
    	// so in "CN=a, O=b" the second token starts with a space and O stays null.
    	String[] tokens = dn.split(",");
    	String[] ret = new String[2];
    	
    	for (String token : tokens) {
    		// If a name part repeats, the last token wins, and replace strips every "O=" inside
    		// the token, not only the prefix.
    		if (token.startsWith("O="))
    			ret[0] = token.replace("O=", "");

    		if (token.startsWith("CN="))
    			ret[1] = token.replace("CN=", "");
    	}

    	return ret;
    }
   
   
    /**
     * Concatenates the issuers of every manager, so duplicates appear when two managers share a
     * store.
     */
    public X509Certificate[] getAcceptedIssuers() {  
        final ArrayList<X509Certificate> list = new ArrayList<X509Certificate>();  
        for( X509TrustManager tm : x509TrustManagers ) {  
        	list.addAll( Arrays.asList(tm.getAcceptedIssuers()) );  
            
        }  
        return list.toArray(new X509Certificate[list.size()]);  
    }

}
