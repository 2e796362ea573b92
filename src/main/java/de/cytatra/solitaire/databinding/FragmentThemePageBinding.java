/*
 * Gives typed, final access to the progress bar and the recycler view of the theme page layout. A
 * subclass passes both views to the protected constructor, which calls the ViewDataBinding
 * constructor before storing them. The fields are set once and never change.
 */
package de.cytatra.solitaire.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed handles to the views of fragment_theme_page.
 */
public abstract class FragmentThemePageBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentThemePageBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, int _localFieldCount
        , ProgressBar progressBar
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
