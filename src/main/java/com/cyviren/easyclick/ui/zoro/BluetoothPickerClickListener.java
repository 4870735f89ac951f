/*
 * Shows a dialog listing the bonded Bluetooth devices when the link icon is tapped, so the user
 * can choose which device the GAIA remote connects to. The selection goes to
 * DeviceSelectedListener and Cancel goes to DialogCancelListener.
 */
package com.cyviren.easyclick.ui.zoro;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.cyviren.easyclick.StringIds;

import java.util.Set;

class BluetoothPickerClickListener implements View.OnClickListener {
    final ZoroMainActivity activity;
    BluetoothPickerClickListener(ZoroMainActivity zoroMainActivity) {
        activity = zoroMainActivity;
    }
    @Override
    public void onClick(View v) {
        // bluetooth is set only in onResume when the navigator is a GAIA remote; without one, the
        // tap does nothing.
        if (activity.bluetooth != null) {
            Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            // The names and devices are filled in the same iteration, so index i in the dialog
            // list always refers to elements[i]. An empty bonded set gives an empty list that has
            // only Cancel.
            BluetoothDevice[] elements = new BluetoothDevice[devices.size()];
            CharSequence[] elementNames = new CharSequence[devices.size()];
            int idx = 0;
            for (BluetoothDevice d : devices) {
                elementNames[idx] = d.getName();
                elements[idx] = d;
                idx++;
            }

            AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(activity);

            dlgBuilder
                    .setTitle(StringIds.title_bluetooth_selection_dialog)
                    .setItems(elementNames,
                            new DeviceSelectedListener(this, elements))
                    .setNegativeButton("Cancel",
                            new DialogCancelListener(this));
            AlertDialog dialog = dlgBuilder.create();

            dialog.show();
        }
    }
}
