/*
 * Holds typed references to the statistics dialog's views: btnClose, btnReset, the tab1Card and
 * tab3Cards tabs inside cardTab, and the labels tvFastestTime, tvFestMoves, tvGameName,
 * tvPlayedCount, tvTopScore, tvWonNum, tvWonRate and tvAllGames. Thirteen of them arrive through
 * the constructor from the concrete binding, and the last is looked up under the root. The static
 * inflate builds the whole binding from its layout.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

/**
 * Typed handles to the views of dialog_statistics.
 */
public abstract class DialogStatisticsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final CustomTextView btnReset;
    @NonNull
    public final LinearLayout cardTab;
    @NonNull
    public final RelativeLayout lyDialogTop;
    @NonNull
    public final CustomTextView tab1Card;
    @NonNull
    public final CustomTextView tab3Cards;
    @NonNull
    public final CustomTextView tvFastestTime;
    @NonNull
    public final CustomTextView tvFestMoves;
    @NonNull
    public final CustomTextView tvGameName;
    @NonNull
    public final CustomTextView tvPlayedCount;
    @NonNull
    public final CustomTextView tvTopScore;
    @NonNull
    public final CustomTextView tvWonNum;
    @NonNull
    public final CustomTextView tvWonRate;
    @NonNull
    public final CustomTextView tvAllGames;

    /**
     * The parameter order must match the concrete subclass's call. A view added to the layout
     * needs both a parameter here and a slot there, or else a lookup under _root as tvAllGames
     * has.
     */
    protected DialogStatisticsBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, int _localFieldCount
        , ImageView btnClose
        , CustomTextView btnReset
        , LinearLayout cardTab
        , RelativeLayout lyDialogTop
        , CustomTextView tab1Card
        , CustomTextView tab3Cards
        , CustomTextView tvFastestTime
        , CustomTextView tvFestMoves
        , CustomTextView tvGameName
        , CustomTextView tvPlayedCount
        , CustomTextView tvTopScore
        , CustomTextView tvWonNum
        , CustomTextView tvWonRate
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnReset = btnReset;
        this.cardTab = cardTab;
        this.lyDialogTop = lyDialogTop;
        this.tab1Card = tab1Card;
        this.tab3Cards = tab3Cards;
        this.tvFastestTime = tvFastestTime;
        this.tvFestMoves = tvFestMoves;
        this.tvGameName = tvGameName;
        this.tvPlayedCount = tvPlayedCount;
        this.tvTopScore = tvTopScore;
        this.tvWonNum = tvWonNum;
        this.tvWonRate = tvWonRate;
        // The all-games label has no slot in the binding's map, so it is found under the root.
        this.tvAllGames = _root.findViewById(R.id.tv_all_games);
    }

    @NonNull
    public static DialogStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_statistics, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
