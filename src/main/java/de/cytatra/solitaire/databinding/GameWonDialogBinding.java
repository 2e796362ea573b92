/*
 * Holds twenty final view references for the game-won dialog: three buttons and six text views of
 * the custom text class, plus eleven images. A static inflate builds the layout and returns its
 * binding. Callers inflate through that method, then read or update the views directly through the
 * fields, since this class declares no bindable variables. The protected constructor forwards the
 * root, component and observed-field count to ViewDataBinding before any field is set.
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

/**
 * Typed handles to the views of game_won_dialog.
 */
public abstract class GameWonDialogBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView btnComplete;
    @NonNull
    public final CustomTextView btnFinish;
    @NonNull
    public final CustomTextView btnReward;
    @NonNull
    public final ImageView imgCoin;
    @NonNull
    public final ImageView imgCoinCollect1;
    @NonNull
    public final ImageView imgCoinCollect2;
    @NonNull
    public final ImageView imgCoinCollect3;
    @NonNull
    public final ImageView imgCoinCollect4;
    @NonNull
    public final ImageView imgCoinCollect5;
    @NonNull
    public final ImageView imgCoinView;
    @NonNull
    public final ImageView imgLight1;
    @NonNull
    public final ImageView imgLight2;
    @NonNull
    public final ImageView imgNewRecord;
    @NonNull
    public final ImageView imgReward;
    @NonNull
    public final CustomTextView tvHightScore;
    @NonNull
    public final CustomTextView tvHistoryRecord;
    @NonNull
    public final CustomTextView tvMoveValue;
    @NonNull
    public final CustomTextView tvRewardValue;
    @NonNull
    public final CustomTextView tvTimeValue;
    @NonNull
    public final CustomTextView txCoinNum;

    /**
     * Views arrive positionally, in the same order as the fields. Many share the type ImageView or
     * CustomTextView, so a subclass that swaps two of them still compiles but wires the wrong view
     * into a field.
     */
    protected GameWonDialogBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, int _localFieldCount
        , CustomTextView btnComplete
        , CustomTextView btnFinish
        , CustomTextView btnReward
        , ImageView imgCoin
        , ImageView imgCoinCollect1
        , ImageView imgCoinCollect2
        , ImageView imgCoinCollect3
        , ImageView imgCoinCollect4
        , ImageView imgCoinCollect5
        , ImageView imgCoinView
        , ImageView imgLight1
        , ImageView imgLight2
        , ImageView imgNewRecord
        , ImageView imgReward
        , CustomTextView tvHightScore
        , CustomTextView tvHistoryRecord
        , CustomTextView tvMoveValue
        , CustomTextView tvRewardValue
        , CustomTextView tvTimeValue
        , CustomTextView txCoinNum
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnComplete = btnComplete;
        this.btnFinish = btnFinish;
        this.btnReward = btnReward;
        this.imgCoin = imgCoin;
        this.imgCoinCollect1 = imgCoinCollect1;
        this.imgCoinCollect2 = imgCoinCollect2;
        this.imgCoinCollect3 = imgCoinCollect3;
        this.imgCoinCollect4 = imgCoinCollect4;
        this.imgCoinCollect5 = imgCoinCollect5;
        this.imgCoinView = imgCoinView;
        this.imgLight1 = imgLight1;
        this.imgLight2 = imgLight2;
        this.imgNewRecord = imgNewRecord;
        this.imgReward = imgReward;
        this.tvHightScore = tvHightScore;
        this.tvHistoryRecord = tvHistoryRecord;
        this.tvMoveValue = tvMoveValue;
        this.tvRewardValue = tvRewardValue;
        this.tvTimeValue = tvTimeValue;
        this.txCoinNum = txCoinNum;
    }

    /**
     * Inflates game_won_dialog through DataBindingUtil with the default binding component and
     * returns the binding created for it. With attachToRoot false, root only lends layout
     * parameters; with true, the view is also added to root. A null root gives an unattached view.
     */
    @NonNull
    public static GameWonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.game_won_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
