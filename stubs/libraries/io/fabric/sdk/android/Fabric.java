// Stand-in for the retired Fabric SDK (not served by any registry). Crash reporting is an outside
// service that is not rebuilt: with() starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
