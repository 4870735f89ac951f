/*
 * Commands the worker thread takes from the manager's queue; HFP_CONNECTED has no handler there.
 */
package com.cyviren.vdrivo.bluetooth;

public enum ConnectionCommand
{
  CONNECT_HEADSET, CONNECT_A2DP, DISCONNECT, 
  HFP_CONNECTED, HFP_DISCONNECTED, EXIT, VTCP_CONNECTED, 
  VTCP_DISCONNECTED, 
  VTCP_CONNECT_FAILED, CONNECT_VTCP;
  
}
