/*
 * Supplies the app's React Native host, whose native modules and view managers come only from
 * ComponentsPackage.
 */
package com.velnotix.bubu;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.velnotix.bubu.components.ComponentsPackage;

import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * One host is created with the Application and handed out unchanged by getReactNativeHost, so
     * every caller shares the same React instance.
     */
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.singletonList(new ComponentsPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }
}
