/*
 * Registers the app's native parts with React Native: three native modules that share the React
 * context, and four view managers that get their context later through createView. JS finds each
 * part by the name its getName returns.
 */
package com.velnotix.bubu.components;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

public class ComponentsPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each module gets the application context it is created for, which it later uses to emit
        // events and find the current activity.
        return Arrays.asList(new LocationModule(reactContext), new PlbAppWallAdModule(reactContext), new PlbInteractionAdModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // View managers take no constructor context; each view receives a ThemedReactContext when
        // it is created.
        return Arrays.asList(new NativeAdViewManager(), new NativeAdLogoViewManager(), new NativeExpressAdViewManager(), new PlbNativeAdContainerManager());
    }
}
