/*
 * Stand-in for androidx.databinding (not served in any version): the layout-to-binding registry
 * that the data-binding compiler generates in the app. DataBindingUtil finds the app's one under
 * the name the app gives it (DataBindingUtil.MAPPER).
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding of the given layout over its inflated root, or null for a layout without one. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId);
}
