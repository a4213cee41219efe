// Stand-in for the ad SDK's ad request (an ad service: not run here): keeps what it is given.
package com.pw.us;

import android.app.Activity;

public class Setting {
    public final Activity activity;
    public final int type;
    public final String codeId;
    public final IAdListener listener;
    public int appWallOpenCoin;
    public String appWallTitle;
    public int appWallColor;

    public Setting(Activity activity, int type, String codeId, IAdListener listener) {
        this.activity = activity;
        this.type = type;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void setAppWallOpenCoin(int openCoin) {
        appWallOpenCoin = openCoin;
    }

    public void setAppWallTitle(String title) {
        appWallTitle = title;
    }

    public void setAppWallColor(int color) {
        appWallColor = color;
    }
}
