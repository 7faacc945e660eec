// Stand-in for the data-binding runtime's DataBinderMapper (the runtime is not served by any
// registry): the app's table of binding layouts, which DataBindingUtil loads by the fixed name
// androidx.databinding.DataBinderMapperImpl, as the real runtime does.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    /** The binding of a freshly inflated layout, or null when the layout has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
