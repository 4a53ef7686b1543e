/*
 * Returns the device's last cached position without asking for a new fix. It checks coarse
 * location permission first, then tries the network provider before the GPS provider.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtil {
    /** The last known position as "lng,lat" (network, else GPS), or "0,0" when there is none or no permission. */
    public static String getLngAndLat(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return "0,0";
        }
        try {
            // getLastKnownLocation returns a cached fix, possibly old, and starts no location
            // updates.
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location != null) {
                // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9".
                return location.getLongitude() + "," + location.getLatitude();
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A missing provider throws IllegalArgumentException; both it and a permission failure
            // fall through to "0,0".
            e.printStackTrace();
        }
        return "0,0";
    }
}
