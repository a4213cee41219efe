// Stand-in for the location SDK's result: an Android Location with the SDK's error and address
// fields, under the SDK's getter names. Fields with no Android counterpart stay null.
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

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public int getLocationType() { return locationType; }
    public String getLocationDetail() { return null; }
    // The GPS accuracy status is unknown (-1) without the SDK's satellite data.
    public int getGpsAccuracyStatus() { return -1; }
    public String getBuildingId() { return null; }
    public String getFloor() { return null; }
    public String getAddress() { return address; }
    public String getCountry() { return country; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
    public String getStreetNum() { return streetNum; }
    public String getCityCode() { return null; }
    public String getAdCode() { return null; }
    public String getPoiName() { return poiName; }
    public String getAoiName() { return null; }
}
