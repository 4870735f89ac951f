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

import com.cyviren.service.server.SoapServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ActionListServer extends SoapServer {

    private final String actionList;

    /** actionList: the JSON text that getActionList returns. */
    public ActionListServer(String actionList) {
        this.actionList = actionList;
    }

    @Override
    protected String answer(String method) {
        return method.equals("getActionList")
                ? "<n:getActionListResponse xmlns:n=\"urn:EasyClickActionProviderService\"><return>"
                        + escape(actionList) + "</return></n:getActionListResponse>"
                : null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        String list = new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8");
        System.out.println(new ActionListServer(list).start(args.length > 1 ? Integer.parseInt(args[1]) : 0));
    }
}
