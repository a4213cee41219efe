// Stand-in for React Native's ReactApplicationContext.
package com.facebook.react.bridge;

import android.content.Context;

import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactApplicationContext extends ReactContext {
    /**
     * These public lists have no counterpart in React Native's context.
     */
    public final List<NativeModule> nativeModules = new ArrayList<>();
    public final List<ViewManager> viewManagers = new ArrayList<>();

    public ReactApplicationContext(Context context) {
        super(context);
    }
}
