// Stand-in for the AMap (Gaode) location SDK's AMapLocationListener. Written from the app's
// callers (location.LocationListenerAdapter): receives each location fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
