// Stand-in for the ad SDK's load callbacks, shared by its ad types (an ad service: not run here).
package com.pw.us;

public interface IAdListener {
    void onError(String message);

    void onLoaded(Setting setting);

    void onShowed();
}
