// Stand-in for ksoap2-android (org.ksoap2), which no registry serves: a SOAP 1.1 envelope whose
// body is a SoapObject. Outgoing properties are written as child elements with an xsi:type for
// strings, numbers and booleans; in a reply, an element with child elements becomes a SoapObject,
// any other a String (null where xsi:nil is true).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first property of the reply's body element, or null when it has none. */
    public Object getResponse() {
        if (bodyIn instanceof SoapObject && !((SoapObject) bodyIn).values.isEmpty()) {
            // Only the first property comes back even when the body has several; ksoap2 returns a
            // list of all of them in that case.
            return ((SoapObject) bodyIn).values.get(0);
        }
        return null;
    }

    @Override
    protected void writeBody(XmlSerializer xml) throws IOException {
        if (bodyOut instanceof SoapObject) {
            SoapObject body = (SoapObject) bodyOut;
            xml.setPrefix("n0", body.namespace);
            xml.startTag(body.namespace, body.name);
            writeProperties(xml, body);
            xml.endTag(body.namespace, body.name);
        }
    }

    private static void writeProperties(XmlSerializer xml, SoapObject object) throws IOException {
        for (int i = 0; i < object.names.size(); i++) {
            String name = object.names.get(i);
            Object value = object.values.get(i);
            xml.startTag("", name);
            if (value == null) {
                xml.attribute(XSI, "nil", "true");
            } else if (value instanceof SoapObject) {
                writeProperties(xml, (SoapObject) value);
            } else {
                String type = xsdType(value);
                if (type != null) {
                    xml.attribute(XSI, "type", "d:" + type);
                }
                xml.text(value.toString());
            }
            xml.endTag("", name);
        }
    }

    private static String xsdType(Object value) {
        if (value instanceof String) return "string";
        if (value instanceof Integer) return "int";
        if (value instanceof Long) return "long";
        if (value instanceof Boolean) return "boolean";
        return null;
    }

    @Override
    protected Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return readElement(parser, true);
    }

    private static Object readElement(XmlPullParser parser, boolean structure)
            throws IOException, XmlPullParserException {
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        String namespace = parser.getNamespace();
        String elementName = parser.getName();
        SoapObject object = structure ? new SoapObject(namespace, elementName) : null;
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, elementName);
                }
                String name = parser.getName();
                object.addProperty(name, readElement(parser, false));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document");
            }
        }
        if (object != null) {
            return object;
        }
        // A leaf comes back as a plain String whatever its xsi:type; ksoap2 gives a SoapPrimitive
        // for such a value.
        return nil ? null : text.toString();
    }
}
