/*
 * Holds ten final view references for the purchase dialog: a close image, a coin counter text, a
 * recycler view with its progress bar, and a coin image with five further collect images. A static
 * inflate builds that layout. Callers work on the views directly after inflating. The protected
 * constructor only forwards the base arguments to ViewDataBinding and stores each view.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

/**
 * Typed handles to the views of purchase_dialog.
 */
public abstract class PurchaseDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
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
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomTextView txCoinNum;

    /**
     * The seven leading parameters are all ImageView, so their order has to match the field order
     * exactly. A swap compiles but binds the wrong image to a field.
     */
    protected PurchaseDialogBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, int _localFieldCount
        , ImageView btnClose
        , ImageView imgCoin
        , ImageView imgCoinCollect1
        , ImageView imgCoinCollect2
        , ImageView imgCoinCollect3
        , ImageView imgCoinCollect4
        , ImageView imgCoinCollect5
        , ProgressBar progressBar
        , RecyclerView recyclerView
        , CustomTextView txCoinNum
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.imgCoin = imgCoin;
        this.imgCoinCollect1 = imgCoinCollect1;
        this.imgCoinCollect2 = imgCoinCollect2;
        this.imgCoinCollect3 = imgCoinCollect3;
        this.imgCoinCollect4 = imgCoinCollect4;
        this.imgCoinCollect5 = imgCoinCollect5;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.txCoinNum = txCoinNum;
    }

    @NonNull
    public static PurchaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.purchase_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
