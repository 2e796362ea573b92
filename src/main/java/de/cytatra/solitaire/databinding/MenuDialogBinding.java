/*
 * Holds the twelve id-bearing views of the menu_dialog layout and supplies static factories that
 * inflate or bind that layout. Nine of the views are FrameLayouts; the others are a close
 * ImageView, the lyInstallGame RelativeLayout and a plain View named dailyTip. Callers inflate
 * through an inflate overload or wrap an existing hierarchy through bind. Every path ends in the
 * DataBinding library, which builds the concrete subclass and fills each field once through the
 * protected constructor.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

public abstract class MenuDialogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout btnChallenge;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final FrameLayout btnHuojuMode;
    @NonNull
    public final FrameLayout btnNewGame;
    @NonNull
    public final FrameLayout btnRandomMode;
    @NonNull
    public final FrameLayout btnRestart;
    /**
     * dailyTip is typed only as View, so callers get no widget-specific methods and must cast if
     * they need them.
     */
    @NonNull
    public final View dailyTip;
    @NonNull
    public final RelativeLayout lyInstallGame;
    @NonNull
    public final FrameLayout lyRank;
    /**
     * lyRoot is the view with id ly_root, not the layout's root view. The actual root is a
     * LinearLayout that the subclass keeps privately.
     */
    @NonNull
    public final FrameLayout lyRoot;
    @NonNull
    public final FrameLayout lyStatistics;
    @NonNull
    public final FrameLayout lyStatisticsNew;

    protected MenuDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout btnChallenge, ImageView btnClose, FrameLayout btnHuojuMode,
            FrameLayout btnNewGame, FrameLayout btnRandomMode, FrameLayout btnRestart,
            View dailyTip, RelativeLayout lyInstallGame, FrameLayout lyRank, FrameLayout lyRoot,
            FrameLayout lyStatistics, FrameLayout lyStatisticsNew) {
        // Twelve views follow the alphabetical field order. The subclass passes them in exactly
        // this order, so a view added to the layout changes both this signature and that call.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChallenge = btnChallenge;
        this.btnClose = btnClose;
        this.btnHuojuMode = btnHuojuMode;
        this.btnNewGame = btnNewGame;
        this.btnRandomMode = btnRandomMode;
        this.btnRestart = btnRestart;
        this.dailyTip = dailyTip;
        this.lyInstallGame = lyInstallGame;
        this.lyRank = lyRank;
        this.lyRoot = lyRoot;
        this.lyStatistics = lyStatistics;
        this.lyStatisticsNew = lyStatisticsNew;
    }
    @NonNull
    public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (MenuDialogBinding) DataBindingUtil.<MenuDialogBinding>inflate(inflater, R.layout.menu_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached, so the caller must attach getRoot() wherever it is shown.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (MenuDialogBinding) DataBindingUtil.<MenuDialogBinding>inflate(inflater, R.layout.menu_dialog, null, false, component);
    }
    public static MenuDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MenuDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view already inflated from menu_dialog. The layout id lets the library pick the
        // matching binding class.
        return (MenuDialogBinding)bind(component, view, R.layout.menu_dialog);
    }
}
