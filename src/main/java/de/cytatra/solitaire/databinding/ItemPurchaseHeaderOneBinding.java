/*
 * Gives typed access to the two views of the item_purchase_header_one layout, a RatioImageView and
 * a CustomTextView, and offers static factories that either inflate that layout or attach to a
 * view already inflated from it. Each factory ends in a DataBindingUtil or ViewDataBinding call
 * keyed by R.layout.item_purchase_header_one. That call builds the concrete subclass, which fills
 * the fields through the protected constructor.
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
import de.cytatra.solitaire.views.RatioImageView;

public abstract class ItemPurchaseHeaderOneBinding extends ViewDataBinding {
    /**
     * Both view fields are final and set once in the constructor, so they stay tied to the same
     * view objects for the life of the binding.
     */
    @NonNull
    public final RatioImageView imgTitle;
    @NonNull
    public final CustomTextView tvTitle;

    protected ItemPurchaseHeaderOneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RatioImageView imgTitle, CustomTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgTitle = imgTitle;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ItemPurchaseHeaderOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. Root may be null, and attachToRoot decides whether
        // the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchaseHeaderOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemPurchaseHeaderOneBinding) DataBindingUtil.<ItemPurchaseHeaderOneBinding>inflate(inflater, R.layout.item_purchase_header_one, root, attachToRoot, component);
    }
    @NonNull
    public static ItemPurchaseHeaderOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchaseHeaderOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ItemPurchaseHeaderOneBinding) DataBindingUtil.<ItemPurchaseHeaderOneBinding>inflate(inflater, R.layout.item_purchase_header_one, null, false, component);
    }
    public static ItemPurchaseHeaderOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPurchaseHeaderOneBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Unlike the inflate overloads, bind carries no @NonNull, so callers should not rely on a
        // non-null result.
        return (ItemPurchaseHeaderOneBinding)bind(component, view, R.layout.item_purchase_header_one);
    }
}
