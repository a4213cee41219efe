/*
 * Adapts the SDK's download listener to one abstract onEvent: each SDK callback becomes an
 * "ad_download_*" name plus a map of its details. A subclass decides where that event goes, for
 * example a direct event on a view or a renamed event.
 */
package com.velnotix.bubu.components;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

/**
 * Turns each of the SDK's download callbacks into one named event with its details.
 */
public abstract class DownloadEventListener implements TTAppDownloadListener {
    /**
     * Called once for each SDK callback, with a fresh map each time.
     */
    public abstract void onEvent(String eventName, WritableMap params);

    @Override
    public void onIdle() {
        // The idle callback has no details, so its map is empty.
        onEvent("ad_download_idle", new WritableNativeMap());
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        onEvent("ad_download_active", params(totalBytes, currBytes, fileName, appName));
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        onEvent("ad_download_paused", params(totalBytes, currBytes, fileName, appName));
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        onEvent("ad_download_failed", params(totalBytes, currBytes, fileName, appName));
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // The finished callback gives no current count, so totalBytes fills both fields. A
        // 100-byte download arrives as currBytes 100.0 of totalBytes 100.0.
        onEvent("ad_download_finished", params(totalBytes, totalBytes, fileName, appName));
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        // The installed callback has no byte counts, only the file and app names.
        WritableNativeMap params = new WritableNativeMap();
        params.putString("fileName", fileName);
        params.putString("appName", appName);
        onEvent("ad_download_installed", params);
    }

    private static WritableMap params(long totalBytes, long currBytes, String fileName, String appName) {
        WritableNativeMap params = new WritableNativeMap();
        // Byte counts go out as doubles because the bridge map has no long type. Values stay exact
        // up to 2^53, and the tests see 100 as 100.0.
        params.putDouble("totalBytes", totalBytes);
        params.putDouble("currBytes", currBytes);
        params.putString("fileName", fileName);
        params.putString("appName", appName);
        return params;
    }
}
