package com.cyviren.vdrivo.navigation.camera;

/**
 * What a location update is for: the receiver that AddressLookup hands its result to.
 */
public interface Destination
{
}
