// Stand-in for the two check servers the app asks over SOAP 1.1: the device verification service
// (urn:EasyClickDeviceVerificationService, isValidateDevice) and the app validation service
// (urn:EasyClickVerificationService, isValidate). It ALWAYS REFUSES: isValidateDevice gets a result
// whose isValid is false, every other request a SOAP fault. It serves plain HTTP on this machine's
// loopback address (it holds no key or certificate); the app's clients speak HTTPS with the client
// certificate of StaticByteData, so they fail before any answer and their own error handling decides.
//
// Started from code with new CheckServer().start(port) (0: any free port); its return value is the
// address for the settings "device_verification_server" and "app_validation_server" (default
// SharedPreferences). By hand: java com.cyviren.service.server.CheckServer port
package com.cyviren.service.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckServer {

    private static final Pattern METHOD = Pattern.compile("Body[^>]*>\\s*<(?:[\\w.-]+:)?([\\w.-]+)");
    private static final String ENVELOPE =
            "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
            + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>%s</soap:Body></soap:Envelope>";

    private HttpServer server = null;

    /** Listens on 127.0.0.1 at this port; returns "http://127.0.0.1:port/". */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Matcher method = METHOD.matcher(read(exchange.getRequestBody()));
                boolean device = method.find() && method.group(1).equals("isValidateDevice");
                String body = device
                        ? "<n:isValidateDeviceResponse xmlns:n=\"urn:EasyClickDeviceVerificationService\">"
                                + "<result><isValid>false</isValid></result></n:isValidateDeviceResponse>"
                        : "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>refused</faultstring></soap:Fault>";
                byte[] reply = String.format(ENVELOPE, body).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
                exchange.sendResponseHeaders(device ? 200 : 500, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new CheckServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
