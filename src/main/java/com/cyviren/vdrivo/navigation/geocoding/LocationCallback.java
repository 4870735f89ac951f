/*
 * Lets a Destination receive a reverse-geocoded address; AddressLookup calls onAddress on the main
 * looper.
 */
package com.cyviren.vdrivo.navigation.geocoding;

import com.cyviren.vdrivo.navigation.camera.Destination;

/**
 * Receives the address that a reverse lookup of a location found.
 */
public interface LocationCallback extends Destination
{
	public void onAddress(String address);
}
