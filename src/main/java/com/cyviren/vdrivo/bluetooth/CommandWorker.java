/*
 * Body of the manager's single worker thread. It takes commands from the shared queue one at a
 * time, in FIFO order, and runs each against the manager, so VTCP connects, disconnects and
 * callbacks happen one after another off the main thread. It loops until exiting is set, either by
 * an EXIT command or by stop(), then clears the manager's worker reference.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.util.Log;

import com.cyviren.util.AppLogger;

class CommandWorker 
  implements Runnable
{
  final VtcpConnectionManager manager;

  CommandWorker(VtcpConnectionManager owner)
  {
    this.manager = owner;
  }
  
  @Override
  public void run()
  {
    while (!manager.exiting) {
      try {
        // Blocks until a command arrives; stop() posts EXIT so that a blocked take() returns and
        // the loop can see exiting.
        ConnectionCommand command = manager.commands.take();
        switch (command) {
        case CONNECT_A2DP:
          manager.connectA2dp();
          break;
        case HFP_DISCONNECTED:
          break;
        case EXIT:
          manager.exiting = true;
          break;
        case VTCP_CONNECTED:
          // Reports onConnected only on the change from not connected, so repeated VTCP_CONNECTED
          // commands notify once.
          if (!manager.vtcpConnected)
            manager.notifyConnected();
          manager.vtcpConnected = true;
          break;
        case VTCP_DISCONNECTED:
          manager.notifyDisconnected();
          break;
        case VTCP_CONNECT_FAILED:
          manager.vtcpConnected = false;
          // The retry runs on the main looper 2 s later and queues CONNECT_VTCP only while
          // headsetDevice is still on A2DP.
          new Handler(manager.context.getMainLooper()).postDelayed(new RetryVtcpConnect(this), 2000L);
          break;
        case CONNECT_VTCP:
          if (!manager.vtcpLink.isConnected())
            manager.vtcpLink.connect(manager.headsetDevice, manager.vtcpCallback);
          break;
        case CONNECT_HEADSET:
          if (!manager.isProfileConnected(BluetoothProfile.HEADSET)) {
            AppLogger.debug("BluetoothVtcpConnectionManager", "Connect HEADSET profile");
            BluetoothDevice device = manager.getTargetDevice();
            if (device != null)
              manager.headsetProfile.onDeviceConnected(device);
          }
          break;
        case DISCONNECT:
          manager.disconnectVtcp();
          break;
        // HFP_CONNECTED has no case of its own, so it lands here and is only logged.
        default:
          AppLogger.debug("BluetoothVtcpConnectionManager", "Unknown command:" + command);
        }

      }
      catch (InterruptedException e)
      {
        // An interrupt is logged and the loop goes on; only exiting ends it.
        AppLogger.error("BluetoothVtcpConnectionManager", Log.getStackTraceString(e));
      }
    }

    this.manager.worker = null;
  }
}
