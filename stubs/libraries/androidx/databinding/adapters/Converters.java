// Stand-in for the data-binding runtime's Converters (the runtime is not served by any registry):
// a colour bound where a drawable is expected.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
