// Stand-in for ksoap2-android (org.ksoap2), which no registry serves: one HTTP header of a
// SOAP response.
package org.ksoap2;

public class HeaderProperty {
    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + ": " + value;
    }
}
