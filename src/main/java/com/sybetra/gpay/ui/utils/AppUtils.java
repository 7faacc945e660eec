/*
 * Tells which product flavor this build was made for by comparing BuildConfig.FLAVOR with the
 * flavor names in Constants.
 */
package com.sybetra.gpay.ui.utils;

import com.sybetra.gpay.BuildConfig;
import com.sybetra.gpay.Constants;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isProntoFlavor() {
        // Four flavors count as Pronto; any other flavor name, Circuit included, returns false.
        return BuildConfig.FLAVOR.equals(Constants.FLAVOR_PRONTO_MATIC)
                || BuildConfig.FLAVOR.equals(Constants.FLAVOR_PRONTO_MATIC_COLUMBIA)
                || BuildConfig.FLAVOR.equals(Constants.FLAVOR_PRONTO_MATIC_CHILE)
                || BuildConfig.FLAVOR.equals(Constants.FLAVOR_PRONTO_MATIC_PERU);
    }

    public static boolean isCircuitFlavor() {
        return BuildConfig.FLAVOR.equals(Constants.FLAVOR_CIRCUIT);
    }
}
