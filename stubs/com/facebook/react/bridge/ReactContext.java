// Stand-in for React Native's ReactContext. The JS side does not run here: a JS module only records
// each call made on it, as [module, method, arguments...], in jsCalls.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReactContext extends ContextWrapper {
    public final List<List<Object>> jsCalls = new ArrayList<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public <T> T getJSModule(final Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>(Arrays.asList(jsInterface.getSimpleName(), method.getName()));
            call.addAll(Arrays.asList(args));
            jsCalls.add(call);
            return null;
        }));
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Clears the activity here; React Native's onHostPause keeps it, clearing it only in
     * onHostDestroy.
     */
    public void onHostPause() {
        currentActivity = null;
    }
}
