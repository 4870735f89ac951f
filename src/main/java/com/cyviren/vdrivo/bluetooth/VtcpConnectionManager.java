/*
 * Ties a VTCP session to the headset and A2DP profiles handled by the base class. Profile
 * callbacks post delayed tasks to the main looper, and those tasks put ConnectionCommands on a
 * blocking queue. A single worker thread drains the queue and does the connects, disconnects and
 * DriverCallback calls. pendingDevice and pendingAttempts track a headset switch in progress and
 * are shared with ConnectDeviceTask. The constructor starts the worker, and stop() ends it.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.DriverCallback;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class VtcpConnectionManager 
  extends BluetoothProfileManager
{
  /**
   * Bonded VTCP-named device that every isProfileConnected check and VTCP connect targets. It is
   * refreshed on adapter-on, after A2DP connects, and when a VTCP device is added.
   */
  BluetoothDevice headsetDevice = null;

  BluetoothVtcpSession vtcpLink = null;

  boolean vtcpConnected = false;

  boolean exiting = false;

  /**
   * Hand-off between posting threads and the worker. Its capacity is Integer.MAX_VALUE, so add()
   * does not block.
   */
  BlockingQueue<ConnectionCommand> commands = new LinkedBlockingQueue();
  private HeadsetDeviceListener deviceListener = null;
 
  Thread worker = null;
  /**
   * ConnectDeviceTask uses this to allow only one reconnect try per pending device.
   */
  int pendingAttempts = 0;
  BluetoothDevice pendingDevice = null;

  private DriverCallback callback = null;

  private boolean a2dpConnected = false;

  private BluetoothDevice selectedDevice = null;

  VtcpSessionListener vtcpCallback = new VtcpListener(this);

  public VtcpConnectionManager(Context context, BluetoothVtcpSession session)
  {
    super(context);
    vtcpLink = session;
    // The worker starts before start() so that commands posted from then on are consumed.
    startWorker();
    headsetDevice = findBondedDevice();
    start();
  }

  @Override
  public void stop()
  {
    // Disconnects directly on the calling thread, not through the queue, so onDisconnected fires
    // before the worker is told to exit.
    disconnectVtcp();
    exiting = true;
    synchronized (commands)
    {
      commands.clear();
    }
    // EXIT wakes a worker blocked in take(); clearing the queue first drops the commands still
    // waiting.
    postCommand(ConnectionCommand.EXIT);
    headsetDevice = null;
    super.stop();
  }

  public boolean isProfileConnected(int profile)
  {
    boolean connected = false;
    BluetoothProfileWrapper profileWrapper = getProfile(profile);
    if (profileWrapper != null)
    {
      // The question is always about headsetDevice. With no wrapper for the profile, the answer is
      // false.
      connected = profileWrapper.isDeviceConnected(headsetDevice);
    }
    return connected;
  }

  public boolean tryConnect()
  {
    boolean scheduled = false;
    // True only means a connect was scheduled; the attempt happens 1 s later on the worker via
    // CONNECT_VTCP.
    if ((isProfileConnected(BluetoothProfile.A2DP)) || (getFirstConnectedDevice() != null))
    {
      scheduled = true;
      scheduleVtcpConnect();
    }
    return scheduled;
  }

  public void disconnect()
  {
    postCommand(ConnectionCommand.DISCONNECT);
  }

  /**
   * Always reports onDisconnected to the callback, even when nothing was connected.
   */
  final void disconnectVtcp()
  {
    // Cleared first so that a later VTCP_CONNECTED reports onConnected again.
    this.vtcpConnected = false;
    if (vtcpLink != null)
    {
      vtcpLink.disconnect();
    }
    notifyDisconnected();
  }

  public void setCallback(DriverCallback callback) {
    this.callback = callback;
  }

  public boolean switchToPreferredHeadset() {
    AppLogger.debug("BluetoothVtcpConnectionManager", "switchHeadsetToPreferredHeadsetDevice");
    boolean status = false;

    // Left set after this method returns. ConnectDeviceTask, posted from
    // onHeadsetDeviceDisconnected, retries a pending device once, and onHeadsetDeviceConnected
    // clears it.
    this.pendingDevice = getPreferredDevice();
    if (this.pendingDevice != null)
    {
      BluetoothDevice connectedDevice = getFirstConnectedDevice();

      if (connectedDevice == null)
      {
        this.headsetProfile.onDeviceConnected(this.pendingDevice);
      }
      else
      {
        // A different connected device is disconnected instead of connecting the preferred one
        // directly. The preferred device is then connected by ConnectDeviceTask.
        if (!this.pendingDevice.equals(connectedDevice))
        {
          this.headsetProfile.onDeviceDisconnected(connectedDevice);
        } else if (this.stateListener != null) {
          this.stateListener.onProfileReset();
        }
      }
      status = true;
    }
    return status;
  }

  public boolean switchToDevice(BluetoothDevice device)
  {
    // device must be non-null. The steps mirror switchToPreferredHeadset, and the result is always
    // true.
    AppLogger.debug("BluetoothVtcpConnectionManager", "switchHeadsetToDevice: " + device.getName());
    pendingDevice = device;

    BluetoothDevice connectedDevice = getFirstConnectedDevice();

    if (connectedDevice == null)
    {
      headsetProfile.onDeviceConnected(pendingDevice);
    }
    else if (!pendingDevice.equals(connectedDevice))
    {
      AppLogger.debug("BluetoothVtcpConnectionManager", "Disconnect current headset: " + connectedDevice.getName());
      headsetProfile.onDeviceDisconnected(connectedDevice);
    } else if (this.stateListener != null) {
      this.stateListener.onProfileReset();
    }
    return true;
  }

  public void setDeviceListener(HeadsetDeviceListener deviceListener) {
    this.deviceListener = deviceListener;
  }

  private void reconnectIfChanged()
  {
    BluetoothDevice device = getFirstConnectedDevice();
    // Example: headsetDevice is A and B is the first connected device, so a VTCP connect to A is
    // scheduled. A missing device on either side skips it.
    if ((device != null) && (this.headsetDevice != null) && (!device.equals(this.headsetDevice))) {
      scheduleVtcpConnect();
    }
  }

  final BluetoothDevice getTargetDevice()
  {
    BluetoothDevice device = getPreferredDevice();
    if (device == null) device = this.headsetDevice;
    return device;
  }

  final BluetoothDevice getPreferredDevice()
  {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    String preferredAddress = prefs.getString("preferred_headset_device", "");

    return findDeviceByName(preferredAddress);
  }

  public BluetoothDevice findBondedDevice()
  {
    BluetoothDevice device = null;
    Set devices = this.bluetoothAdapter.getBondedDevices();
    // Picks the first VTCP-named bonded device in the set's iteration order, or null if there is
    // none.
    for (Iterator it = devices.iterator(); it.hasNext(); ) {
      BluetoothDevice aDevice = (BluetoothDevice)it.next();
      if (BluetoothVtcpRemoteDevice.isVtcpDevice(aDevice)) {
        device = aDevice;
        break;
      }
    }
    return device;
  }

  final void connectA2dp() {
    AppLogger.debug("BluetoothVtcpConnectionManager", "Connect A2DP profile");
    this.a2dpProfile.onDeviceConnected(this.headsetDevice);
  }

  private void startWorker() {
    worker = new Thread(new CommandWorker(this));
    worker.start();
  }

  void postCommand(ConnectionCommand command) {
    this.commands.add(command);
  }

  final void notifyConnected()
  {
    BluetoothDevice device = this.headsetDevice;
    if ((device != null) && (device.getAddress() != null)) {
      AppLogger.debug("BluetoothVtcpConnectionManager", "vtcp device: " + device.getAddress());
    }
    if (this.callback != null)
      this.callback.onConnected();
  }

  final void notifyDisconnected()
  {
    // Cleared here too, so a VTCP_DISCONNECTED from the session also lets the next VTCP_CONNECTED
    // notify again.
    this.vtcpConnected = false;
    if (this.callback != null)
      this.callback.onDisconnected();
  }

  private boolean isVtcpDevice(BluetoothDevice device)
  {
    return (device != null) && (device.getName() != null) && ((device
      .getName().equalsIgnoreCase("VIS1001")) || (device.getName()
      .equalsIgnoreCase("xiaov01")));
  }

  @Override
  protected void addDevice(BluetoothDevice device)
  {
    super.addDevice(device);
    // Example: VTCP device A is added while headset B is first connected. A becomes headsetDevice,
    // and reconnectIfChanged sees B differ from A and schedules a VTCP connect.
    if (BluetoothVtcpRemoteDevice.isVtcpDevice(device)) {
      this.headsetDevice = device;
      BluetoothDevice connectedDevice = getFirstConnectedDevice();
      if ((connectedDevice != null) && (!device.equals(connectedDevice)))
        reconnectIfChanged();
    }
    else if (acceptDevice(device)) {
      if (isVtcpDevice(device))
      {
        new Handler(this.context.getMainLooper()).postDelayed(new DeviceSwitchTask(this, device), 2000L);
      }
    }
  }

  /**
   * Bonded devices are read again once the adapter is on.
   */
  @Override
  protected void onAdapterStateChanged(int state) {
    super.onAdapterStateChanged(state);
    if (state == BluetoothAdapter.STATE_OFF) {
      AppLogger.debug("BluetoothVtcpConnectionManager", "Bluetooth is off");
      postCommand(ConnectionCommand.DISCONNECT);

      this.a2dpConnected = false;
    } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
      AppLogger.debug("BluetoothVtcpConnectionManager", "Bluetooth is truning off");
      postCommand(ConnectionCommand.DISCONNECT);
    } else if (state == BluetoothAdapter.STATE_ON) {
      AppLogger.debug("BluetoothVtcpConnectionManager", "Bluetooth is on");
      this.headsetDevice = findBondedDevice();
    }
  }

  @Override
  protected void onHeadsetConnected()
  {
    super.onHeadsetConnected();
    BluetoothDevice device = getFirstConnectedDevice();
    if (device != null)
    {
      this.pendingAttempts = 0;
      // A non-VTCP headset is swapped for the preferred device when one is configured.
      if ((!isVtcpDevice(device)) && 
        (getPreferredDevice() != null)) {
        switchToPreferredHeadset();
      }
    }
  }

  @Override
  protected void onHeadsetDeviceConnected(BluetoothDevice device)
  {
    super.onHeadsetDeviceConnected(device);
    this.pendingAttempts = 0;

    boolean alreadyConnected = isProfileConnected(BluetoothProfile.A2DP);

    // Requires headsetDevice on A2DP and a listener. Then any non-VTCP device counts as a change,
    // and a VTCP device counts only during a pending switch to a device other than the last one
    // selected.
    boolean selectionChanged = (alreadyConnected) && 
      (this.deviceListener != null) && 
      ((!BluetoothVtcpRemoteDevice.isVtcpDevice(device)) || ((this.pendingDevice != null) && 
      (this.selectedDevice != null) && (!device
      .equals(this.selectedDevice))));

    if (selectionChanged) {
      this.deviceListener.onDeviceSelected(device);
    }

    this.selectedDevice = device;
    // This connect ends any switch in progress, so ConnectDeviceTask will not retry it.
    this.pendingDevice = null;

    if (this.stateListener != null) {
      this.stateListener.onProfileReset();
    }
    if (BluetoothVtcpRemoteDevice.isVtcpDevice(device))
      scheduleVtcpConnect();
  }

  @Override
  protected void onHeadsetDeviceDisconnected(BluetoothDevice device)
  {
    super.onHeadsetDeviceDisconnected(device);

    // ConnectDeviceTask runs 1 s later on the main looper and picks what to reconnect from the
    // pending state.
    new Handler(this.context.getMainLooper()).postDelayed(new ConnectDeviceTask(this, device), 1000L);
  }

  @Override
  protected void onA2dpConnected()
  {
    super.onA2dpConnected();

    new Handler(this.context.getMainLooper()).postDelayed(new A2dpConnectedTask(this), 2000L);
  }

  final void scheduleVtcpConnect() {
    // Each call queues its own CONNECT_VTCP; the worker skips any that arrive while the link
    // reports connected.
    new Handler(this.context.getMainLooper()).postDelayed(new ConnectVtcpTask(this), 1000L);
  }

  @Override
  protected void onA2dpDeviceConnected(BluetoothDevice device)
  {
    super.onA2dpDeviceConnected(device);
    this.a2dpConnected = true;
    if (BluetoothVtcpRemoteDevice.isVtcpDevice(device))
      scheduleVtcpConnect();
  }

  @Override
  protected void onA2dpDeviceDisconnected(BluetoothDevice device)
  {
    super.onA2dpDeviceDisconnected(device);
    this.a2dpConnected = false;

    // A2dpDisconnectTask checks again 1 s later, so a short A2DP drop leaves VTCP up if the links
    // come back in time.
    if (BluetoothVtcpRemoteDevice.isVtcpDevice(device))
      new Handler(this.context.getMainLooper()).postDelayed(new A2dpDisconnectTask(this, device), 1000L);
  }
}
