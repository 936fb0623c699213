// Plain stand-in for the AppFlood SDK (not rebuilt here). It answers as the ad service does on a
// machine that cannot reach it: it never connects and shows nothing.
package com.appflood;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/** Entry point of the AppFlood SDK; all members are static. */
public class AppFlood {

    /** Callbacks for AppFlood ad events. */
    public interface AFEventDelegate {
        void onClick(JSONObject data);

        void onClose(JSONObject data);

        void onFinish(boolean success, int code);
    }

    private AppFlood() {
    }

    public static void initialize(Context context, String appKey, String secretKey, int adType) {
    }

    /** The service is never reached, so it is never connected. */
    public static boolean isConnected() {
        return false;
    }

    public static void showFullScreen(Activity activity) {
    }

    public static void showPanel(Activity activity, int type) {
    }

    public static void destroy() {
    }
}
