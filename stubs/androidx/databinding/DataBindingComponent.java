/*
 * Stand-in for androidx.databinding (not served in any version): the component type the
 * bindings pass around. The app has no binding adapters, so it is always null.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
