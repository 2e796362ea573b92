/*
 * Binds four views of the game-lost dialog layout to typed fields: a close image, replay and
 * new-game buttons, and a description text. The static inflate overloads create the layout with
 * its binding, and bind wraps a view already inflated from it. Overloads without a component pass
 * the default binding component. All paths end in DataBindingUtil with the same layout resource,
 * which returns the concrete subclass.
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

public abstract class DialogGameLostBinding extends ViewDataBinding {
    /**
     * Only the close control is an ImageView. The two buttons and tvDesc are CustomTextViews and
     * can show text.
     */
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final CustomTextView btnNewGame;
    @NonNull
    public final CustomTextView btnReplay;
    @NonNull
    public final CustomTextView tvDesc;

    /**
     * The argument order must match the subclass exactly. btnNewGame, btnReplay and tvDesc share
     * one type, so a swap would still compile and bind the wrong view.
     */
    protected DialogGameLostBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, int _localFieldCount
        , ImageView btnClose
        , CustomTextView btnNewGame
        , CustomTextView btnReplay
        , CustomTextView tvDesc
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnNewGame = btnNewGame;
        this.btnReplay = btnReplay;
        this.tvDesc = tvDesc;
    }



    public static @NonNull DialogGameLostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    
    @NonNull
    public static DialogGameLostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is fetched at each call rather than stored.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    
    @NonNull
    public static DialogGameLostBinding inflate(LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable DataBindingComponent bindingComponent) {
        // A given parent with attachToRoot false only lends layout parameters, so the caller still
        // attaches the view.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_game_lost, root, attachToRoot, bindingComponent);
    }
    public static @NonNull DialogGameLostBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent and attachToRoot false, the view is returned detached.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_game_lost, null, false, component);
    }

    
    public static DialogGameLostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogGameLostBinding bind(@NonNull View view,
                                             @Nullable DataBindingComponent bindingComponent) {
        // The layout id decides which concrete binding is built, and the cast depends on the view
        // coming from this layout.
        return (DialogGameLostBinding)bind(bindingComponent, view, R.layout.dialog_game_lost);
    }
}
