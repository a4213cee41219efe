// Stand-in for the ad SDK's app-wall callbacks (an ad service: not run here).
package com.pw.us;

public interface IAppWallListener extends IAdListener {
    void onClicked();

    void onReward(int rewardType, int rewardTime, double rewardNum);
}
