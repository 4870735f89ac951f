/*
 * Runs one SOAP 1.1 call to the device verification service on its own thread, sending the phone
 * id and the serial as hex. It reads result.isValid from the reply, stores the phone id under key
 * i when a result object comes back, and reports to the listener and disconnects in finally. The
 * listener is therefore called on this worker thread, not the main thread.
 */
package com.cyviren.easyclick.device;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cyviren.util.AppLogger;
import com.cyviren.util.CommonUtil;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

class VerifyTask implements Runnable {

    final VerificationClient client;

    private final String phoneId;

    private final byte[] serial;

    private final VerifyListener listener;

    VerifyTask(VerificationClient client, String phoneId, byte[] serial,
               VerifyListener listener) {
        this.client = client;
        this.phoneId = phoneId;
        this.serial = serial;
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean ok = false;
        final String NAMESPACE = "urn:EasyClickDeviceVerificationService";
        final String method = "isValidateDevice";
        SoapObject soapObject = new SoapObject(NAMESPACE, method);
        soapObject.addProperty("phoneId", phoneId);
        soapObject.addProperty("deviceSerial", client.toHex(serial));
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = soapObject;
        envelope.setOutputSoapObject(soapObject);
        try {
            // An empty SOAP action; the transport was bound to the server address at construction.
            client.transport.call("", envelope);

            if (!(envelope.bodyIn instanceof SoapObject)) {
                // A reply that is not a SoapObject waits one second and returns; finally still
                // reports false.
                CommonUtil.sleep(1000);
                return;
            }

            soapObject = (SoapObject) envelope.bodyIn;
            Object object = soapObject.getProperty("result");
            if (object != null && object instanceof SoapObject) {
                soapObject = (SoapObject) object;
                String status = soapObject.getPropertyAsString("isValid");
                // parseBoolean is true only for "true" in any letter case; anything else,
                // including null, counts as invalid.
                ok = Boolean.parseBoolean(status);

                try {
                    SharedPreferences pref =
                            PreferenceManager.getDefaultSharedPreferences(client.owner.context);
                    SharedPreferences.Editor edit = pref.edit();
                    // The phone id is stored whether or not the device proved valid.
                    edit.putString("i", phoneId);
                    edit.commit();
                } catch (Exception e) {
                    AppLogger.error("EasyClickHybridRemoteDevice",
                            Log.getStackTraceString(e));
                }
            }
        } catch (Exception e) {
            AppLogger.error("EasyClickHybridRemoteDevice",
                    Log.getStackTraceString(e));
        } finally {
            listener.onVerified(ok);
            client.transport.disconnect();
        }
    }
}
