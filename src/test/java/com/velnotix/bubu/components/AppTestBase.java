/*
 * Test base that starts MainActivity under Robolectric and reaches into the resulting React
 * context. Its helpers find a registered module or view manager by type, create views with a
 * themed context, build bridge maps, and run the main looper. The assertions read the context's
 * recorded JS calls, where each call is a list of module, method, then arguments.
 */
package com.velnotix.bubu.components;

import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.velnotix.bubu.MainActivity;
import com.velnotix.bubu.MainApplication;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the host does: MainActivity, resumed, with its React context. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected ReactApplicationContext reactContext;

    @Before
    public void startApp() {
        // setup() drives the activity through create, start and resume, so a current activity
        // exists until a test pauses it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The context comes from the app's own host, so the tests see the modules and view
        // managers that ComponentsPackage registered.
        reactContext = (ReactApplicationContext) ((MainApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    protected <T> T registered(Class<T> type) {
        // Native modules are searched before view managers, and the first instance of the type
        // wins. With no match, the test fails with an AssertionError that names the type.
        List<Object> all = new ArrayList<>(reactContext.nativeModules);
        all.addAll(reactContext.viewManagers);
        for (Object each : all) {
            if (type.isInstance(each)) return type.cast(each);
        }
        throw new AssertionError(type);
    }

    protected <V extends View> V view(ViewManager<V> manager, int reactTag) {
        // The themed context wraps both the React context and the activity. Views cast
        // getContext() to ReactContext, and this context satisfies that cast.
        return manager.createView(reactTag, new ThemedReactContext(reactContext, activity));
    }

    protected static WritableNativeMap map(Object... keysAndValues) {
        WritableNativeMap map = new WritableNativeMap();
        // Takes alternating keys and values: map("id", "f1", "index", 0) gives {id: "f1", index:
        // 0}. An odd count throws ArrayIndexOutOfBoundsException on the missing last value.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    protected static void idle() {
        // Runs the tasks already posted to the paused main looper, such as work queued by layout
        // or by callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts that JS got this direct event on the view of reactTag. */
    protected void assertSent(int reactTag, String eventName, Object event) {
        // Matching uses List.equals, so the event map must equal the sent map exactly, with no
        // extra keys.
        assertTrue(reactContext.jsCalls.toString(), reactContext.jsCalls.contains(List.of("RCTEventEmitter", "receiveEvent", reactTag, eventName, event)));
    }

    /** Asserts that JS got this device event. */
    protected void assertSent(String eventName, Object event) {
        assertTrue(reactContext.jsCalls.toString(), reactContext.jsCalls.contains(List.of("RCTDeviceEventEmitter", "emit", eventName, event)));
    }

    /** The names of the direct events sent to this view, in order. */
    protected List<Object> events(int reactTag) {
        List<Object> names = new ArrayList<>();
        for (List<Object> call : reactContext.jsCalls) {
            // Element 2 is the tag for direct events. For device events it is the event name,
            // which never equals an Integer tag, so those calls are skipped.
            if (call.get(2).equals(reactTag)) names.add(call.get(3));
        }
        return names;
    }

    /**
     * Records every resolve and reject in call order. A coded rejection is stored as text, so
     * reject("E", "m") is stored as "E: m".
     */
    protected static class RecordingPromise extends ArrayList<Object> implements Promise {
        @Override
        public void resolve(Object value) {
            add(value);
        }

        @Override
        public void reject(Throwable throwable) {
            add(throwable);
        }

        @Override
        public void reject(String code, String message) {
            add(code + ": " + message);
        }
    }
}
