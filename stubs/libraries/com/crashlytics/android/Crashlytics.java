// Stand-in for the retired Crashlytics kit (not served by any registry); it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
