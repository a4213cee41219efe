// Stand-in for the location SDK's client (a device and a server): startLocation reads the last known fix
// from Android's LocationManager and its address from Android's Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Reports once per call; AMap's client, unless set to once, keeps reporting at intervals until
     * stopLocation.
     */
    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(locate());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (fix == null) {
            AMapLocation location = new AMapLocation(new Location(LocationManager.PASSIVE_PROVIDER));
            location.errorCode = 12;
            location.errorInfo = "no location fix on this device";
            return location;
        }
        AMapLocation location = new AMapLocation(fix);
        // LocationModule's LOCATION_TYPE_GPS and LOCATION_TYPE_WIFI.
        location.locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 5;
        if (option.needAddress) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address found = addresses.get(0);
                    location.address = found.getAddressLine(0);
                    location.country = found.getCountryName();
                    location.province = found.getAdminArea();
                    location.city = found.getLocality();
                    location.district = found.getSubLocality();
                    location.street = found.getThoroughfare();
                    location.streetNum = found.getSubThoroughfare();
                    location.poiName = found.getFeatureName();
                }
            } catch (IOException e) {
                // No address: the fix is still reported.
            }
        }
        return location;
    }
}
