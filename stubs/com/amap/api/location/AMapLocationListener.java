// Stand-in for the location SDK's listener (the SDK needs a device and its server).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
