/*
 * Exposes the seven views of the item_purchase_one layout as public final fields: a buy TextView,
 * four ImageViews, the lyCorins LinearLayout and the tvCorinNum CustomTextView. It also provides
 * static factories keyed by R.layout.item_purchase_one. The inflate overloads create a fresh view
 * tree, and the bind overloads wrap an existing one. Each overload without a component argument
 * forwards with DataBindingUtil.getDefaultComponent(), so the work happens only in the three
 * overloads that take a component.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

public abstract class ItemPurchaseOneBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBuy;
    @NonNull
    public final ImageView imgCoin;
    @NonNull
    public final ImageView imgCoins;
    @NonNull
    public final ImageView imgDiscount;
    @NonNull
    public final ImageView imgRemoveAds;
    @NonNull
    public final LinearLayout lyCorins;
    @NonNull
    public final CustomTextView tvCorinNum;

    /**
     * Parameters arrive in alphabetical field order, not layout order. The subclass must pass each
     * view cast to the matching type, or construction fails there with a ClassCastException.
     */
    protected ItemPurchaseOneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView btnBuy, ImageView imgCoin, ImageView imgCoins, ImageView imgDiscount,
            ImageView imgRemoveAds, LinearLayout lyCorins, CustomTextView tvCorinNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuy = btnBuy;
        this.imgCoin = imgCoin;
        this.imgCoins = imgCoins;
        this.imgDiscount = imgDiscount;
        this.imgRemoveAds = imgRemoveAds;
        this.lyCorins = lyCorins;
        this.tvCorinNum = tvCorinNum;
    }
    @NonNull
    public static ItemPurchaseOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchaseOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With a non-null root and attachToRoot false, the root still supplies layout parameters
        // for the inflated view but does not receive it as a child.
        return (ItemPurchaseOneBinding) DataBindingUtil.<ItemPurchaseOneBinding>inflate(inflater, R.layout.item_purchase_one, root, attachToRoot, component);
    }
    @NonNull
    public static ItemPurchaseOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchaseOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached, with no parent, so layout attributes on the root that need a parent
        // are not applied until the caller adds the view somewhere.
        return (ItemPurchaseOneBinding) DataBindingUtil.<ItemPurchaseOneBinding>inflate(inflater, R.layout.item_purchase_one, null, false, component);
    }
    public static ItemPurchaseOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPurchaseOneBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ItemPurchaseOneBinding)bind(component, view, R.layout.item_purchase_one);
    }
}
