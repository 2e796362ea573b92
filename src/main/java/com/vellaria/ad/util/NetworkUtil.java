/*
 * Static helpers for screen size, conversion between dp, sp and pixels, connectivity and screen
 * state, a check for the Facebook app, and readable names for AdError codes. Each method reads
 * only from the Context or Resources it is given and keeps no state.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import com.vellaria.ad.model.AdError;

public class NetworkUtil {

    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dpToPx(Resources resources, float dp) {
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // The 0.5f makes a later int truncation round to nearest: 10dp at density 2.75 gives 27.5
        // + 0.5 = 28.0, which truncates to 28 rather than 27.
        final float px = dp * (metrics.density) + 0.5f;
        return px;
    }

    public static float pxToDp(Resources resources, float px) {
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // The same 0.5f offset is added here, so the float is half a unit above the exact
        // quotient: 100px at density 2.0 returns 50.5.
        final float dp = px / (metrics.density) + 0.5f;
        return dp;
    }

    public static float spToPx(Resources resources, float sp) {
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // No rounding offset here, unlike dpToPx and pxToDp.
        return sp * (metrics.scaledDensity);
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context is reported as connected rather than offline.
        if (context == null) {
            return true;
        }

        try {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conMgr.getActiveNetworkInfo();
            return (info != null) && info.isConnectedOrConnecting();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isFacebookInstalled(Context context) {
        try {
            // A NameNotFoundException from the lookup means the package is not installed; other
            // exceptions reach the caller.
            context.getPackageManager().getApplicationInfo("com.facebook.katana", 8192);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String errorCodeToString(int code) {
        String s;
        switch (code) {

            case AdError.ERROR_INTERNAL:
                s = "internal_error";
                break;

            case AdError.ERROR_INVALID_REQUEST:
                s = "invalid_request";
                break;

            case AdError.ERROR_NETWORK:
                s = "network_error";
                break;

            case AdError.ERROR_NO_FILL:
                s = "no_fill";
                break;

            default:
                // Codes outside 0 to 3 fall back to their decimal text, so 7 gives "7".
                s = "" + code;
                break;
        }
        return s;
    }

    public static boolean isScreenOn(Context context) {

        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // isInteractive exists from API level 20; older devices use the deprecated isScreenOn.
            if (Build.VERSION.SDK_INT >= 20) {
                return powerManager.isInteractive();

            } else {
                return powerManager.isScreenOn();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the state cannot be read, the screen is assumed to be on.
            return true;
        }

    }
}
