// Stand-in for the location SDK's result: an Android Location with the SDK's error and address
// fields, under the SDK's shipped getter names. Fields with no Android counterpart stay null.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String errorInfo;
    int locationType;
    String address, country, province, city, district, street, streetNum, poiName;

    AMapLocation(Location fix) {
        super(fix);
    }

    public int D() { return errorCode; }
    public String E() { return errorInfo; }
    public int I() { return locationType; }
    public String H() { return null; }
    // The GPS accuracy status is unknown (-1) without the SDK's satellite data.
    public int G() { return -1; }
    public String w() { return null; }
    public String F() { return null; }
    public String u() { return address; }
    public String A() { return country; }
    public String K() { return province; }
    public String x() { return city; }
    public String C() { return district; }
    public String M() { return street; }
    public String N() { return streetNum; }
    public String y() { return null; }
    public String t() { return null; }
    public String J() { return poiName; }
    public String v() { return null; }
}
