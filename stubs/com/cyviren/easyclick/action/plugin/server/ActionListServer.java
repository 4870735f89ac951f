// Stand-in for the plugin action list server that the app asks over SOAP 1.1
// (urn:EasyClickActionProviderService, getActionList(lastUpdateTime)). It answers getActionList with
// the list it is given, the JSON text {"plugin_action":[{id,name,owner,description,price,icon}]}
// (icon in Base64), as the result string; any other request gets a SOAP fault. It serves plain HTTP
// on this machine's loopback address and holds no key or certificate.
//
// Started from code with new ActionListServer(json).start(port) (0: any free port); its return value
// is the address for the setting "plugin_action_list_server" (default SharedPreferences).
// By hand: java com.cyviren.easyclick.action.plugin.server.ActionListServer list.json [port]
package com.cyviren.easyclick.action.plugin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActionListServer {

    private static final Pattern METHOD = Pattern.compile("Body[^>]*>\\s*<(?:[\\w.-]+:)?([\\w.-]+)");
    private static final String ENVELOPE =
            "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
            + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>%s</soap:Body></soap:Envelope>";

    private final String actionList;
    private HttpServer server = null;

    /** actionList: the JSON text that getActionList returns. */
    public ActionListServer(String actionList) {
        this.actionList = actionList;
    }

    /** Listens on 127.0.0.1 at this port; returns "http://127.0.0.1:port/". */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Matcher method = METHOD.matcher(read(exchange.getRequestBody()));
                boolean list = method.find() && method.group(1).equals("getActionList");
                String body = list
                        ? "<n:getActionListResponse xmlns:n=\"urn:EasyClickActionProviderService\"><return>"
                                + escape(actionList) + "</return></n:getActionListResponse>"
                        : "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>unknown request</faultstring></soap:Fault>";
                byte[] reply = String.format(ENVELOPE, body).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
                exchange.sendResponseHeaders(list ? 200 : 500, reply.length);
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

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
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
        String list = new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8");
        System.out.println(new ActionListServer(list).start(args.length > 1 ? Integer.parseInt(args[1]) : 0));
    }
}
