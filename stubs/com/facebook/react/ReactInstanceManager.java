// Stand-in for React Native's ReactInstanceManager: creates the ReactApplicationContext with the
// packages' modules and view managers, and tracks the resumed activity. No JS bundle is run.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

public class ReactInstanceManager {
    private final Context context;
    private final List<ReactPackage> packages;
    private ReactApplicationContext currentReactContext;

    ReactInstanceManager(Context context, List<ReactPackage> packages) {
        this.context = context;
        this.packages = packages;
    }

    /**
     * Runs on the calling thread and may repeat here; React Native's builds on a background thread
     * and throws on a second call.
     */
    public void createReactContextInBackground() {
        ReactApplicationContext reactContext = new ReactApplicationContext(context);
        for (ReactPackage reactPackage : packages) {
            reactContext.nativeModules.addAll(reactPackage.createNativeModules(reactContext));
            reactContext.viewManagers.addAll(reactPackage.createViewManagers(reactContext));
        }
        currentReactContext = reactContext;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void onHostResume(Activity activity) {
        currentReactContext.onHostResume(activity);
    }

    public void onHostPause() {
        currentReactContext.onHostPause();
    }
}
