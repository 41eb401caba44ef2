// Stand-in for the AMap (Gaode) location SDK's AMapLocation. Written from the app's callers: a
// location fix (latitude / longitude from android.location.Location), the province and city the
// device's Geocoder names for it (empty when it names none), and an error code (0 = success).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No location provider is enabled or none gave a fix. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    /** The app may not read the location. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode = LOCATION_SUCCESS;
    private String province = "";
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    void setAddress(String province, String city) {
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
    }
}
