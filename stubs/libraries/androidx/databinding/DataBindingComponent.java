// Stand-in for the data-binding runtime's DataBindingComponent (the runtime is not served by any
// registry). The app declares no binding component, so this stays an empty marker; null is passed.
package androidx.databinding;

public interface DataBindingComponent {
}
