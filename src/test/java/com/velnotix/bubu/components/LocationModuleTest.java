/*
 * Tests the location module's locate with a stubbed reverse geocoder. One test sets a last-known
 * GPS fix and expects the coordinates and address fields in the resolved map. The other test gives
 * no fix and expects exactly one coded rejection.
 */
package com.velnotix.bubu.components;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs the geocoder shadow for every test in this class.
 */
@Config(shadows = LocationModuleTest.GeocoderAtThePeoplesSquare.class)
public class LocationModuleTest extends AppTestBase {
    /** The Geocoder's answer for the test's fix, and no other place. */
    @Implements(Geocoder.class)
    public static class GeocoderAtThePeoplesSquare {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Exact comparison is reliable here because the fix is set from the same literals. Any
            // other coordinates get an empty list.
            if (latitude != 31.2304 || longitude != 121.4737) return List.of();
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "People's Square, Shanghai");
            address.setCountryName("China");
            address.setThoroughfare("Renmin Avenue");
            address.setFeatureName("People's Square");
            return List.of(address);
        }
    }

    @Test
    public void locateResolvesTheDevicesFixWithItsAddress() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAccuracy(8);
        // The module reads this as the device's last known GPS location; with nothing set, the
        // second test gets its rejection.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        RecordingPromise promise = new RecordingPromise();

        registered(LocationModule.class).locate(promise);
        // Runs any posted work so the promise is settled before it is read.
        idle();

        Map<?, ?> result = (Map<?, ?>) promise.get(0);
        // containsAll lets the result carry more keys than these. The accuracy is set as 8 and is
        // expected back as the double 8.0.
        assertTrue(result.toString(), result.entrySet().containsAll(map("locationType", 1, "latitude", 31.2304, "longitude", 121.4737, "accuracy", 8.0,
                "address", "People's Square, Shanghai", "country", "China", "street", "Renmin Avenue", "poiName", "People's Square").entrySet()));
    }

    @Test
    public void locateWithoutAFixRejectsWithTheErrorCode() {
        RecordingPromise promise = new RecordingPromise();

        registered(LocationModule.class).locate(promise);
        idle();

        // Exactly one entry means the module rejected once and never resolved as well.
        assertEquals(1, promise.size());
        // The "code: message" form comes from RecordingPromise, so only the code prefix is
        // checked.
        assertTrue(promise.toString(), ((String) promise.get(0)).startsWith("12: "));
    }
}
