/*
 * Two static helpers that take a Context: one reports whether any network is active, and one
 * launches an installed app or falls back to its store listing.
 */
package com.zenvatix.talking.imrankhan.ptik;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

public class SocailUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the presence of an active network is checked, not whether it is connected.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * Starts the app when it is installed, else opens its store page.
     */
    public static void openApp(Context context, String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that case falls through to the market URI.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        context.startActivity(intent);
    }
}
