/*
 * Shared base for the express-ad view manager. emitEvent sends a direct event to one view,
 * addressed by its React tag, and getExportedCustomDirectEventTypeConstants tells JS which prop
 * each event name reaches. Only names listed in EVENTS get such a prop.
 */
package com.velnotix.bubu.components;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the express-ad view manager: sends direct events to a view and exports their names.
 */
public abstract class NativeExpressAdViewManagerBase<T extends View> extends SimpleViewManager<T> {
    /**
     * Names with a "top" prefix reach a renamed prop; the others reach a prop of the same name. An
     * event sent under a name missing from this list has no prop to reach.
     */
    private static final String[] EVENTS = {"topAdClicked", "topAdExposure", "topRenderFail", "topRenderSuccess", "topAdClosed", "onDownloadStarted", "onDownloadFinished", "onDownloadFailed", "onDownloadInstalled", "onMeasured"};

    @Override
    public String getName() {
        // The view-manager name seen by JS is the subclass's simple class name.
        return getClass().getSimpleName();
    }

    protected void emitEvent(View view, String eventName, ReadableMap data) {
        WritableNativeMap event = new WritableNativeMap();
        // Copies data into a new native map, so the map passed in is not the one handed to the
        // bridge. The cast below needs a view created with a ReactContext.
        event.merge(data);
        ((ReactContext) view.getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), eventName, event);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // "topAdClicked" reaches the JS prop onAdClicked; the on* names keep their own name.
        Map<String, Object> events = new HashMap<>();
        for (String eventName : EVENTS) {
            // "topRenderSuccess" loses its three-letter prefix and becomes "onRenderSuccess",
            // while "onMeasured" passes through unchanged.
            events.put(eventName, MapBuilder.of("registrationName", eventName.startsWith("top") ? "on" + eventName.substring(3) : eventName));
        }
        return events;
    }
}
