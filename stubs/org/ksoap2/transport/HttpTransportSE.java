// Stand-in for ksoap2-android (org.ksoap2), which no registry serves: a SOAP 1.1 client. call()
// POSTs the envelope as text/xml with a SOAPAction header over the connection that
// getServiceConnection() gives (by default an HttpURLConnection to the URL) and parses the reply
// into the envelope's bodyIn. An HTTP error without a SOAP envelope is thrown as an IOException.
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpTransportSE {
    /**
     * The timeout is fixed for every call in this stub. ksoap2-android also accepts a timeout
     * through the HttpTransportSE(url, timeout) constructor and uses 20000 ms as its default.
     */
    private static final int TIMEOUT = 20000; // ms

    protected final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        XmlSerializer xml = Xml.newSerializer();
        xml.setOutput(request, "UTF-8");
        xml.startDocument("UTF-8", null);
        envelope.write(xml);
        xml.endDocument();
        xml.flush();
        byte[] body = request.toByteArray();

        ServiceConnection connection = getServiceConnection();
        if (connection == null) {
            throw new IOException("No connection to " + url);
        }
        String action = soapAction == null ? "" : soapAction;
        connection.setRequestProperty("SOAPAction", action.startsWith("\"") ? action : "\"" + action + "\"");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestMethod("POST");
        connection.setFixedLengthStreamingMode(body.length);
        connection.connect();
        OutputStream out = connection.openOutputStream();
        try {
            out.write(body);
            out.flush();
        } finally {
            out.close();
        }

        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.openInputStream();
        if (in == null) {
            throw new IOException("HTTP " + code + " from " + url);
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, null);
            envelope.parse(parser);
        } catch (XmlPullParserException e) {
            if (code >= 400) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            throw e;
        } finally {
            in.close();
        }
        // In this stub, any status of 400 or more throws here, even after a SOAP fault has been
        // parsed into bodyIn. ksoap2-android instead parses an XML error reply, such as a 500
        // fault, and returns without throwing, leaving the fault for getResponse() to raise.
        if (code >= 400) {
            throw new IOException("HTTP " + code + " from " + url);
        }
    }

    /** A new connection to the URL for each call. */
    public ServiceConnection getServiceConnection() throws IOException {
        return new ServiceConnectionSE(url);
    }

    /** The default connection: a plain HttpURLConnection. */
    private static class ServiceConnectionSE implements ServiceConnection {
        private final HttpURLConnection connection;

        ServiceConnectionSE(String url) throws IOException {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
        }

        @Override
        public void connect() throws IOException {
            connection.connect();
        }

        @Override
        public void disconnect() {
            connection.disconnect();
        }

        @Override
        public List<HeaderProperty> getResponseProperties() {
            List<HeaderProperty> properties = new ArrayList<HeaderProperty>();
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                for (String value : field.getValue()) {
                    properties.add(new HeaderProperty(field.getKey(), value));
                }
            }
            return properties;
        }

        @Override
        public int getResponseCode() throws IOException {
            return connection.getResponseCode();
        }

        @Override
        public void setRequestProperty(String name, String value) {
            connection.setRequestProperty(name, value);
        }

        @Override
        public void setRequestMethod(String requestMethod) throws IOException {
            connection.setRequestMethod(requestMethod);
        }

        @Override
        public void setFixedLengthStreamingMode(int contentLength) {
            connection.setFixedLengthStreamingMode(contentLength);
        }

        @Override
        public OutputStream openOutputStream() throws IOException {
            return connection.getOutputStream();
        }

        @Override
        public InputStream openInputStream() throws IOException {
            return connection.getInputStream();
        }

        @Override
        public InputStream getErrorStream() {
            return connection.getErrorStream();
        }

        @Override
        public String getHost() {
            return connection.getURL().getHost();
        }

        @Override
        public int getPort() {
            return connection.getURL().getPort();
        }

        @Override
        public String getPath() {
            return connection.getURL().getPath();
        }
    }
}
