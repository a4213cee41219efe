// Stand-in for the ad SDK's entry point (an ad service: not run here): a load answers at once, an
// error for an empty code id; an ad's screen is a plain dialog. lastLoaded keeps the last setting,
// where a test plays the SDK's side.
package com.pw;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;

import com.pw.us.IInteractionListener;
import com.pw.us.Setting;

public final class WinLib {
    public static Setting lastLoaded;

    public static void load(Setting setting) {
        lastLoaded = setting;
        if (TextUtils.isEmpty(setting.codeId)) {
            setting.listener.onError("no ad for an empty code id");
        } else {
            setting.listener.onLoaded(setting);
        }
    }

    public static void show(final Setting setting) {
        Dialog dialog = new AlertDialog.Builder(setting.activity).setMessage("Ad").create();
        dialog.setOnShowListener(shown -> setting.listener.onShowed());
        dialog.setOnDismissListener(dismissed -> ((IInteractionListener) setting.listener).onClosed());
        dialog.show();
    }
}
