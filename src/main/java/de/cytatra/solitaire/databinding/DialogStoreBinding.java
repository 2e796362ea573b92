/*
 * Declares typed handles for the store dialog layout together with the static inflate and bind
 * entry points for R.layout.dialog_store. There are twenty-eight view fields: thirteen ImageView,
 * nine RelativeLayout, one FrameLayout, four CustomTextView, and the txSign ImageView.
 * DialogStoreBindingImpl supplies them through the protected constructor, which assigns each final
 * field once. Unlike the other dialog bindings here, the layout's root is also exposed as a field,
 * rootLayout.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

public abstract class DialogStoreBinding extends ViewDataBinding {

    /**
     * An ImageView used as a control; this binding assigns no click behaviour itself.
     */
    @androidx.annotation.NonNull
    public final ImageView btnAddCoin;

    @androidx.annotation.NonNull
    public final ImageView btnClose;

    @androidx.annotation.NonNull
    public final ImageView btnPurchase;

    /**
     * imgCoin and imgCoin1 are separate views from the img_coin and img_coin_1 ids.
     */
    @androidx.annotation.NonNull
    public final ImageView imgCoin;

    @androidx.annotation.NonNull
    public final ImageView imgCoin1;

    /**
     * imgMagic stands apart from the numbered imgMagic0 to imgMagic4 below.
     */
    @androidx.annotation.NonNull
    public final ImageView imgMagic;

    /**
     * imgMagic0 to imgMagic4 are numbered to match lyItem0 to lyItem4.
     */
    @androidx.annotation.NonNull
    public final ImageView imgMagic0;

    @androidx.annotation.NonNull
    public final ImageView imgMagic1;

    @androidx.annotation.NonNull
    public final ImageView imgMagic2;

    @androidx.annotation.NonNull
    public final ImageView imgMagic3;

    @androidx.annotation.NonNull
    public final ImageView imgMagic4;

    /**
     * Separate from both imgMagic and the numbered images; it comes from the img_magic_anim id.
     */
    @androidx.annotation.NonNull
    public final ImageView imgMagicAnim;

    @androidx.annotation.NonNull
    public final ImageView imgVideo;

    /**
     * lyCoin and lyMagic are the two containers for the coin and magic groups.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout lyCoin;

    @androidx.annotation.NonNull
    public final RelativeLayout lyDialogTop;

    /**
     * Five item containers, numbered 0 to 4, all of the RelativeLayout type.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout lyItem0;

    @androidx.annotation.NonNull
    public final RelativeLayout lyItem1;

    @androidx.annotation.NonNull
    public final RelativeLayout lyItem2;

    @androidx.annotation.NonNull
    public final RelativeLayout lyItem3;

    @androidx.annotation.NonNull
    public final RelativeLayout lyItem4;

    @androidx.annotation.NonNull
    public final RelativeLayout lyMagic;

    /**
     * The layout's root view itself, which the Impl takes from slot 0.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;

    /**
     * The only FrameLayout field, taken from the ly_shop id.
     */
    @androidx.annotation.NonNull
    public final FrameLayout lyShop;

    /**
     * The four CustomTextView fields are txCoinNum, txMagicNum, txRewardTime and txVideoNum.
     */
    @androidx.annotation.NonNull
    public final CustomTextView txCoinNum;

    @androidx.annotation.NonNull
    public final CustomTextView txMagicNum;

    @androidx.annotation.NonNull
    public final CustomTextView txRewardTime;

    /**
     * Typed as an ImageView despite its tx prefix, so text calls need a different view.
     */
    @androidx.annotation.NonNull
    public final ImageView txSign;

    @androidx.annotation.NonNull
    public final CustomTextView txVideoNum;

    /**
     * Twenty-eight positional views follow _localFieldCount, in the same order as the fields. Many
     * neighbours share a type, so a reordered caller would compile and bind the wrong views.
     */
    protected DialogStoreBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView btnAddCoin, ImageView btnClose, ImageView btnPurchase, ImageView imgCoin
        , ImageView imgCoin1, ImageView imgMagic, ImageView imgMagic0, ImageView imgMagic1
        , ImageView imgMagic2, ImageView imgMagic3, ImageView imgMagic4, ImageView imgMagicAnim
        , ImageView imgVideo, RelativeLayout lyCoin, RelativeLayout lyDialogTop, RelativeLayout lyItem0
        , RelativeLayout lyItem1, RelativeLayout lyItem2, RelativeLayout lyItem3, RelativeLayout lyItem4
        , RelativeLayout lyMagic, RelativeLayout rootLayout, FrameLayout lyShop, CustomTextView txCoinNum
        , CustomTextView txMagicNum, CustomTextView txRewardTime, ImageView txSign, CustomTextView txVideoNum
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddCoin = btnAddCoin;
        this.btnClose = btnClose;
        this.btnPurchase = btnPurchase;
        this.imgCoin = imgCoin;
        this.imgCoin1 = imgCoin1;
        this.imgMagic = imgMagic;
        this.imgMagic0 = imgMagic0;
        this.imgMagic1 = imgMagic1;
        this.imgMagic2 = imgMagic2;
        this.imgMagic3 = imgMagic3;
        this.imgMagic4 = imgMagic4;
        this.imgMagicAnim = imgMagicAnim;
        this.imgVideo = imgVideo;
        this.lyCoin = lyCoin;
        this.lyDialogTop = lyDialogTop;
        this.lyItem0 = lyItem0;
        this.lyItem1 = lyItem1;
        this.lyItem2 = lyItem2;
        this.lyItem3 = lyItem3;
        this.lyItem4 = lyItem4;
        this.lyMagic = lyMagic;
        this.rootLayout = rootLayout;
        this.lyShop = lyShop;
        this.txCoinNum = txCoinNum;
        this.txMagicNum = txMagicNum;
        this.txRewardTime = txRewardTime;
        this.txSign = txSign;
        this.txVideoNum = txVideoNum;
    }

    @androidx.annotation.NonNull
    public static DialogStoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static DialogStoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates under root. Even with attachToRoot false, root still supplies layout parameters
        // for the top element.
        return (DialogStoreBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_store, root, attachToRoot, bindingComponent);
    }
    @androidx.annotation.NonNull
    public static DialogStoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Single-argument form that inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static DialogStoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A null parent leaves the top element's layout attributes unresolved until the view is
        // added somewhere.
        return (DialogStoreBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_store, null, false, bindingComponent);
    }
    public static DialogStoreBinding bind(@androidx.annotation.NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogStoreBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The layout id selects the dialog_store binding. A result of another type fails the cast.
        return (DialogStoreBinding)bind(bindingComponent, view, R.layout.dialog_store);
    }

}
