/*
 * Gives callers typed references to the views of the game screen layout R.layout.fragment_game,
 * including its top bar, menu bar, action buttons, magic-related images and light effect views.
 * Instances come from the static inflate methods or from bind on an already inflated tree. Both
 * routes reach the concrete subclass, which assigns every final field once through the protected
 * constructor. Field declaration order and constructor parameter order differ; only the parameter
 * order ties this class to the subclass.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

/**
 * Abstract, so only the subclass that collects the layout's views can build it. Each NonNull field
 * relies on the layout containing a view for the ID the subclass reads.
 */
public abstract class GameFragmentBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final CustomTextView btnAutoComplete;
    /**
     * A RelativeLayout, not a button widget, so click handling is set on the container.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout btnCardAnywhere;
    @androidx.annotation.NonNull
    public final CustomTextView btnDraw;
    @androidx.annotation.NonNull
    public final CustomTextView btnMagic;
    @androidx.annotation.NonNull
    public final ImageView btnShop;
    @androidx.annotation.NonNull
    public final ImageView cardHighlight;
    /**
     * Declared seventh but passed thirteenth, after imgSetting. The constructor's positional order
     * is what the subclass must follow.
     */
    @androidx.annotation.NonNull
    public final LinearLayout exitOtherGameLayout;
    @androidx.annotation.NonNull
    public final LinearLayout hintLayout;
    @androidx.annotation.NonNull
    public final ImageView imgBackground;
    @androidx.annotation.NonNull
    public final ImageView imgMagic;
    @androidx.annotation.NonNull
    public final ImageView imgMagic1;
    @androidx.annotation.NonNull
    public final ImageView imgMagicLight;
    /**
     * Despite the img prefix, this is a RelativeLayout, and the subclass casts its slot
     * accordingly.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout imgMagicUse;
    @androidx.annotation.NonNull
    public final ImageView imgSetting;
    @androidx.annotation.NonNull
    public final LinearLayout menuBarLayout;
    @androidx.annotation.NonNull
    public final ImageView magicAdd;
    /**
     * Declared before rootLayout but passed after it. This is the inner layout found by ID, while
     * rootLayout is the root itself.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout mainLayout;
    /**
     * The root of the inflated layout, taken from slot 0 rather than looked up by ID.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    public final LinearLayout settingLayout;
    @androidx.annotation.NonNull
    public final LinearLayout topBarLayout;
    @androidx.annotation.NonNull
    public final LinearLayout undoLayout;
    @androidx.annotation.NonNull
    public final CustomTextView tvMode;
    @androidx.annotation.NonNull
    public final CustomTextView tvMove;
    @androidx.annotation.NonNull
    public final CustomTextView tvScores;
    @androidx.annotation.NonNull
    public final CustomTextView tvTime;
    @androidx.annotation.NonNull
    public final View viewRotationLight;
    @androidx.annotation.NonNull
    public final View viewTranslateLight;
    @androidx.annotation.NonNull
    public final View viewTwinkle;

    /**
     * Arguments are bound by position. The subclass passes its collected views in exactly this
     * order, so a reordered or added parameter needs the same change there. Otherwise views land
     * in the wrong fields or fail their casts.
     */
    protected GameFragmentBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , CustomTextView btnAutoComplete
        , RelativeLayout btnCardAnywhere
        , CustomTextView btnDraw
        , CustomTextView btnMagic
        , ImageView btnShop
        , ImageView cardHighlight
        , ImageView imgBackground
        , ImageView imgMagic
        , ImageView imgMagic1
        , ImageView imgMagicLight
        , RelativeLayout imgMagicUse
        , ImageView imgSetting
        , LinearLayout exitOtherGameLayout
        , LinearLayout hintLayout
        , LinearLayout menuBarLayout
        , LinearLayout settingLayout
        , LinearLayout topBarLayout
        , LinearLayout undoLayout
        , ImageView magicAdd
        , RelativeLayout rootLayout
        , RelativeLayout mainLayout
        , CustomTextView tvMode
        , CustomTextView tvMove
        , CustomTextView tvScores
        , CustomTextView tvTime
        , View viewRotationLight
        , View viewTranslateLight
        , View viewTwinkle
    ) {
        // Passes the root and the observed field count, which the subclass gives as 0, to
        // ViewDataBinding before storing any view.
        super(bindingComponent, root_, localFieldCount);
        this.btnAutoComplete = btnAutoComplete;
        this.btnCardAnywhere = btnCardAnywhere;
        this.btnDraw = btnDraw;
        this.btnMagic = btnMagic;
        this.btnShop = btnShop;
        this.cardHighlight = cardHighlight;
        this.imgBackground = imgBackground;
        this.imgMagic = imgMagic;
        this.imgMagic1 = imgMagic1;
        this.imgMagicLight = imgMagicLight;
        this.imgMagicUse = imgMagicUse;
        this.imgSetting = imgSetting;
        this.exitOtherGameLayout = exitOtherGameLayout;
        this.hintLayout = hintLayout;
        this.menuBarLayout = menuBarLayout;
        this.settingLayout = settingLayout;
        this.topBarLayout = topBarLayout;
        this.undoLayout = undoLayout;
        this.magicAdd = magicAdd;
        this.rootLayout = rootLayout;
        this.mainLayout = mainLayout;
        this.tvMode = tvMode;
        this.tvMove = tvMove;
        this.tvScores = tvScores;
        this.tvTime = tvTime;
        this.viewRotationLight = viewRotationLight;
        this.viewTranslateLight = viewTranslateLight;
        this.viewTwinkle = viewTwinkle;
    }

    /**
     * Fills in the default DataBindingComponent and delegates to the four-argument form.
     */
    @androidx.annotation.NonNull
    public static GameFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater rules apply. A non-null root with attachToRoot false only lends layout
     * parameters, while attachToRoot true also adds the inflated view to root.
     */
    @androidx.annotation.NonNull
    public static GameFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    public static GameFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the root view gets no container layout parameters and is not attached
     * anywhere.
     */
    @androidx.annotation.NonNull
    public static GameFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game, null, false, bindingComponent);
    }

    /**
     * Binds an existing view tree inflated from fragment_game, using the default component.
     */
    public static GameFragmentBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GameFragmentBinding bind(@androidx.annotation.NonNull View view
        , @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind creates the binding registered for R.layout.fragment_game on this
        // view. The cast assumes it is a GameFragmentBinding.
        return (GameFragmentBinding)bind(bindingComponent, view, R.layout.fragment_game);
    }
}
