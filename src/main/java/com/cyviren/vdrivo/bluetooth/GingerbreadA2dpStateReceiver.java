/*
 * Listens for the A2DP sink state broadcast, which is named by a string literal. It reads the
 * current and previous states from string-named extras, logs both, and reports connects and
 * disconnects to the owner's callback.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyviren.util.AppLogger;

/**
 * Passes A2DP sink changes to the owner's callback. The callback is read on each broadcast, so a
 * later set or clear takes effect.
 */
class GingerbreadA2dpStateReceiver 
  extends BroadcastReceiver
{
  final GingerbreadProfileWrapper owner;

  GingerbreadA2dpStateReceiver(GingerbreadProfileWrapper wrapper)
  {
    owner = wrapper;
  }


  @Override
  public void onReceive(Context context, Intent intent)
  {
    // The literal is the receiver of equalsIgnoreCase, so a broadcast with a null action is
    // ignored instead of throwing.
    if ("android.bluetooth.a2dp.action.SINK_STATE_CHANGED"
      .equalsIgnoreCase(intent.getAction()))
    {
      // May be null; it is passed to the callback unchecked.
      BluetoothDevice device = intent
        .getParcelableExtra("android.bluetooth.device.extra.DEVICE");

      // Missing extras read as -1, which matches neither branch below.
      int currentState = intent.getIntExtra("android.bluetooth.a2dp.extra.SINK_STATE", -1);
      int oldState = intent.getIntExtra("android.bluetooth.a2dp.extra.PREVIOUS_SINK_STATE", -1);

      // Both states are logged even when nothing is forwarded.
      AppLogger.debug("BluetoothProfileWrapper", "Received A2DP STATE_CHANGE, oldState:" + oldState + " currentState:"
        + currentState);
      // With no callback set, the broadcast is only logged.
      if (owner.callback != null)
      {
        // State 0 reports a disconnect. State 2 reports a connect unless the previous state was 4.
        if (currentState == BluetoothProfile.STATE_DISCONNECTED)
        {
          owner.callback.onDeviceDisconnected(device);
        }
        else if ((currentState == BluetoothProfile.STATE_CONNECTED) && (oldState != 4))
        {
          owner.callback.onDeviceConnected(device);
        }
      }
    }
  }
}
