/*
 * Persists the preferred device address as JSON under its own prefs name through ContextItem,
 * loading it once at construction and saving it after every change.
 */
package com.cyviren.vdrivo.bluetooth;

import android.content.Context;

import com.cyviren.vdrivo.common.ContextItem;

import org.json.JSONException;
import org.json.JSONObject;

class PreferredDeviceStore extends ContextItem {

    final BluetoothGaiaRemoteDevice device;
    private String preferredAddress = "";

    public PreferredDeviceStore(BluetoothGaiaRemoteDevice d, Context context) {
        super(context);

        device = d;

        // Runs after the field initializer, so a stored address replaces the empty default rather
        // than being overwritten by it.
        load();
    }

    public String getPreferredAddress() {
        return preferredAddress;
    }

    public void setPreferredAddress(String address) {
        preferredAddress = address;
        save();
    }

    @Override
    protected String getPrefsName() {
        return "bluetooth_gaia_remote_device";
    }

    @Override
    protected void loadState(JSONObject json) throws JSONException {
        // getString throws JSONException when the key is absent, so the field keeps its empty
        // default.
        preferredAddress = json.getString("prefer_device_address");
    }

    @Override
    protected void saveState(JSONObject json) throws JSONException {
        json.put("prefer_device_address", preferredAddress);
    }
}
