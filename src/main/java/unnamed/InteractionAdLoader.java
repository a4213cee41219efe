/*
 * Wraps the SDK's interaction-ad load and show. load builds a Setting for the activity and code
 * id, with a callback object that forwards every SDK callback to this loader's Listener. On
 * success it keeps the Setting the SDK returns, and show later passes that Setting back to the
 * SDK. Each callback reads the listener field when it fires, so setListener has to be called
 * before those callbacks arrive.
 */
package unnamed;

import android.app.Activity;

import com.pw.WinLib;
import com.pw.us.IInteractionListener;
import com.pw.us.Setting;

/**
 * Loads and shows one interaction ad; every SDK callback goes to the listener set at that moment.
 */
public class InteractionAdLoader {
    /**
     * The ad type given to the SDK in every Setting that load builds.
     */
    private static final int TYPE_INTERACTION = 105;
    /**
     * Read at each callback, not captured at load time, so replacing it sends later callbacks to
     * the new listener.
     */
    private Listener listener;
    /**
     * Null until onLoaded runs; show passes whatever is stored here at that moment.
     */
    private Setting setting;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load(Activity activity, String codeId) {
        WinLib.load(new Setting(activity, TYPE_INTERACTION, codeId, new IInteractionListener() {
            @Override
            public void onError(String message) {
                // Needs a listener set beforehand; with none, this throws NullPointerException on
                // the SDK's callback.
                listener.onError(message);
            }

            @Override
            public void onLoaded(Setting loaded) {
                // Keeps the Setting the SDK hands back, not the one built above, and show uses
                // this one.
                setting = loaded;
                listener.onLoaded();
            }

            @Override
            public void onShowed() {
                listener.onShowed();
            }

            @Override
            public void onClosed() {
                listener.onClosed();
            }

            @Override
            public void onDownloadStarted(String pkgName) {
                listener.onDownloadStarted(pkgName);
            }

            @Override
            public void onDownloadFinished(String pkgName, String apkPath) {
                listener.onDownloadFinished(pkgName, apkPath);
            }

            @Override
            public void onInstalled(String pkgName, String apkPath) {
                listener.onInstalled(pkgName, apkPath);
            }
        }));
    }

    public void show() {
        WinLib.show(setting);
    }

    /**
     * Every method is empty by default, so a subclass overrides only the callbacks it cares about.
     */
    public abstract static class Listener {
        public void onLoaded() {
        }

        public void onError(String message) {
        }

        public void onShowed() {
        }

        public void onClosed() {
        }

        public void onDownloadStarted(String pkgName) {
        }

        public void onDownloadFinished(String pkgName, String apkPath) {
        }

        public void onInstalled(String pkgName, String apkPath) {
        }
    }
}
