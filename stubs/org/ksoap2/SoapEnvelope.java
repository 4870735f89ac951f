// Stand-in for ksoap2-android (org.ksoap2), which no registry serves: a SOAP 1.1 envelope. It
// writes bodyOut inside Envelope/Body and reads the first element of a reply's Body into bodyIn;
// a reply that carries a Fault is thrown as an IOException with the fault's text.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapEnvelope {
    /** SOAP 1.1, the only version spoken here. */
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** The reply's body element, after a call. */
    public Object bodyIn;
    /** The request's body element. */
    public Object bodyOut;

    /**
     * The version is ignored, so every envelope uses the SOAP 1.1 namespace; ksoap2 picks its
     * envelope and encoding namespaces from it.
     */
    public SoapEnvelope(int version) {
    }

    public void write(XmlSerializer xml) throws IOException {
        xml.setPrefix("i", XSI);
        xml.setPrefix("d", XSD);
        xml.setPrefix("v", ENV);
        xml.startTag(ENV, "Envelope");
        xml.startTag(ENV, "Header");
        xml.endTag(ENV, "Header");
        xml.startTag(ENV, "Body");
        writeBody(xml);
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
    }

    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        if ("Header".equals(parser.getName())) {
            skip(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        bodyIn = null;
        if (parser.nextTag() == XmlPullParser.START_TAG) {
            if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
                // A Fault ends the parse with an IOException that carries only the faultstring;
                // ksoap2 instead keeps the fault as a SoapFault in bodyIn and throws it when the
                // response is read.
                throw new IOException("SOAP fault: " + readFaultString(parser));
            }
            bodyIn = readBody(parser);
        }
    }

    /** Writes bodyOut; this envelope writes an empty body. */
    protected void writeBody(XmlSerializer xml) throws IOException {
    }

    /** Reads the body element at the parser's start tag, up to its end tag. */
    protected Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        skip(parser);
        return null;
    }

    private static String readFaultString(XmlPullParser parser) throws IOException, XmlPullParserException {
        String text = "";
        int depth = parser.getDepth();
        while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() > depth) {
            if (parser.getEventType() == XmlPullParser.START_TAG && "faultstring".equals(parser.getName())) {
                text = parser.nextText();
            }
        }
        return text;
    }

    protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = parser.getDepth();
        while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() > depth) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document");
            }
        }
    }
}
