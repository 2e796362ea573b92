/*
 * Gives typed access to sixteen FrameLayout entries in the home screen layout
 * R.layout.fragment_home. They form eight names, each with a plain entry and a Challenge entry.
 * Callers obtain the binding through the static inflate or bind methods, which reach the concrete
 * subclass. The subclass assigns each field once through the positional constructor. Unlike the
 * other screens, the root view is not exposed here; only the entries found by ID are.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

/**
 * Abstract, so only the subclass that collects the views can build it. The NonNull fields rely on
 * each entry's ID being present in the layout.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {

    /**
     * Named with a btn prefix, unlike the other entries, but it is the same FrameLayout type,
     * taken from slot 1.
     */
    @androidx.annotation.NonNull
    public final FrameLayout btnKlondike;
    @androidx.annotation.NonNull
    public final FrameLayout lyFreecell;
    @androidx.annotation.NonNull
    public final FrameLayout lyFreecellChallenge;
    @androidx.annotation.NonNull
    public final FrameLayout lyGolf;
    @androidx.annotation.NonNull
    public final FrameLayout lyGolfChallenge;
    @androidx.annotation.NonNull
    public final FrameLayout lyKlondikeChallenge;
    @androidx.annotation.NonNull
    public final FrameLayout lyNapoleon;
    @androidx.annotation.NonNull
    public final FrameLayout lyNapoleonChallenge;
    @androidx.annotation.NonNull
    public final FrameLayout lyPyramid;
    @androidx.annotation.NonNull
    public final FrameLayout lyPyramidChallenge;
    @androidx.annotation.NonNull
    public final FrameLayout lySpider;
    @androidx.annotation.NonNull
    public final FrameLayout lySpiderChallenge;
    @androidx.annotation.NonNull
    public final FrameLayout lyTripeaks;
    @androidx.annotation.NonNull
    public final FrameLayout lyTripeaksChallenge;
    @androidx.annotation.NonNull
    public final FrameLayout lyYukon;
    @androidx.annotation.NonNull
    public final FrameLayout lyYukonChallenge;

    /**
     * Every parameter has the same type, so a reordering here that is not mirrored in the subclass
     * call compiles and runs without error. It silently swaps which entry each field refers to.
     */
    protected HomeFragmentBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , FrameLayout btnKlondike
        , FrameLayout lyFreecell
        , FrameLayout lyFreecellChallenge
        , FrameLayout lyGolf
        , FrameLayout lyGolfChallenge
        , FrameLayout lyKlondikeChallenge
        , FrameLayout lyNapoleon
        , FrameLayout lyNapoleonChallenge
        , FrameLayout lyPyramid
        , FrameLayout lyPyramidChallenge
        , FrameLayout lySpider
        , FrameLayout lySpiderChallenge
        , FrameLayout lyTripeaks
        , FrameLayout lyTripeaksChallenge
        , FrameLayout lyYukon
        , FrameLayout lyYukonChallenge
    ) {
        // Registers the root and the observed field count, 0 from the subclass, with
        // ViewDataBinding.
        super(bindingComponent, root_, localFieldCount);
        this.btnKlondike = btnKlondike;
        this.lyFreecell = lyFreecell;
        this.lyFreecellChallenge = lyFreecellChallenge;
        this.lyGolf = lyGolf;
        this.lyGolfChallenge = lyGolfChallenge;
        this.lyKlondikeChallenge = lyKlondikeChallenge;
        this.lyNapoleon = lyNapoleon;
        this.lyNapoleonChallenge = lyNapoleonChallenge;
        this.lyPyramid = lyPyramid;
        this.lyPyramidChallenge = lyPyramidChallenge;
        this.lySpider = lySpider;
        this.lySpiderChallenge = lySpiderChallenge;
        this.lyTripeaks = lyTripeaks;
        this.lyTripeaksChallenge = lyTripeaksChallenge;
        this.lyYukon = lyYukon;
        this.lyYukonChallenge = lyYukonChallenge;
    }

    /**
     * Uses the default DataBindingComponent and delegates to the four-argument form.
     */
    @androidx.annotation.NonNull
    public static HomeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Standard LayoutInflater rules: root only lends layout parameters unless attachToRoot is
     * true, in which case the view is also added to it.
     */
    @androidx.annotation.NonNull
    public static HomeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    public static HomeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent layout parameters. The caller places the root view.
     */
    @androidx.annotation.NonNull
    public static HomeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false, bindingComponent);
    }

    /**
     * Binds an existing tree inflated from fragment_home, using the default component.
     */
    public static HomeFragmentBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HomeFragmentBinding bind(@androidx.annotation.NonNull View view
        , @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind creates the binding registered for R.layout.fragment_home. The cast
        // assumes it is a HomeFragmentBinding.
        return (HomeFragmentBinding)bind(bindingComponent, view, R.layout.fragment_home);
    }
}
