/*
 * Gives direct access to the new purchase dialog's close image and coin counter text, and inflates
 * that layout through DataBindingUtil with the default component. The protected constructor
 * forwards the base arguments to ViewDataBinding and then stores both views.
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
 * Typed handles to the views of purchase_new_dialog.
 */
public abstract class PurchaseNewDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final CustomTextView txCoinNum;

    protected PurchaseNewDialogBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, int _localFieldCount
        , ImageView btnClose
        , CustomTextView txCoinNum
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.txCoinNum = txCoinNum;
    }

    @NonNull
    public static PurchaseNewDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.purchase_new_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
