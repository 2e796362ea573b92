/*
 * Gives typed, final access to the tab strip and the view pager of the theme layout, so callers
 * need no id lookups. A subclass passes both views to the protected constructor. That constructor
 * first hands the root view, the optional component and the observed-field count to
 * ViewDataBinding, and only then stores the two references.
 */
package de.cytatra.solitaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Typed handles to the views of fragment_theme.
 */
public abstract class FragmentThemeBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager viewPager;

    protected FragmentThemeBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, int _localFieldCount
        , TabLayout tabs
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.viewPager = viewPager;
    }
}
