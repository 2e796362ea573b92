/*
 * Binds the two buttons of the back-game dialog layout to typed fields. The static inflate
 * overloads create the layout and its binding together, and bind wraps a view already inflated
 * from that layout. Overloads without a component argument fall back to the default binding
 * component. Every overload ends in DataBindingUtil with the same layout resource, which returns
 * the concrete subclass that fills the two fields.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

public abstract class DialogBackGameBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView btnCancel;
    @NonNull
    public final CustomTextView btnConfirm;

    /**
     * The subclass passes the views it found in the inflated tree, and each is stored exactly once
     * in a final field, so a binding never switches to other views.
     */
    protected DialogBackGameBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, int _localFieldCount
        , CustomTextView btnCancel
        , CustomTextView btnConfirm
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }



    public static @NonNull DialogBackGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Using the default component keeps this overload equal to the three-argument one called
        // with that component explicitly.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    
    @NonNull
    public static DialogBackGameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    
    @NonNull
    public static DialogBackGameBinding inflate(LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot false, the parent only supplies layout parameters and the
        // caller still adds the returned root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_back_game, root, attachToRoot, bindingComponent);
    }
    public static @NonNull DialogBackGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent and attachToRoot false, the dialog view comes back detached, and the
        // caller must place it in a window or container.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_back_game, null, false, component);
    }

    
    public static DialogBackGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogBackGameBinding bind(@NonNull View view,
                                             @Nullable DataBindingComponent bindingComponent) {
        // The layout id lets the binding mapper pick the concrete binding for this layout, and the
        // cast relies on the view having been inflated from it.
        return (DialogBackGameBinding)bind(bindingComponent, view, R.layout.dialog_back_game);
    }
}
