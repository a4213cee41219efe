/*
 * Exposes a React Native module that takes one device location reading through the AMap location
 * client and settles a JavaScript promise with the result. locate moves to the main looper, builds
 * a fresh client set for a single fix with address lookup, installs a listener and starts the
 * client. On its first callback the listener tears the client down, then either rejects with the
 * error code or resolves with a flat map of coordinate, motion and address fields. getConstants
 * publishes named integer location types, which scripts can compare with the locationType field of
 * that map.
 */
package com.velnotix.bubu.components;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

public final class LocationModule extends ReactContextBaseJavaModule {
    @Override
    public Map<String, Object> getConstants() {
        // JavaScript reads these names as constants on the module, and can compare them with the
        // locationType integer that locate resolves with.
        return MapsKt.mapOf(TuplesKt.to("LOCATION_TYPE_AMAP", 7), TuplesKt.to("LOCATION_TYPE_GPS", 1), TuplesKt.to("LOCATION_TYPE_SAME_REQ", 2), TuplesKt.to("LOCATION_TYPE_FIX_CACHE", 4), TuplesKt.to("LOCATION_TYPE_WIFI", 5), TuplesKt.to("LOCATION_TYPE_CELL", 6), TuplesKt.to("LOCATION_TYPE_OFFLINE", 8), TuplesKt.to("LOCATION_TYPE_LAST_LOCATION_CACHE", 9));
    }

    @Override
    public String getName() {
        // The simple class name, "LocationModule", is the name the module is registered under for
        // JavaScript, so renaming the class changes the name scripts must use.
        return LocationModule.class.getSimpleName();
    }

    @ReactMethod
    public final void locate(final Promise promise) {
        // Posting to a Handler on the main looper runs client creation, setup and startLocation on
        // the UI thread rather than on the thread that invoked the ReactMethod.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                Context applicationContext = getReactApplicationContext().getApplicationContext();
                // Each call builds and later destroys its own client, so overlapping locate calls
                // share no client or listener state.
                final AMapLocationClient locationClient = new AMapLocationClient(applicationContext);
                AMapLocationClientOption option = new AMapLocationClientOption();
                // Once-location mode gives a single result per start. That is why the listener can
                // stop and destroy the client and settle the promise in the same callback.
                option.setOnceLocation(true);
                // Asking for the address is what fills the address, country, province, city,
                // district, street and related keys in the resolved map.
                option.setNeedAddress(true);
                locationClient.setLocationOption(option);
                locationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public final void onLocationChanged(AMapLocation location) {
                        // stopLocation() and onDestroy() run before the result is inspected, so they
                        // happen on the failure path as well as on success.
                        locationClient.stopLocation();
                        locationClient.onDestroy();
                        // A nonzero getErrorCode() rejects with that number as the error code string,
                        // for example 12 gives "12", and getErrorInfo() as the message.
                        if (location.getErrorCode() != 0) {
                            promise.reject(String.valueOf(location.getErrorCode()), location.getErrorInfo());
                            return;
                        }
                        // Every field is copied whatever its value, so scripts receive the full
                        // set of keys on each successful fix.
                        WritableNativeMap writableNativeMap = new WritableNativeMap();
                        writableNativeMap.putInt("locationType", location.getLocationType());
                        writableNativeMap.putString("locationDetail", location.getLocationDetail());
                        writableNativeMap.putDouble("latitude", location.getLatitude());
                        writableNativeMap.putDouble("longitude", location.getLongitude());
                        writableNativeMap.putDouble("accuracy", location.getAccuracy());
                        writableNativeMap.putDouble("altitude", location.getAltitude());
                        writableNativeMap.putDouble("speed", location.getSpeed());
                        writableNativeMap.putDouble("bearing", location.getBearing());
                        writableNativeMap.putString("buildingId", location.getBuildingId());
                        writableNativeMap.putString("floor", location.getFloor());
                        writableNativeMap.putString("address", location.getAddress());
                        writableNativeMap.putString("country", location.getCountry());
                        writableNativeMap.putString("province", location.getProvince());
                        writableNativeMap.putString("city", location.getCity());
                        writableNativeMap.putString("district", location.getDistrict());
                        writableNativeMap.putString("street", location.getStreet());
                        writableNativeMap.putString("streetNum", location.getStreetNum());
                        writableNativeMap.putString("cityCode", location.getCityCode());
                        writableNativeMap.putString("adCode", location.getAdCode());
                        writableNativeMap.putString("poiName", location.getPoiName());
                        writableNativeMap.putString("aoiName", location.getAoiName());
                        writableNativeMap.putInt("gpsAccuracyStatus", location.getGpsAccuracyStatus());
                        promise.resolve(writableNativeMap);
                    }
                });
                // Starting only after the option and the listener are set means the first result
                // already has a receiver that frees the client.
                locationClient.startLocation();
            }
        });
    }

    public LocationModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }
}
