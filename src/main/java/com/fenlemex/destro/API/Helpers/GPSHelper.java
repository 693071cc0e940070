/*
 * Looks for a location in two steps, trying GPS before network. The last known fix of an enabled
 * provider is passed to result at once, before getLocation returns. Otherwise one listener is
 * registered on every enabled provider, and the first update from any of them is delivered and
 * unregisters the listener. A return of false means no provider is enabled and result is never
 * called. The caller must already hold a location permission.
 */
package com.fenlemex.destro.API.Helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/** Hands the device's location to a LocationResult: the last known fix, else the first update. */
public class GPSHelper {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    public abstract static class LocationResult {
        public abstract void gotLocation(Location location);
    }

    @SuppressLint("MissingPermission")
    public boolean getLocation(Context context, final LocationResult result) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = false;
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                enabled = true;
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    result.gotLocation(last);
                    return true;
                }
            }
        }
        // This is reached with enabled true only when every enabled provider lacked a cached fix.
        if (!enabled) {
            return false;
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // removeUpdates stops this listener on every provider, so later fixes are not
                // passed on.
                manager.removeUpdates(this);
                result.gotLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                // Zero time and zero distance take the first fix as soon as it comes, and
                // callbacks run on the main looper whatever thread called this.
                manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            }
        }
        // true here means a fix is still pending, not that one was delivered.
        return true;
    }
}
