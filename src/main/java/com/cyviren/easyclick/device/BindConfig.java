/*
 * Persists the address of the bound remote under one preference name, loading it when constructed
 * and saving it on each change. The JSON state holds it under the key bind_device_address.
 */
package com.cyviren.easyclick.device;

import android.content.Context;

import com.cyviren.vdrivo.common.ContextItem;

import org.json.JSONException;
import org.json.JSONObject;

class BindConfig extends ContextItem {

    final EasyClickRemoteDevice owner;

    private String bindAddress = "";

    /**
     * Creates the item and loads its stored values.
     *
     * @param context The context used to operate the item.
     */
    public BindConfig(EasyClickRemoteDevice owner, Context context) {
        super(context);
        this.owner = owner;
        // Called after the field initializers have run, so the loaded address is not reset to the
        // default.
        load();
    }

    public String getBindAddress() {
        return bindAddress;
    }

    public void setBindAddress(String value) {
        bindAddress = value;
        // Every set writes through at once; changes are not batched.
        save();
    }

    @Override
    protected String getPrefsName() {
        return "easyclick_vtmb_remote_device";
    }

    @Override
    protected void loadState(JSONObject json) throws JSONException {
        bindAddress = json.getString("bind_device_address");
    }

    @Override
    protected void saveState(JSONObject json) throws JSONException {
        json.put("bind_device_address", bindAddress);
    }
}
