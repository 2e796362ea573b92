/*
 * Holds fifteen final view references for the reward dialog: two custom-text buttons, two
 * custom-text counters, three linear layouts and eight images, five of them numbered coin images.
 * A static inflate builds that layout. Callers inflate through that method and then read or change
 * the views directly. The protected constructor only forwards the base arguments to
 * ViewDataBinding and stores each view.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

/**
 * Typed handles to the views of reward_dialog.
 */
public abstract class RewardDialogBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView btnClose;
    @NonNull
    public final CustomTextView btnWatchVideo;
    @NonNull
    public final ImageView coin1;
    @NonNull
    public final ImageView coin2;
    @NonNull
    public final ImageView coin3;
    @NonNull
    public final ImageView coin4;
    @NonNull
    public final ImageView coin5;
    @NonNull
    public final ImageView coinIcon;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final LinearLayout layoutButtons;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final LinearLayout layoutTitle;
    @NonNull
    public final ImageView rewardView;
    @NonNull
    public final CustomTextView tvCoins;
    @NonNull
    public final CustomTextView tvCount;

    /**
     * Parameters must follow the field order. Eight of them are ImageView and three are
     * LinearLayout, so a swap within one type compiles yet stores the wrong view in a field.
     */
    protected RewardDialogBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, int _localFieldCount
        , CustomTextView btnClose
        , CustomTextView btnWatchVideo
        , ImageView coin1
        , ImageView coin2
        , ImageView coin3
        , ImageView coin4
        , ImageView coin5
        , ImageView coinIcon
        , ImageView ivBackground
        , LinearLayout layoutButtons
        , LinearLayout layoutContent
        , LinearLayout layoutTitle
        , ImageView rewardView
        , CustomTextView tvCoins
        , CustomTextView tvCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnWatchVideo = btnWatchVideo;
        this.coin1 = coin1;
        this.coin2 = coin2;
        this.coin3 = coin3;
        this.coin4 = coin4;
        this.coin5 = coin5;
        this.coinIcon = coinIcon;
        this.ivBackground = ivBackground;
        this.layoutButtons = layoutButtons;
        this.layoutContent = layoutContent;
        this.layoutTitle = layoutTitle;
        this.rewardView = rewardView;
        this.tvCoins = tvCoins;
        this.tvCount = tvCount;
    }

    @NonNull
    public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.reward_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
