/*
 * Sends named events with a single string parameter to Firebase Analytics. It uses a context that
 * setContext stores as a weak reference. Each logging method looks up the Firebase instance from
 * that context on every call, so setContext has to run first. Until it does, contextRef is null
 * and the lookup throws inside the try blocks. logEventSilently drops such failures, while
 * logEventWithParam and logSingleEvent print their stack traces.
 */
package de.cytatra.solitaire.glide;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Logs analytics events through Firebase Analytics.
 */
public class AnalyticsLogger {

    /**
     * Shared by all logging methods. It holds no strong reference, so once the context is
     * collected, get() returns null and the next log call fails inside its try block.
     */
    private static WeakReference<Context> contextRef;

    /**
     * Pass context setup
     */
    public static void setContext(Context context, String appId) {

        // Each call replaces the previously stored context.
        contextRef = new WeakReference<>(context);
    }

    public static void logEventSilently(String eventName, String paramName, Object paramValue) {

        try {
            //noinspection unchecked
            Map<String, String> params = new HashMap();

            // String.valueOf turns a null value into the text "null" instead of failing.
            params.put(paramName, String.valueOf(paramValue));

            Bundle bundle = new Bundle();
            bundle.putString(paramName, String.valueOf(paramValue));

            // The event carries exactly one bundle entry, keyed by paramName.
            FirebaseAnalytics.getInstance(contextRef.get()).logEvent(eventName, bundle);

        } catch (Exception ignored) {
        }
    }

    public static void logSingleEvent(String eventName) {

        try {

            Bundle bundle = createSingleEventBundle();
            FirebaseAnalytics.getInstance(contextRef.get()).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Bundle createSingleEventBundle() {

        Bundle bundle = new Bundle();
        // Every event from logSingleEvent carries this same fixed pair, whatever the event name.
        bundle.putString("SingleEvent", "single");
        return bundle;
    }

    public static void buildParamMap(String eventName, String paramName, Object paramValue) {

        try {
            Map<String, String> params = new HashMap();
            params.put(paramName, String.valueOf(paramValue));
        } catch (Exception ignored) {
        }
    }

    /**
     * Same as logEventSilently, but failures are printed instead of silently ignored.
     */
    public static void logEventWithParam(String eventName, String paramName, Object paramValue) {

        try {
            Bundle bundle = new Bundle();
            bundle.putString(paramName, String.valueOf(paramValue));
            // Failures here, including an unset context, are printed and not rethrown.
            FirebaseAnalytics.getInstance(contextRef.get()).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initialize(Context context) {
        // Does nothing.
    }

    public static void release(Context context) {
        // Does nothing.
    }


    public static void beginTracking(String appId) {
        // Does nothing.
    }

    public static void endTracking(String appId) {
        // Does nothing.
    }
}
