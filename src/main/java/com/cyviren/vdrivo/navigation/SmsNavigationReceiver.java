/*
 * Turns a navigation SMS broadcast into a call on the NavigationManager. onReceive checks the
 * address on the broadcast thread and runs the blocking forward geocode on a new thread. It then
 * posts the result back to the main looper, so navigateWithDefault always runs on the main thread.
 * The manager is fixed at construction and shared by every broadcast.
 */
package com.cyviren.vdrivo.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.location.Coordinates;

import java.io.IOException;
import java.util.List;

/**
 * Takes the address of an accepted navigation SMS (com.cyviren.sms.action_sms_navigation, extra
 * "address"), searches it with the platform Geocoder on a worker thread and navigates to the first
 * place found with the default navigator. Nothing happens when no place is found.
 */
class SmsNavigationReceiver extends BroadcastReceiver
{
    final NavigationManager manager;

    SmsNavigationReceiver(NavigationManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onReceive(final Context context, Intent intent)
    {
        final String address = intent.getStringExtra("address");
        // Returning here avoids starting a thread when there is nothing to search or the device
        // has no geocoding backend.
        if (address == null || address.isEmpty() || !Geocoder.isPresent())
            return;
        // The handler is created on the receiving thread and bound to the main looper, so the
        // worker thread can hand its result back.
        final Handler handler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getFromLocationName blocks while it looks the address up, which is why it
                    // runs off the main thread; asking for 1 keeps at most one place.
                    List<Address> places = new Geocoder(context).getFromLocationName(address, 1);
                    if (places == null || places.isEmpty())
                        return;
                    final Address place = places.get(0);
                    // A place without a first address line is passed on with an empty detail
                    // instead of null.
                    final String detail = place.getAddressLine(0) != null ? place.getAddressLine(0) : "";
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            manager.navigateWithDefault(address, detail, new Coordinates(place.getLatitude(), place.getLongitude()));
                        }
                    });
                } catch (IOException e) {
                    AppLogger.error("SmsNavigationReceiver", "address search failed: " + e);
                }
            }
        }).start();
    }
}
