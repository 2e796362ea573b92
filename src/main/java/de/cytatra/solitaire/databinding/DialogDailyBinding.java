/*
 * Binds the close button and the collect text of the daily dialog layout to typed fields. The
 * inflate overloads build the layout and the binding together, and bind wraps a view already
 * inflated from it. Calls without a component fall back to the default binding component. All
 * paths reach DataBindingUtil with the same layout resource, which returns the concrete subclass.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

public abstract class DialogDailyBinding extends ViewDataBinding {
    /**
     * The close control is an ImageView, while txDailyCollect is a CustomTextView that can carry
     * text.
     */
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final CustomTextView txDailyCollect;

    /**
     * The subclass supplies both views from its slot array, and each is stored once in a final
     * field.
     */
    protected DialogDailyBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, int _localFieldCount
        , ImageView btnClose
        , CustomTextView txDailyCollect
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.txDailyCollect = txDailyCollect;
    }



    public static @NonNull DialogDailyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    
    @NonNull
    public static DialogDailyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so it behaves the same as the four-argument
        // overload given that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    
    @NonNull
    public static DialogDailyBinding inflate(LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_daily, root, attachToRoot, bindingComponent);
    }
    public static @NonNull DialogDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and attachToRoot false: the caller receives the dialog view unattached and
        // must add it somewhere itself.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_daily, null, false, component);
    }

    
    public static DialogDailyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogDailyBinding bind(@NonNull View view,
                                          @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects the binding class to build, and the cast holds only for a view
        // inflated from this layout.
        return (DialogDailyBinding)bind(bindingComponent, view, R.layout.dialog_daily);
    }
}
