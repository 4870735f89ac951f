// Stand-in for ksoap2-android (org.ksoap2), which no registry serves: the HTTP connection that
// HttpTransportSE sends one SOAP request over.
package org.ksoap2.transport;

import org.ksoap2.HeaderProperty;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface ServiceConnection {
    void connect() throws IOException;

    void disconnect();

    List<HeaderProperty> getResponseProperties() throws IOException;

    int getResponseCode() throws IOException;

    void setRequestProperty(String name, String value) throws IOException;

    void setRequestMethod(String requestMethod) throws IOException;

    void setFixedLengthStreamingMode(int contentLength);

    OutputStream openOutputStream() throws IOException;

    InputStream openInputStream() throws IOException;

    InputStream getErrorStream();

    String getHost();

    int getPort();

    String getPath();
}
