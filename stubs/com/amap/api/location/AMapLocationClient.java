// Stand-in for the AMap (Gaode) location SDK's AMapLocationClient. Written from the app's callers
// (location.LocationHelper): hands the request on to Android's LocationManager. startLocation
// listens on every enabled provider (for a single fix, the last known location is used unless the
// option asks for a fresh one; a fresh fix not found within 30 s falls back to the last known),
// names province and city with the device's Geocoder, and gives the listener an AMapLocation on
// the main thread: error code 0 with the fix, 12 without the location permission, 4 when no
// provider gives a fix.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final long FRESH_FIX_TIMEOUT_MS = 30_000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private LocationListener updates;
    private final Runnable freshFixTimeout = new Runnable() {
        @Override
        public void run() {
            LocationManager manager = locationManager();
            List<String> providers = enabledProviders(manager);
            stopLocation();
            Location last = lastKnown(manager, providers);
            if (last != null) {
                deliver(last);
            } else {
                deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        stopLocation();
        if (!hasPermission()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            return;
        }
        LocationManager manager = locationManager();
        List<String> providers = enabledProviders(manager);
        if (providers.isEmpty()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            return;
        }
        if (option.onceLocation && !option.onceLocationLatest) {
            Location last = lastKnown(manager, providers);
            if (last != null) {
                deliver(last);
                return;
            }
        }
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (option.onceLocation) {
                    stopLocation();
                }
                deliver(location);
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
        try {
            for (String provider : providers) {
                // Updates are requested every second from each enabled provider, whatever interval
                // the option sets. The AMap SDK paces continuous locating by the option's interval
                // instead.
                manager.requestLocationUpdates(provider, 1000L, 0f, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            stopLocation();
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            return;
        }
        if (option.onceLocation) {
            mainHandler.postDelayed(freshFixTimeout, FRESH_FIX_TIMEOUT_MS);
        }
    }

    public void stopLocation() {
        mainHandler.removeCallbacks(freshFixTimeout);
        if (updates != null) {
            LocationManager manager = locationManager();
            if (manager != null) {
                manager.removeUpdates(updates);
            }
            updates = null;
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean hasPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static List<String> enabledProviders(LocationManager manager) {
        List<String> providers = new ArrayList<>();
        if (manager == null) {
            return providers;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    providers.add(provider);
                }
            } catch (IllegalArgumentException | SecurityException ignored) {
                // this device has no such provider
            }
        }
        return providers;
    }

    /** The newest last known location of these providers, or null. */
    private static Location lastKnown(LocationManager manager, List<String> providers) {
        Location best = null;
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // not readable for this provider
            }
        }
        return best;
    }

    private void deliver(Location location) {
        final AMapLocation result = new AMapLocation(location);
        Thread geocoding = new Thread(new Runnable() {
            @Override
            public void run() {
                // Province and city come only from the device's Geocoder, so they stay empty on a
                // device without a geocoder backend. The AMap SDK fills them from its own location
                // service.
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> addresses = new Geocoder(context, Locale.getDefault())
                                .getFromLocation(result.getLatitude(), result.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            String city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
                            result.setAddress(address.getAdminArea(), city);
                        }
                    } catch (IOException | IllegalArgumentException ignored) {
                        // no address for this fix: province and city stay empty
                    }
                }
                post(result);
            }
        }, "AMapLocationClient-geocoder");
        geocoding.setDaemon(true);
        geocoding.start();
    }

    private void deliverError(int errorCode) {
        AMapLocation result = new AMapLocation(LocationManager.PASSIVE_PROVIDER);
        result.setErrorCode(errorCode);
        post(result);
    }

    private void post(final AMapLocation result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        });
    }
}
