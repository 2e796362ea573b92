/*
 * Sends named events to Firebase Analytics through the application context held by VellaRiaAd,
 * either with an empty parameter bundle or with one string parameter. Any exception during the
 * call is printed and swallowed, so logging never passes an error back to the caller.
 */
package com.vellaria.ad.manager;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AdLogger {
    public static void logEvent(String event) {
        try {
            Bundle bundle = new Bundle();
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext);
            instance.logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static void logEvent(String event,String key,String value) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(key,value);
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(VellaRiaAd.applicationContext);
            instance.logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
