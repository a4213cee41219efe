// Stand-in for the ad SDK's interaction-ad callbacks (an ad service: not run here).
package com.pw.us;

public interface IInteractionListener extends IAdListener {
    void onClosed();

    void onDownloadStarted(String pkgName);

    void onDownloadFinished(String pkgName, String apkPath);

    void onInstalled(String pkgName, String apkPath);
}
