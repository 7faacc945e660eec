// Stand-in for the data-binding runtime's TextViewBindingAdapter (the runtime is not served by
// any registry): sets a bound text only when it differs, so a rebind keeps the cursor and fires no
// text watchers for an unchanged value.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        if (TextUtils.equals(text == null ? "" : text, view.getText())) return;
        view.setText(text);
    }
}
