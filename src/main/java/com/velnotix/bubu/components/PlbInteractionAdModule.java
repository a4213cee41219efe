/*
 * Loads and shows interaction ads from JavaScript in two steps. loadAd creates an
 * InteractionAdLoader, arms a 2000 ms timeout and starts the load on the UI thread. On success,
 * LoadListener stores the loader in AdRegistry under the caller's id, wrapped in an
 * InteractionAdHolder. showAd later finds that holder by id, replaces the loader's listener so
 * show-time callbacks settle its own promise and emit module events, and runs show on the UI
 * thread. Both steps reject their promise at once when no activity is available.
 */
package com.velnotix.bubu.components;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import unnamed.InteractionAdHolder;
import unnamed.InteractionAdLoader;

public final class PlbInteractionAdModule extends AdModuleBase {
    public PlbInteractionAdModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override
    @ReactMethod
    public void loadAd(final String id, String codeId, final ReadableMap options, final Promise promise) {
        Activity activity;
        try {
            activity = getActivity();
        } catch (RuntimeException e) {
            promise.reject(e);
            return;
        }
        final InteractionAdLoader adLoader = new InteractionAdLoader();
        // setActionTimeout is given a LoadTimeout and 2000. The handle it returns goes to the
        // listener, which calls stop on it as soon as the load succeeds or fails.
        final AdModuleBase.ActionTimeout callback = setActionTimeout(new LoadTimeout(promise), 2000);
        // The listener is installed before the load runnable is posted, so the first callback
        // already has a receiver.
        adLoader.setListener(new LoadListener(callback, adLoader, id, promise));
        activity.runOnUiThread(new LoadRunnable(activity, codeId, adLoader));
    }

    @ReactMethod
    public final void showAd(final String id, final Promise promise) {
        Activity activity;
        InteractionAdHolder interactionAdHolder;
        try {
            activity = getActivity();
            AdHolder adHolder = AdRegistry.getInstance().get(id);
            if (!(adHolder instanceof InteractionAdHolder)) {
                // One type check covers both an id that was never loaded and an id bound to
                // another kind of holder; both reject the promise.
                throw new IllegalArgumentException("ad of id " + id + " has NOT been loaded");
            }
            interactionAdHolder = (InteractionAdHolder) adHolder;
        } catch (RuntimeException e) {
            promise.reject(e);
            return;
        }
        InteractionAdLoader adLoader = interactionAdHolder.getAd();
        if (adLoader != null) {
            // This replaces the LoadListener set in loadAd. The show promise resolves on onShowed,
            // not when the show call returns.
            adLoader.setListener(new InteractionAdLoader.Listener() {
                @Override
                public void onDownloadFinished(String pkgName, String apkPath) {
                    WritableNativeMap eventData = new WritableNativeMap();
                    eventData.putString("pkgName", pkgName);
                    eventData.putString("apkPath", apkPath);
                    emitEvent("ad_download_stated", eventData);
                }

                @Override
                public void onDownloadStarted(String pkgName) {
                    WritableNativeMap eventData = new WritableNativeMap();
                    eventData.putString("pkgName", pkgName);
                    emitEvent("ad_download_stated", eventData);
                }

                @Override
                public void onInstalled(String pkgName, String apkPath) {
                    WritableNativeMap eventData = new WritableNativeMap();
                    eventData.putString("pkgName", pkgName);
                    eventData.putString("apkPath", apkPath);
                    emitEvent("ad_download_stated", eventData);
                }

                @Override
                public void onShowed() {
                    promise.resolve(id);
                }

                @Override
                public void onClosed() {
                    emitEvent("ad_close", id);
                }
            });
            // The show runs on the UI thread, and ShowRunnable turns an exception from it into a
            // rejection of this call's promise.
            activity.runOnUiThread(new ShowRunnable(interactionAdHolder, promise));
            return;
        }
        // Reached when a holder exists but its loader is null.
        promise.reject(new IllegalStateException("Ad has NOT loaded yet"));
    }

    /**
     * Settles one load: the timeout handle, the loader to register, the caller's id and the
     * promise all come from a single loadAd call.
     */
    public final class LoadListener extends InteractionAdLoader.Listener {
        private final AdModuleBase.ActionTimeout callback;
        private final InteractionAdLoader pwAdLoader;
        private final String id;
        private final Promise promise;

        public LoadListener(AdModuleBase.ActionTimeout callback, InteractionAdLoader pwAdLoader, String id, Promise promise) {
            this.callback = callback;
            this.pwAdLoader = pwAdLoader;
            this.id = id;
            this.promise = promise;
        }

        @Override
        public void onLoaded() {
            callback.stop();
            // The holder is registered before the promise resolves, so a showAd issued right after
            // resolution finds it in AdRegistry.
            AdRegistry.getInstance().put(id, new InteractionAdHolder(pwAdLoader));
            promise.resolve(id);
        }

        @Override
        public void onError(String message) {
            callback.stop();
            promise.reject("AdFailed", message);
        }
    }

    public final class LoadRunnable implements Runnable {
        private final Activity activity;
        private final String codeId;
        private final InteractionAdLoader pwAdLoader;

        public LoadRunnable(Activity activity, String codeId, InteractionAdLoader pwAdLoader) {
            this.activity = activity;
            this.codeId = codeId;
            this.pwAdLoader = pwAdLoader;
        }

        @Override
        public final void run() {
            pwAdLoader.load(activity, codeId);
        }
    }

    /**
     * Rejects the load promise with a timeout error when fired.
     */
    public final class LoadTimeout extends AdModuleBase.ActionTimeout {
        private final Promise promise;

        public LoadTimeout(Promise promise) {
            this.promise = promise;
        }

        @Override
        public void onTimeout() {
            promise.reject(new RuntimeException("ad load operation timeout"));
        }
    }

    public final class ShowRunnable implements Runnable {
        private final InteractionAdHolder interactionAd;
        private final Promise promise;

        public ShowRunnable(InteractionAdHolder interactionAd, Promise promise) {
            this.interactionAd = interactionAd;
            this.promise = promise;
        }

        @Override
        public final void run() {
            try {
                // Exceptions thrown here are on the UI thread, outside the try in showAd, so they
                // are caught and turned into a rejection here.
                interactionAd.show();
            } catch (RuntimeException e) {
                promise.reject(e);
            }
        }
    }
}
