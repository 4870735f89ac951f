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

import java.io.IOException;

public class CheckServer extends SoapServer {

    @Override
    protected String answer(String method) {
        return method.equals("isValidateDevice")
                ? "<n:isValidateDeviceResponse xmlns:n=\"urn:EasyClickDeviceVerificationService\">"
                        + "<result><isValid>false</isValid></result></n:isValidateDeviceResponse>"
                : null;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new CheckServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
