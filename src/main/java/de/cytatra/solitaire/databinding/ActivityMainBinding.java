/*
 * Holds final references to the views of the home activity's layout. The concrete subclass finds
 * them under the root and hands them in once through the constructor. Callers read the public
 * fields directly, and the class keeps no other state of its own.
 */
package de.cytatra.solitaire.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import de.cytatra.solitaire.views.CustomTextView;

/**
 * Typed handles to the views of activity_home.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout coinCounter;
    /**
     * Field names need not match the view ids: the subclass fills flyTarget from img_coin and
     * shopButton from btn_add_coin.
     */
    @NonNull
    public final ImageView flyTarget;
    @NonNull
    public final ImageView flyingIcon;
    @NonNull
    public final FrameLayout mediaContainer;
    @NonNull
    public final ImageView shopButton;
    @NonNull
    public final FrameLayout shopTab;
    @NonNull
    public final CustomTextView tvCoins;
    @NonNull
    public final CustomTextView tvMagicCount;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Views arrive in a fixed order that the subclass's call must match, and _localFieldCount goes
     * straight on to ViewDataBinding.
     */
    protected ActivityMainBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, int _localFieldCount
        , RelativeLayout coinCounter
        , ImageView flyTarget
        , ImageView flyingIcon
        , FrameLayout mediaContainer
        , ImageView shopButton
        , FrameLayout shopTab
        , CustomTextView tvCoins
        , CustomTextView tvMagicCount
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinCounter = coinCounter;
        this.flyTarget = flyTarget;
        this.flyingIcon = flyingIcon;
        this.mediaContainer = mediaContainer;
        this.shopButton = shopButton;
        this.shopTab = shopTab;
        this.tvCoins = tvCoins;
        this.tvMagicCount = tvMagicCount;
        this.viewPager = viewPager;
    }
}
