// Stand-in for the map service's short-link server (http://amap.com/<code>): a small HTTP server on
// this machine's loopback address that answers GET /<code> for each short code it is given with a
// 302 redirect to the place's map address, http://www.amap.com/?q=<lat>,<lon>,<name>, which is the
// form AMapLocationShareTranslateService parses. Unknown codes get 404.
//
// Started from code with new ShortLinkServer().put(code, lat, lon, name).start(port); its return
// value is the address for the "amap_short_link_server" setting (default SharedPreferences). By
// hand: java com.amap.shortlink.ShortLinkServer port code lat lon name [code lat lon name ...]
package com.amap.shortlink;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShortLinkServer {

    private final Map<String, String> targets = new ConcurrentHashMap<String, String>();
    private HttpServer server = null;

    /** Makes code lead to the place at lat/lon named name. */
    public ShortLinkServer put(String code, double lat, double lon, String name) throws IOException {
        targets.put(code, String.format(Locale.US, "http://www.amap.com/?q=%.6f,%.6f,%s",
                lat, lon, URLEncoder.encode(name, "UTF-8")));
        return this;
    }

    /** Listens on 127.0.0.1 at this port (0: any free one); returns "http://127.0.0.1:port/". */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String target = targets.get(exchange.getRequestURI().getPath().substring(1));
                if (target != null) {
                    exchange.getResponseHeaders().set("Location", target);
                }
                exchange.sendResponseHeaders(target != null ? 302 : 404, -1);
                exchange.close();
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

    public static void main(String[] args) throws IOException {
        ShortLinkServer links = new ShortLinkServer();
        for (int i = 1; i + 3 < args.length; i += 4) {
            links.put(args[i], Double.parseDouble(args[i + 1]), Double.parseDouble(args[i + 2]), args[i + 3]);
        }
        System.out.println(links.start(Integer.parseInt(args[0])));
    }
}
