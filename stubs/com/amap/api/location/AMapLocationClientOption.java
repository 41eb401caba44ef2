// Stand-in for the AMap (Gaode) location SDK's AMapLocationClientOption. Written from the app's
// callers (location.LocationHelper): what a location request asks for.
package com.amap.api.location;

public class AMapLocationClientOption {
    /** What the location is for. */
    public enum AMapLocationPurpose {
        SignIn, Transport, Sport
    }

    AMapLocationPurpose locationPurpose;
    boolean onceLocation;
    boolean onceLocationLatest;

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        this.locationPurpose = purpose;
        return this;
    }

    /** One fix, then the client stops. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** For a single fix, wait for a fresh one rather than taking the last known location. */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }
}
