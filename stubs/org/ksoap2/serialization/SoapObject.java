// Stand-in for ksoap2-android (org.ksoap2), which no registry serves: a SOAP structure, i.e. an
// element with a namespace and name whose named properties are primitives (sent with their XML
// Schema type, read back as String) or nested SoapObjects.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    final String namespace;
    final String name;
    final List<String> names = new ArrayList<String>();
    final List<Object> values = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    /** The first property of this name, or null when there is none. */
    public Object getProperty(String name) {
        // A name that is not there gives null here; ksoap2's SoapObject throws a RuntimeException
        // for it and offers getPropertySafely for a fallback.
        int i = names.indexOf(name);
        return i < 0 ? null : values.get(i);
    }

    /** The first property of this name as text, or null when there is none. */
    public String getPropertyAsString(String name) {
        Object value = getProperty(name);
        return value == null ? null : value.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (int i = 0; i < names.size(); i++) {
            sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return sb.append('}').toString();
    }
}
