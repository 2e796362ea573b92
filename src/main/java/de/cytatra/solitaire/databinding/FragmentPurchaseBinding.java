/*
 * Holds typed references to the purchase screen's views: the images imgCoinCollect1 to
 * imgCoinCollect5, a progress bar and a recycler view. The concrete subclass supplies them once
 * through the constructor, and they stay fixed for the binding's life.
 */
package de.cytatra.solitaire.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed handles to the views of fragment_purchase.
 */
public abstract class FragmentPurchaseBinding extends ViewDataBinding {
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
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameters come in field order, which differs from the layout's slot order. The subclass
     * reorders them, so keep both sides in step when a view is added or removed.
     */
    protected FragmentPurchaseBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, int _localFieldCount
        , ImageView imgCoinCollect1
        , ImageView imgCoinCollect2
        , ImageView imgCoinCollect3
        , ImageView imgCoinCollect4
        , ImageView imgCoinCollect5
        , ProgressBar progressBar
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCoinCollect1 = imgCoinCollect1;
        this.imgCoinCollect2 = imgCoinCollect2;
        this.imgCoinCollect3 = imgCoinCollect3;
        this.imgCoinCollect4 = imgCoinCollect4;
        this.imgCoinCollect5 = imgCoinCollect5;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
