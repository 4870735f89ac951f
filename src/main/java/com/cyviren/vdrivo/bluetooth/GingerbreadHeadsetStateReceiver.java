/*
 * Handles the headset state broadcast, which is named by a string literal. Disconnects and
 * connects read from string-named extras are forwarded to the owner's callback.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyviren.util.AppLogger;

/**
 * Works like the A2DP receiver but has no previous-state filter, so every change into state 2
 * reports a connect.
 */
class GingerbreadHeadsetStateReceiver 
  extends BroadcastReceiver
{
  final GingerbreadProfileWrapper owner;

  GingerbreadHeadsetStateReceiver(GingerbreadProfileWrapper wrapper)
  {
    owner = wrapper;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // A null action makes equalsIgnoreCase return false, so such a broadcast is ignored.
    if ("android.bluetooth.headset.action.STATE_CHANGED"
      .equalsIgnoreCase(intent.getAction()))
    {
      BluetoothDevice device = intent
        .getParcelableExtra("android.bluetooth.device.extra.DEVICE");
      int currentState = intent.getIntExtra("android.bluetooth.headset.extra.STATE", -1);
      // Read only for the log line; it never changes what is forwarded.
      int oldState = intent.getIntExtra("android.bluetooth.headset.extra.PREVIOUS_STATE", -1);

      AppLogger.debug("BluetoothProfileWrapper", "Received HEADSET STATE_CHANGE, oldState:" + oldState
        + " currentState:" + currentState);
      // This if has no braces and governs the whole if/else chain below; a statement added between
      // it and the chain would become its body and leave the chain unguarded.
      if (owner.callback != null)
        if (currentState == BluetoothProfile.STATE_DISCONNECTED)
        {
          owner.callback.onDeviceDisconnected(device);
        }
        else if (currentState == BluetoothProfile.STATE_CONNECTED)
        {
          owner.callback.onDeviceConnected(device);
        }
    }
  }
}
