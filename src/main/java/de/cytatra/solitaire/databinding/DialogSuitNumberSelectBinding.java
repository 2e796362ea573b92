/*
 * Declares typed view handles for the suit-number selection dialog and the static entry points
 * that create a binding for R.layout.dialog_suit_number_select. Every inflate and bind overload
 * reaches DataBindingUtil or ViewDataBinding with that layout id, using the default component when
 * none is passed, and casts the result. DialogSuitNumberSelectBindingImpl is the subclass that
 * finds the views and passes them to the protected constructor, which assigns each final field
 * once.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

public abstract class DialogSuitNumberSelectBinding extends ViewDataBinding {

    /**
     * btnCheck1 to btnCheck3, img1 to img3, item1 to item3 and devi1 to devi3 make three parallel
     * rows numbered 1 to 3.
     */
    @androidx.annotation.NonNull
    public final ImageView btnCheck1;

    @androidx.annotation.NonNull
    public final ImageView btnCheck2;

    @androidx.annotation.NonNull
    public final ImageView btnCheck3;

    @androidx.annotation.NonNull
    public final ImageView btnClose;

    /**
     * A CustomTextView, not a button class.
     */
    @androidx.annotation.NonNull
    public final CustomTextView btnOk;

    /**
     * Divider handles typed only as View.
     */
    @androidx.annotation.NonNull
    public final View devi1;

    @androidx.annotation.NonNull
    public final View devi2;

    @androidx.annotation.NonNull
    public final View devi3;

    @androidx.annotation.NonNull
    public final ImageView img1;

    @androidx.annotation.NonNull
    public final ImageView img2;

    @androidx.annotation.NonNull
    public final ImageView img3;

    /**
     * Row containers, one per numbered row.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout item1;

    @androidx.annotation.NonNull
    public final RelativeLayout item2;

    @androidx.annotation.NonNull
    public final RelativeLayout item3;

    /**
     * Top container from the ly_dialog_top id.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout lyDialogTop;

    /**
     * The Impl passes 0 for _localFieldCount. The fifteen views are positional and mostly share a
     * type, so a caller that swaps two of them still compiles and binds the wrong view.
     */
    protected DialogSuitNumberSelectBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView btnCheck1, ImageView btnCheck2, ImageView btnCheck3, ImageView btnClose
        , CustomTextView btnOk, View devi1, View devi2, View devi3
        , ImageView img1, ImageView img2, ImageView img3, RelativeLayout item1
        , RelativeLayout item2, RelativeLayout item3, RelativeLayout lyDialogTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheck1 = btnCheck1;
        this.btnCheck2 = btnCheck2;
        this.btnCheck3 = btnCheck3;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.devi1 = devi1;
        this.devi2 = devi2;
        this.devi3 = devi3;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.lyDialogTop = lyDialogTop;
    }

    @androidx.annotation.NonNull
    public static DialogSuitNumberSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which can be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static DialogSuitNumberSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with root as the parent. When attachToRoot is false, root only provides layout
        // parameters.
        return (DialogSuitNumberSelectBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_suit_number_select, root, attachToRoot, bindingComponent);
    }
    @androidx.annotation.NonNull
    public static DialogSuitNumberSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Single-argument form that inflates without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static DialogSuitNumberSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Without a parent, the top element's layout attributes are not applied. Whoever attaches
        // the view must give it layout parameters.
        return (DialogSuitNumberSelectBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_suit_number_select, null, false, bindingComponent);
    }
    public static DialogSuitNumberSelectBinding bind(@androidx.annotation.NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogSuitNumberSelectBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The layout id picks the dialog_suit_number_select binding, and any other binding type
        // fails the cast.
        return (DialogSuitNumberSelectBinding)bind(bindingComponent, view, R.layout.dialog_suit_number_select);
    }

}
