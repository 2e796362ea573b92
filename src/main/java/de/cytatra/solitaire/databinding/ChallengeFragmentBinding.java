/*
 * Gives callers typed references to the views of the challenge screen, so they can reach them
 * without findViewById lookups. An instance comes from one of the static inflate methods, which
 * inflate R.layout.fragment_challenge, or from bind on a view tree already inflated from that
 * layout. Both routes end in the concrete subclass constructor, which assigns every final field
 * once. After that the fields never change. Rebind bookkeeping is left to ViewDataBinding and the
 * subclass.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.AnimatedImageView;
import de.cytatra.solitaire.views.CustomTextView;
import de.cytatra.solitaire.views.materialcalendarview.MaterialCalendarView;

/**
 * Abstract, so only the subclass that collects the layout's views can build it. The NonNull
 * promise on each field holds only while the layout still contains a view for every ID the
 * subclass looks up.
 */
public abstract class ChallengeFragmentBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextView btnChallengeLeaderboard;
    @androidx.annotation.NonNull
    public final ImageView btnClose;
    @androidx.annotation.NonNull
    public final FrameLayout btnStart;
    /**
     * Declared fourth but received as the seventeenth constructor argument. Field order and
     * parameter order are independent; only the parameter order has to match the subclass call.
     */
    @androidx.annotation.NonNull
    public final AnimatedImageView awardEffect;
    @androidx.annotation.NonNull
    public final RelativeLayout coinLayout;
    @androidx.annotation.NonNull
    public final RelativeLayout crownAnimLayout;
    /**
     * A custom view type, so the layout must use this exact class at that ID or the subclass cast
     * fails.
     */
    @androidx.annotation.NonNull
    public final MaterialCalendarView calendarView;
    @androidx.annotation.NonNull
    public final ImageView imgCoin;
    @androidx.annotation.NonNull
    public final ImageView imgCoinCollect1;
    @androidx.annotation.NonNull
    public final ImageView imgCoinCollect2;
    @androidx.annotation.NonNull
    public final ImageView imgCoinCollect3;
    @androidx.annotation.NonNull
    public final ImageView imgCoinCollect4;
    @androidx.annotation.NonNull
    public final ImageView imgCoinCollect5;
    @androidx.annotation.NonNull
    public final ImageView imgCrown;
    @androidx.annotation.NonNull
    public final ImageView imgCrownAnimation;
    @androidx.annotation.NonNull
    public final ImageView imgJinPai;
    @androidx.annotation.NonNull
    public final ImageView imgProgress;
    @androidx.annotation.NonNull
    public final ImageView imgTongPai;
    @androidx.annotation.NonNull
    public final ImageView imgYinPai;
    @androidx.annotation.NonNull
    public final LinearLayout progressLayout;
    /**
     * The layout's root view itself, not a child found by ID. The subclass takes it from slot 0 of
     * the collected views.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final RelativeLayout toolbar;
    @androidx.annotation.NonNull
    public final CustomTextView tvDate;
    @androidx.annotation.NonNull
    public final CustomTextView tvTotalWin;
    @androidx.annotation.NonNull
    public final CustomTextView tvUnsolvedNum;
    @androidx.annotation.NonNull
    public final CustomTextView challengeTitle;
    @androidx.annotation.NonNull
    public final CustomTextView coinNumText;
    @androidx.annotation.NonNull
    public final View viewRotationLight;
    @androidx.annotation.NonNull
    public final View viewTranslateLight;
    @androidx.annotation.NonNull
    public final View viewTwinkle;

    /**
     * Parameters are matched by position, not by name. The subclass passes its collected views in
     * exactly this order, so inserting, removing or swapping a parameter without changing that
     * call would put views into the wrong fields or throw ClassCastException at the casts.
     */
    protected ChallengeFragmentBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView btnChallengeLeaderboard
        , ImageView btnClose
        , FrameLayout btnStart
        , MaterialCalendarView calendarView
        , ImageView imgCoin
        , ImageView imgCoinCollect1
        , ImageView imgCoinCollect2
        , ImageView imgCoinCollect3
        , ImageView imgCoinCollect4
        , ImageView imgCoinCollect5
        , ImageView imgCrown
        , ImageView imgCrownAnimation
        , ImageView imgJinPai
        , ImageView imgProgress
        , ImageView imgTongPai
        , ImageView imgYinPai
        , AnimatedImageView awardEffect
        , RelativeLayout coinLayout
        , RelativeLayout crownAnimLayout
        , LinearLayout progressLayout
        , RelativeLayout rootLayout
        , ProgressBar progressBar
        , RelativeLayout toolbar
        , CustomTextView tvDate
        , CustomTextView tvTotalWin
        , CustomTextView tvUnsolvedNum
        , CustomTextView challengeTitle
        , CustomTextView coinNumText
        , View viewRotationLight
        , View viewTranslateLight
        , View viewTwinkle
    ) {
        // Hands the root and the number of observed fields to ViewDataBinding before the views are
        // stored. The subclass passes 0, so nothing is observed.
        super(bindingComponent, root_, localFieldCount);
        this.btnChallengeLeaderboard = btnChallengeLeaderboard;
        this.btnClose = btnClose;
        this.btnStart = btnStart;
        this.calendarView = calendarView;
        this.imgCoin = imgCoin;
        this.imgCoinCollect1 = imgCoinCollect1;
        this.imgCoinCollect2 = imgCoinCollect2;
        this.imgCoinCollect3 = imgCoinCollect3;
        this.imgCoinCollect4 = imgCoinCollect4;
        this.imgCoinCollect5 = imgCoinCollect5;
        this.imgCrown = imgCrown;
        this.imgCrownAnimation = imgCrownAnimation;
        this.imgJinPai = imgJinPai;
        this.imgProgress = imgProgress;
        this.imgTongPai = imgTongPai;
        this.imgYinPai = imgYinPai;
        this.awardEffect = awardEffect;
        this.coinLayout = coinLayout;
        this.crownAnimLayout = crownAnimLayout;
        this.progressLayout = progressLayout;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvDate = tvDate;
        this.tvTotalWin = tvTotalWin;
        this.tvUnsolvedNum = tvUnsolvedNum;
        this.challengeTitle = challengeTitle;
        this.coinNumText = coinNumText;
        this.viewRotationLight = viewRotationLight;
        this.viewTranslateLight = viewTranslateLight;
        this.viewTwinkle = viewTwinkle;
    }

    /**
     * Uses the default DataBindingComponent held by DataBindingUtil and delegates to the
     * four-argument form.
     */
    @androidx.annotation.NonNull
    public static ChallengeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Follows LayoutInflater rules. With a non-null root and attachToRoot false, the parent only
     * supplies layout parameters and the inflated view is not added to it. With attachToRoot true,
     * the view is added to root.
     */
    @androidx.annotation.NonNull
    public static ChallengeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_challenge, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as the two-argument form below, with the default component filled in.
     */
    @androidx.annotation.NonNull
    public static ChallengeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
     * container. The caller must add it to a hierarchy itself.
     */
    @androidx.annotation.NonNull
    public static ChallengeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_challenge, null, false, bindingComponent);
    }

    /**
     * For a view tree that was already inflated from fragment_challenge. Uses the default
     * component.
     */
    public static ChallengeFragmentBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ChallengeFragmentBinding bind(@androidx.annotation.NonNull View view
        , @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind creates the binding registered for R.layout.fragment_challenge on
        // the given view. The cast assumes that binding is a ChallengeFragmentBinding.
        return (ChallengeFragmentBinding)bind(bindingComponent, view, R.layout.fragment_challenge);
    }
}
