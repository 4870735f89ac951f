/*
 * Checks a phone id and device serial with the verification server, skipping the call when both
 * match what is stored in default preferences. When a call is needed it runs a VerifyTask on a new
 * thread, which uses this object's transport and toHex; otherwise the listener gets true at once
 * on the caller's thread.
 */
package com.cyviren.easyclick.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.cyviren.easyclick.StaticByteData;
import com.cyviren.service.CyvirenHttpsTransportSE;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;

class VerificationClient {

    final EasyClickRemoteDevice owner;

    private InputStream certStream = null;

    CyvirenHttpsTransportSE transport = null;

    public VerificationClient(EasyClickRemoteDevice owner, Context context) {
        this.owner = owner;

        // The certificate data is fed to the transport as a stream before any call.
        certStream = new ByteArrayInputStream(StaticByteData.encodedData);
        // The server address is a setting (default preferences); unset, it is the one named here.
        transport = new CyvirenHttpsTransportSE(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("device_verification_server", "https://auth.verification.example:30001"));
        transport.initCertificate(certStream, "KEYSTORE_PASSWORD");
    }

    public void verify(final String phoneId, final byte[] serial,
                       final VerifyListener verifyListener) {
        if (verifyListener == null) {
            return;
        }

        if (needsVerification(phoneId, serial)) {
            Thread thread = new Thread(new VerifyTask(this, phoneId, serial, verifyListener));
            thread.start();
        } else {
            verifyListener.onVerified(true);
        }
    }

    // Verification is skipped only when both the stored phone id and serial match
    private boolean needsVerification(String phoneId, byte[] serial) {
        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(owner.context);
        String existPhoneId = pref.getString("i", "");
        String identification = pref.getString("w", "");
        // The stored serial is kept Base64-encoded and decoded here for a byte-wise compare.
        byte[] arr = Base64.decode(identification, Base64.DEFAULT);

        return !existPhoneId.equals(phoneId) || !Arrays.equals(serial, arr);
    }

    final String toHex(byte[] firmwareVersion) {
        String result = "";
        // Two uppercase hex digits per byte; negative bytes print unsigned, so {0x0A, (byte) 0xFF}
        // gives 0AFF.
        for (int i = 0; i < firmwareVersion.length; i++) {
            result += String.format("%02X", firmwareVersion[i]);
        }

        return result;
    }
}
