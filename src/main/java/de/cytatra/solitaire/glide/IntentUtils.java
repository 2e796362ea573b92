/*
 * Launches outside screens from the app: store pages for a package, arbitrary URLs and system
 * settings screens, plus a check for a Custom Tabs service in one fixed browser package. The
 * launching methods build an intent and call startActivity inside a try block, so a missing
 * handler or any other exception does not escape. The market and URL methods report the outcome as
 * a boolean, while the settings methods only print the stack trace. No state is kept between
 * calls.
 */
package de.cytatra.solitaire.glide;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import de.cytatra.solitaire.MainApplication;

import java.util.ArrayList;
import java.util.List;

public final class IntentUtils {
	private IntentUtils(){}
	private static final String marketUrlPrefix = "market://details?id=";
	private static final String customTabsServiceAction = "android.support.customtabs.action.CustomTabsService";
	private static final String chromePackage = "com.android.chrome";

    /**
     * Returns true as soon as startActivity returns without throwing, which means only that some
     * activity accepted the intent.
     */
    public static boolean openInMarket(Context context, String packageName) {
        try {
	        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrlPrefix + packageName));
	        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it;
	        // NEW_DOCUMENT exists only from Lollipop on, so older releases get the same flags
	        // without it.
	        intent.addFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
			        ? Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
			        : Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
	        // The intent is pinned to the package named by MainApplication.marketPackage; if no activity there
	        // handles it, startActivity throws and false is returned.
	        intent.setPackage(MainApplication.marketPackage);
	        context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the same store URI and package pin as openInMarket, but setFlags replaces all flags
     * with NEW_TASK alone, which lets the call start from a non-Activity context.
     */
    public static boolean openMarketApp(Context context, String packageName) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setPackage(MainApplication.marketPackage);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(marketUrlPrefix + packageName));
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean openMarketWithReferrer(Context context, String packageName, String utmSource) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Pinned to a fixed store package instead of MainApplication.marketPackage; if that
            // package has no matching activity, startActivity throws and false is returned.
            i.setPackage("com.android.vending");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(marketUrlPrefix + packageName + "&referrer=utm_source%3D" + utmSource));
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Accepts any URI string and lets the system choose the handler; false means no activity
     * resolved it or startActivity threw.
     */
    public static boolean openUrl(Context context, String url) {
	    try {
		    Intent i = new Intent(Intent.ACTION_VIEW);
		    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    i.setData(Uri.parse(url));
		    context.startActivity(i);
		    return true;
	    } catch (Exception e) {
		    return false;
	    }
    }
    /**
     * Tries four explicit components in list order and stops at the first one that starts. A
     * failing candidate only prints its stack trace, and if all of them fail the method returns
     * with no visible effect and no signal to the caller.
     */
    public static void openFingerprintSettings(Context context){
	    List<ComponentName> componentNames = new ArrayList<>();
	    componentNames.add(new ComponentName("com.android.settings", "com.android.settings.Settings"));
	    componentNames.add(new ComponentName("com.android.settings", "com.android.settings.fingerprint.FingerprintSettingsActivity"));
	    componentNames.add(new ComponentName("com.coloros.fingerprint", "com.coloros.fingerprint.FingerLockActivity"));
	    componentNames.add(new ComponentName("com.android.settings", "com.android.settings.Settings$FingerprintEnrollSuggestionActivity"));
	    for (ComponentName nm: componentNames) {
		    try {
			    Intent intent = new Intent(Intent.ACTION_VIEW);
			    intent.setComponent(nm);
			    context.startActivity(intent);
			    return;
		    }catch (Exception e){
			    e.printStackTrace();
		    }
	    }
    }

	/**
	 * Asks the package manager for services in the fixed browser package that answer the Custom
	 * Tabs service action; a null or empty result gives false.
	 */
	public static boolean isCustomTabsAvailable(Context context){
		Intent serviceIntent = new Intent(customTabsServiceAction);
		serviceIntent.setPackage(chromePackage);
		List<ResolveInfo> pkgInfos = context.getPackageManager().queryIntentServices(serviceIntent, 0);
		return !(pkgInfos == null || pkgInfos.isEmpty());
	}
	/**
	 * Opens the system accessibility screen; when the context is an Activity,
	 * overridePendingTransition(0, 0) removes the transition animation for this launch. Failures
	 * are printed, not returned.
	 */
	public static void openAccessibilitySettings(Context context) {
		try {
			Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
			context.startActivity(intent);
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(0, 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
